package lib.app.login.model

import app.data.model.login.LoginInfo

/** A third-party sign-in saved on this device: the user it signed in and its Google or Facebook account. */
class AccountInfo(
    private val userId: String?,
    private val googleInfo: LoginInfo.GoogleInfoBean?,
    private val facebookInfo: LoginInfo.FacebookInfoBean?
) {
    fun getUserId(): String? = userId

    fun getGoogleInfo(): LoginInfo.GoogleInfoBean? = googleInfo

    fun getFacebookInfo(): LoginInfo.FacebookInfoBean? = facebookInfo
}
