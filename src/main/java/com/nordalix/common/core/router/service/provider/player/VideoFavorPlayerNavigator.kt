package com.nordalix.common.core.router.service.provider.player

import android.app.Activity

/** Opens a favourite video in the player. */
interface VideoFavorPlayerNavigator {
    fun open(activity: Activity, source: Int, videoId: String)
}
