package com.nordalix.pockettoon

import android.app.Activity
import android.content.Intent
import app.core.biz.ui.route.service.share.api.ShareService
import app.modules.base.storage.local.settings.AppSettings
import com.app.bizlibrary.net.StringCodec
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.common.core.router.service.provider.comic.ComicFavorNavigator

/** Opens a favourite comic's detail screen through the comic detail's own navigator. */
class AppComicFavorNavigator(private val books: MangaBookService) : ComicFavorNavigator {
    override fun open(activity: Activity, sourceId: Int, comicId: String, flags: Int) = books.openBook(activity, sourceId, comicId, 0)
}

/** Shares content through the system share sheet: its link on the app's web host. */
class SystemShareService : ShareService {
    override fun share(activity: Activity, contentId: String, type: Int) {
        val host = StringCodec.formatHost(AppSettings.getInstance().appConfig()?.appConfigsInfo?.getHost())
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "${host}content/$type/$contentId")
        activity.startActivity(Intent.createChooser(send, null))
    }
}
