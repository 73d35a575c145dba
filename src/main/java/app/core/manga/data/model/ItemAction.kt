package app.core.manga.data.model

import com.nordalix.module_manga.bean.chapter.ChapterItemInfo

/** The chapter a catalog row was tapped on. */
typealias ItemAction = ChapterItemInfo
