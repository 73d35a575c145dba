package com.app.services_login.repository

import app.base.network.HttpClient
import app.data.model.login.LoginInfo
import app.modules.base.data.session.LoginError
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import com.app.bizlibrary.net.data.AccountApi
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.app.services_login.newv.provider.ThirdLoginInfoProvider
import core.app.base.config.LoginConfig
import java.util.UUID

/** The user and login repository: visitor sign-up, the third-party id check and login, the invitation code. */
class UserRepository private constructor() {

    @get:JvmName("loggedIn")
    val isLoggedIn: Boolean
        get() = SessionHolder.get().isLoggedIn

    fun isLoggedIn(): Boolean = isLoggedIn

    fun setInvitationCode(code: String?) {
        LoginConfig.instance.invitationCode = code
    }

    /** Signs this device up as a visitor; the reply's data is true once a session is stored. */
    fun visitorLogin(cb: (RBResponseBean<Boolean>) -> Unit) {
        AccountApi.visitor(deviceId()) {
            cb(RBResponseBean(it.code, it.msg, it.data != null))
        }
    }

    /** Asks the backend whether the third-party id is bound to an account. */
    fun bindBackendToken(
        channel: Int, backendTokenId: String, accountId: String?, accessToken: String?,
        cb: (RBResponseBean<Boolean>) -> Unit
    ) {
        val body = mapOf("channel" to channel, "tokenId" to backendTokenId, "accountId" to accountId, "accessToken" to accessToken)
        HttpClient.enqueue("POST", "user/token", body, Boolean::class.javaObjectType, cb)
    }

    private val loginRequest = LoginRequest()

    /** The third-party account the next [checkLogin] signs in with. */
    fun getLoginRequest(): LoginRequest = loginRequest

    fun facebookUserId(): String? = ThirdLoginInfoProvider.instance.latestId(0)

    fun googleUserId(): String? = ThirdLoginInfoProvider.instance.latestId(1)

    /** Signs in with the account of the login request; a refusal is kept as the session's login error. */
    fun checkLogin(cb: (RBResponseBean<*>) -> Unit) {
        AccountApi.thirdLogin(loginRequest.googleInfo?.id, loginRequest.facebookInfo?.id) {
            SessionHolder.get().setLoginError(if (it.isSuccess) null else LoginError(it.code))
            cb(it)
        }
    }

    class LoginRequest {
        var googleInfo: LoginInfo.GoogleInfoBean? = null
        var facebookInfo: LoginInfo.FacebookInfoBean? = null
        var extraInfo: Any? = null
    }

    private fun deviceId(): String {
        val prefs = AppSettings.getInstance().prefs
        return prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }
    }

    companion object {
        private const val KEY_DEVICE_ID = "device_id"

        @JvmField
        val instance = UserRepository()

        @JvmStatic
        fun getInstance(): UserRepository = instance
    }
}
