package app.platform.core.framework.service.account.provider.login.facebook

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.data.model.login.LoginInfo

/**
 * Stand-in for the Facebook login SDK, which can't be had here: nobody is ever signed in, so a
 * login attempt ends without a result and there is no SDK callback manager. Only a test's own
 * call to [signInForTest] gives a signed-in answer.
 */
class FacebookLoginHelper(private val activity: Activity, private val listener: Listener) {

    fun startLogin() {
        val account = testAccount
        if (account != null) {
            listener.onFacebookLoginResult(account)
            return
        }
        Log.i("FacebookLogin", "Facebook login is not available: not signed in")
        listener.showTip(null)
    }

    fun login() = startLogin()

    fun callbackManager(): CallbackManager? = null

    interface CallbackManager {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    interface Listener {
        fun onFacebookLoginResult(facebookInfoBean: LoginInfo.FacebookInfoBean)
        fun showTip(tips: String?)
    }

    companion object {
        private var testAccount: LoginInfo.FacebookInfoBean? = null

        /** For tests only: the account the next logins answer with; null answers "not signed in" again. */
        @JvmStatic
        fun signInForTest(account: LoginInfo.FacebookInfoBean?) {
            testAccount = account
        }
    }
}
