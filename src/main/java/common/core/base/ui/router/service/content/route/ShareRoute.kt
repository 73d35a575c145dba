package common.core.base.ui.router.service.content.route

import android.app.Activity

/** Shares a piece of content ([type] 2: a video) through the system share sheet. */
interface ShareRoute {
    fun openShare(activity: Activity, contentId: String, type: Int)
}
