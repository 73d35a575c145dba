package app.core.manga.data.model

/** What a tap on a catalog row hands on: the row's chapter (ChapterItemInfo is one). */
interface ItemAction
