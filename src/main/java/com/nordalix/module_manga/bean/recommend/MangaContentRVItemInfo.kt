package com.nordalix.module_manga.bean.recommend

/** A comic of a list: what its row shows, and what a tap on it does. */
class MangaContentRVItemInfo(
    val name: String,
    val author: String,
    val host: String,
    val coverPath: String,
    val intro: String,
    val id: String,
    val coverSize: Pair<Int, Int>,
    val isFinished: Boolean,
    val chapterCount: Int,
    val onTap: (Int, MangaContentRVItemInfo) -> Unit,
)
