package com.nordalix.module_manga.bean.chapter

import app.core.manga.data.model.ItemAction

/**
 * A chapter of a comic's catalog as its row shows it: [payType] 0 is free, 2 is paid with coins
 * ([coinInfo] holds the price); [isUnlocked] tells whether the user may read it.
 */
class ChapterItemInfo(
    val bookId: String,
    val chapterId: String,
    val name: String,
    val payType: Int,
    val isUnlocked: Boolean,
    var isRead: Boolean,
    val coinInfo: CoinInfo?,
    val host: String?,
    val tag: Tag = Tag(0),
) : ItemAction {
    class CoinInfo(val price: Long, val detail: Detail?)

    class Detail(val iconUrl: String?)

    class Tag(val type: Int)
}
