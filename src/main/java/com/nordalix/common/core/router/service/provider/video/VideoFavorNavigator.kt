package com.nordalix.common.core.router.service.provider.video

import android.app.Activity

/** Opens a favourite video's detail page. */
interface VideoFavorNavigator {
    fun open(activity: Activity, source: Int, videoId: String)
}
