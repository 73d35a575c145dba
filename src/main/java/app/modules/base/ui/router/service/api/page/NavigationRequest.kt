package app.modules.base.ui.router.service.api.page

import android.app.Activity

/** Opens the page where points are earned: the task centre. */
interface NavigationRequest {
    fun open(activity: Activity)
}
