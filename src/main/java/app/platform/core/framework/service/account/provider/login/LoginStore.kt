package app.platform.core.framework.service.account.provider.login

import app.data.model.login.LoginInfo
import com.app.bizlibrary.core.AppInfo

/** Local login and link state. */
interface LoginStore {
    fun isLoggedIn(): Boolean
    fun submitLink(appInfo: AppInfo, type: Int, uid: String, google: LoginInfo.GoogleInfoBean?, facebook: LoginInfo.FacebookInfoBean?)
    fun pendingInfo(): PendingInfo

    /** The third-party sign-in waiting for its link. */
    class PendingInfo {
        var googleInfo: LoginInfo.GoogleInfoBean? = null
        var facebookInfo: LoginInfo.FacebookInfoBean? = null
    }
}
