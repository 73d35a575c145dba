/*
 * Data holders for the content API's answers: BundleResponse lists Column, Recommend and Notice,
 * ItemResponse carries a ComicDetail, and ListResponse carries CatalogItem chapters. Every
 * property is a mutable var with a default, so each Kotlin class also gets a no-argument
 * constructor, which a reflection-based parser such as Gson can use before it fills the fields.
 */
package app.network.api.model

import app.net.api.model.AccountInfo
import app.net.api.model.PurchaseInfo
import app.net.api.model.ThumbnailInfo
import app.remote.api.model.AuthorInfo
import app.remote.api.model.HistoryInfo
import app.remote.api.model.TagInfo
import h.n.a.g.LanguageInfo
import h.n.a.g.LikeInfo

/** A column (tab) of the home page. */
class Column(var index: Int = 0, var columnId: String? = null, var name: String? = null)

/**
 * A home-page notice as BundleResponse lists it; its images come as partial URLs alongside a
 * separate host string, and closable tells whether the user may dismiss it.
 */
class Notice(
    var noticeId: String? = null,
    var title: String? = null,
    var publishTime: Long = 0,
    var closable: Boolean = false,
    var content: String? = null,
    var contentLink: String? = null,
    var host: String? = null,
    var imagePartialUrls: List<String>? = null,
)

/** A chapter in a comic's catalog; [order] is its decimal position. */
class CatalogItem(
    var order: String? = null,
    var episodeId: String? = null,
    var title: String? = null,
    var thumbnail: ThumbnailInfo? = null,
    var unlockCondition: Int = 0,
    var purchased: Boolean = false,
    var purchaseInfo: PurchaseInfo? = null,
    var unlockTimeLimited: Boolean = false,
    var unlockEndTime: Long? = null,
    var unlockIcon: ThumbnailInfo? = null,
)

/**
 * A comic's full details as ItemResponse carries them, including the user's own collected flag and
 * reading history; image fields such as thumbnail sit beside a host string, and purchaseInfo holds
 * the price.
 */
class ComicDetail(
    var comicId: String? = null,
    var title: String? = null,
    var region: Int = 0,
    var orientation: Int = 0,
    var description: String? = null,
    var tags: List<String>? = null,
    var tagInfoList: List<TagInfo>? = null,
    var totalEpisodes: Int = 0,
    var totalBrowse: String? = null,
    var comicState: Int = 0,
    var translationState: Int = 0,
    var translatedEpisodes: Int = 0,
    var showMargin: Boolean = false,
    var onlyForVip: Boolean = false,
    var showType: Int = 0,
    var host: String? = null,
    var thumbnail: ThumbnailInfo? = null,
    var subtitle: AccountInfo? = null,
    var collected: Boolean = false,
    var history: HistoryInfo? = null,
    var author: AuthorInfo? = null,
    var publishTime: Long = 0,
    var purchaseInfo: PurchaseInfo? = null,
    var languages: List<LanguageInfo>? = null,
    var firstEpisodeId: String? = null,
    var contentArea: String? = null,
    var likeInfo: LikeInfo? = null,
)
