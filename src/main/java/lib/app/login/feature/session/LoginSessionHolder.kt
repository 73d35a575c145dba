/*
 * Keeps one shared instance, created eagerly, that holds the Google and the Facebook info of the
 * sign-in in progress. The two are set independently, so setting one leaves the other as it was.
 */
package lib.app.login.feature.session

import app.data.model.login.LoginInfo

/** The third-party account of the sign-in in progress, kept until its login is reported. */
class LoginSessionHolder private constructor() {

    private var googleInfo: LoginInfo.GoogleInfoBean? = null
    private var facebookInfo: LoginInfo.FacebookInfoBean? = null

    fun setGoogleInfo(info: LoginInfo.GoogleInfoBean?) {
        googleInfo = info
    }

    fun getGoogleInfo(): LoginInfo.GoogleInfoBean? = googleInfo

    fun setFacebookInfo(info: LoginInfo.FacebookInfoBean?) {
        facebookInfo = info
    }

    fun getFacebookInfo(): LoginInfo.FacebookInfoBean? = facebookInfo

    companion object {
        private val INSTANCE = LoginSessionHolder()

        /**
         * JvmStatic lets Java call LoginSessionHolder.getInstance() directly.
         */
        @JvmStatic
        fun getInstance(): LoginSessionHolder = INSTANCE
    }
}
