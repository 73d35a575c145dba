package com.nordalix.pockettoon

import android.app.Activity
import com.nordalix.common.core.router.service.provider.player.VideoFavorPlayerNavigator
import com.nordalix.common.core.router.service.provider.video.VideoFavorNavigator
import com.nordalix.module_video.ui.activities.PTVideoDetailActivity
import com.nordalix.share.platform.system.ShareManager
import common.core.base.ui.router.service.content.route.ShareRoute

/** A favourite video opens its detail screen, which is also its player. */
class VideoDetailNavigator : VideoFavorNavigator, VideoFavorPlayerNavigator {
    override fun open(activity: Activity, source: Int, videoId: String) = PTVideoDetailActivity.start(activity, videoId)
}

/** Shares a link to the content through the system share sheet; the link opens the app. */
class AppShareRoute : ShareRoute {
    override fun openShare(activity: Activity, contentId: String, type: Int) =
        ShareManager.getInstance().share(activity, "toonapp://open?type=$type&id=$contentId")
}
