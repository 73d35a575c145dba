package com.nordalix.module_manga.ui.activities

import android.app.Activity
import android.widget.TextView
import app.manga.adapter.MangaChapterAdapter
import com.nordalix.bizlibrary.ui.RBBotTranslateSettingView
import com.nordalix.bizlibrary.ui.RBRvBotReadingView
import com.nordalix.module_manga.bean.chapter.ChapterItemInfo

/** Shows the rows (in display order) with the one at the given position selected, in display [mode]. */
fun MangaChapterAdapter.setDisplayOptions(options: Pair<List<ChapterItemInfo>, Int>, mode: Int) {
    setItems(options.first)
    setSelectedPositionAndMode(options.second, mode, false)
}

/** Opens the reader at the chapter: [pageIndex] 0 reads it as one stream, else page by page from there; a [readMode] other than 0 is landscape. */
fun PTMangaBookReadingActivity.Companion.launch(activity: Activity, bookId: String, chapterId: String, pageIndex: Int, readMode: Int) =
    start(activity, bookId, chapterId, pageIndex, readMode)

val RBRvBotReadingView.titleTextView: TextView
    get() = getTitleTextView()

val RBRvBotReadingView.isMenuShown: Boolean
    get() = isMenuShown()

val RBBotTranslateSettingView.isBotVisible: Boolean
    get() = isBotVisible()
