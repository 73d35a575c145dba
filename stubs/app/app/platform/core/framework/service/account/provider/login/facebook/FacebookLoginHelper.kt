package app.platform.core.framework.service.account.provider.login.facebook

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.data.model.login.LoginInfo

/**
 * Stand-in for the Facebook login SDK, which can't be had here: nobody is ever signed in, so a
 * login attempt ends without a result and there is no SDK callback manager.
 */
class FacebookLoginHelper(private val activity: Activity, private val listener: Listener) {

    fun startLogin() {
        Log.i("FacebookLogin", "Facebook login is not available: not signed in")
        listener.showTip(null)
    }

    fun callbackManager(): CallbackManager? = null

    interface CallbackManager {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    interface Listener {
        fun onFacebookLoginResult(facebookInfoBean: LoginInfo.FacebookInfoBean)
        fun showTip(tips: String?)
    }
}
