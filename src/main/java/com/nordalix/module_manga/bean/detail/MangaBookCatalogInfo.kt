package com.nordalix.module_manga.bean.detail

import com.nordalix.module_manga.bean.chapter.ChapterItemInfo

/** A chapter of the reader's catalog: the catalog rows' own chapter item. */
typealias MangaBookCatalogInfo = ChapterItemInfo
