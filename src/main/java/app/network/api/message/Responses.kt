package app.network.api.message

import app.comic.data.model.PrivacyInfo
import app.net.api.model.ThumbnailInfo
import app.network.api.model.CatalogItem
import app.network.api.model.Column
import app.network.api.model.ComicDetail
import app.network.api.model.Notice
import app.network.api.model.Recommend
import com.google.gson.JsonElement

/** An answer of the content API: [errorCode] is the backend's code (0 for an HTTP failure), [statusCode] the HTTP status. */
open class ApiResponse {
    var isSuccess = false
    var errorCode = 0
    var statusCode = 0
}

/** The home page: its token (the host its images are under), columns, recommends and notices. */
class BundleResponse : ApiResponse() {
    var token: String? = null
    var columns: List<Column>? = null
    var recommends: List<Recommend>? = null
    var notices: List<Notice>? = null
    var changed = false
    var version = 0
    var columnCount = 0
}

class ItemResponse(var comic: ComicDetail? = null) : ApiResponse()

/** A comic's chapter catalog and its token (the host its images are under). */
class ListResponse : ApiResponse() {
    var token: String? = null
    var items: List<CatalogItem>? = null
}

/** A chapter and its pages (none for a chapter that is still locked). */
class DetailResponse(
    var comicId: String? = null,
    var episodeId: String? = null,
    var title: String? = null,
    var host: String? = null,
    var thumbnail: ThumbnailInfo? = null,
    var unlockCondition: Int = 0,
    var pics: List<ThumbnailInfo>? = null,
    var privacyInfos: List<PrivacyInfo>? = null,
) : ApiResponse()

class FetchResponse(var data: JsonElement? = null) : ApiResponse()
