package common.core.base.ui.router.service.member.route

import android.app.Activity

/** The login page for a result; [listener] is told on sign-in. */
interface LoginRoute {
    fun openLogin(activity: Activity, listener: PlayerCallbacks, requestCode: Int)
}
