package app.modules.base.ui.router.service.api.page

import android.app.Activity

/** Opens the page a points-mall dialog sends the user to. */
interface NavigationRequest {
    fun open(activity: Activity)
}
