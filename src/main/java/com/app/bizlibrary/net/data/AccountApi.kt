package com.app.bizlibrary.net.data

import android.util.Base64
import app.base.network.HttpClient
import app.modules.base.data.session.SessionHolder
import app.modules.base.data.session.UserInfo
import app.modules.base.storage.local.settings.AppConfig
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.google.gson.JsonObject
import com.proto.manga.response.ContentListResponse

/** The account API of the app's backend. Callbacks run on the main thread. */
object AccountApi {

    /** A session the backend hands out at sign-in. */
    class Session(val userId: String = "", val token: String = "")

    /** Posts to a sign-in endpoint; the session it hands out is stored before [cb] runs. */
    private fun signIn(path: String, body: Any, cb: (RBResponseBean<Session>) -> Unit) {
        HttpClient.enqueue<Session>("POST", path, body, Session::class.java) {
            it.data?.let { s -> SessionHolder.get().signIn(s.userId, s.token) }
            cb(it)
        }
    }

    fun visitor(deviceId: String, cb: (RBResponseBean<Session>) -> Unit) = signIn("user/visitor", mapOf("deviceId" to deviceId), cb)

    fun login(appId: String, appKey: String, gpJson: String, cb: (RBResponseBean<*>) -> Unit) =
        signIn("user/login", mapOf("appId" to appId, "appKey" to appKey, "gpConfig" to gpJson), cb)

    /** Signs in with a Google or Facebook id linked to an account. */
    fun thirdLogin(googleId: String?, facebookId: String?, cb: (RBResponseBean<Session>) -> Unit) =
        signIn("user/third-login", mapOf("googleId" to googleId, "facebookId" to facebookId), cb)

    fun queryUserInfo(cb: (RBResponseBean<UserInfo>) -> Unit) {
        HttpClient.enqueue<UserInfo>("GET", "user/info", null, UserInfo::class.java) {
            it.data?.let { info -> SessionHolder.get().updateUserInfo(info) }
            cb(it)
        }
    }

    fun bind(cb: (RBResponseBean<*>) -> Unit) {
        HttpClient.enqueue<String>("POST", "user/bind", null, String::class.java, cb)
    }

    fun config(cb: (RBResponseBean<AppConfig>) -> Unit) {
        HttpClient.enqueue("GET", "config", null, AppConfig::class.java, cb)
    }

    /** The invitation-code exchange body: the code and the signed-in user's id. */
    fun invitationBody(code: String): JsonObject = JsonObject().apply {
        addProperty("code", code)
        addProperty("userId", SessionHolder.get().userId)
    }

    /** The body as the backend takes it: Base64 of its JSON. */
    fun encodeInvitation(body: JsonObject): String = Base64.encodeToString(body.toString().toByteArray(), Base64.NO_WRAP)

    fun exchangeInvitationCode(code: String, cb: (RBResponseBean<Boolean>) -> Unit) {
        HttpClient.enqueue("POST", "invitation/exchange", mapOf("code" to code), Boolean::class.javaObjectType, cb)
    }

    /** Links a Google or a Facebook id to the signed-in account; data tells whether it is a new link. */
    fun link(googleId: String?, facebookId: String?, cb: (RBResponseBean<JsonObject>) -> Unit) {
        HttpClient.enqueue("POST", "user/link", mapOf("googleId" to googleId, "facebookId" to facebookId), JsonObject::class.java, cb)
    }

    /**
     * One page of the comics found for [contentId] and [sourceType] (the tag). The returned holder's
     * data is filled when the reply arrives, before [cb] runs.
     */
    fun searchContents(contentId: String, sourceType: Int, page: Int, pageSize: Int, cb: (RBResponseBean<ContentListResponse>) -> Unit): RBResponseBean<ContentListResponse> {
        val holder = RBResponseBean<ContentListResponse>()
        val body = mapOf("contentId" to contentId, "sourceType" to sourceType, "page" to page, "pageSize" to pageSize)
        HttpClient.enqueue<ContentListResponse>("POST", "content/search", body, ContentListResponse::class.java) {
            holder.data = it.data
            cb(it)
        }
        return holder
    }
}
