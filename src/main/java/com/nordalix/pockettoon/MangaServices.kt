package com.nordalix.pockettoon

import android.app.Activity
import app.core.biz.ui.route.service.share.api.ShareService
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.common.core.router.service.provider.comic.ComicFavorNavigator

/** Opens a favourite comic's detail screen through the comic detail's own navigator. */
class AppComicFavorNavigator(private val books: MangaBookService) : ComicFavorNavigator {
    override fun open(activity: Activity, sourceId: Int, comicId: String, flags: Int) = books.openBook(activity, sourceId, comicId, 0)
}

/** Shares content through the app's one share sheet, the video detail's. */
class AppShareService : ShareService {
    override fun share(activity: Activity, contentId: String, type: Int) = AppShareRoute().openShare(activity, contentId, type)
}
