package core.app.base.framework.service.provider.api.login

import android.app.Activity
import com.app.bizlibrary.core.AppInfo

/** The login module's service: login state, the login page and the saved sign-ins. */
interface LoginService {
    fun refresh()
    fun isLoggedIn(): Boolean
    fun startLogin(activity: Activity, requestCode: Int, uid: String?)
    fun navigateHome(activity: Activity)
    fun recordLogin(appInfo: AppInfo, type: Int, id: String)
    fun login(activity: Activity, listener: Any, requestCode: Int)
    fun loginWithArgs(activity: Activity, args: Any, listener: Any, requestCode: Int)
    fun requestLogin(activity: Activity, callback: Any)
}
