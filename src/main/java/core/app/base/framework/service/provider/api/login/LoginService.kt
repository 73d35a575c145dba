package core.app.base.framework.service.provider.api.login

import android.app.Activity
import android.content.Intent
import com.app.bizlibrary.core.AppInfo

/** The login module's service: login state, the login page and the saved sign-ins. */
interface LoginService {
    fun refresh()
    fun isLoggedIn(): Boolean
    fun startLogin(activity: Activity, requestCode: Int, uid: String?)
    fun navigateHome(activity: Activity)
    fun recordLogin(appInfo: AppInfo, type: Int, id: String)

    /** Opens the login page for a result; [listener] is the screen that asks. */
    fun login(activity: Activity, listener: Any, requestCode: Int) = startLogin(activity, requestCode, null)

    /** Opens the login page for a result, with the extras of [args]. */
    fun loginWithArgs(activity: Activity, args: Intent, listener: Any, requestCode: Int) = startLogin(activity, requestCode, null)
}
