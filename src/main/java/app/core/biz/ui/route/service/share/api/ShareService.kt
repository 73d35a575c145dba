package app.core.biz.ui.route.service.share.api

import android.app.Activity

/** Shares a piece of content; [type] 0 is a comic. */
interface ShareService {
    fun share(activity: Activity, contentId: String, type: Int)
}
