package com.nordalix.common.core.router.service.provider.comic

import android.app.Activity

/** Opens a favourite comic's detail page. */
interface ComicFavorNavigator {
    fun open(activity: Activity, sourceId: Int, comicId: String, flags: Int)
}
