package app.platform.me.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.login.LoginInfo
import app.modules.base.data.session.SessionHolder
import app.modules.base.util.ToastHelper
import com.app.bizlibrary.net.data.AccountApi

/**
 * Links a Google or Facebook account to the signed-in user through the backend.
 * [linkState] tells whether the user was linked before; [linkResult] whether the link succeeded;
 * [loadingState] true means the request did not get through.
 */
class LoginViewModel : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    private val state = MutableLiveData<Boolean>()
    private val result = MutableLiveData<Boolean>()
    private var newLink = false
    private var otherUid: String? = null
    private var message: String? = null

    fun handleIntent(intent: Intent) {}

    /** Reloads the profile, so the link buttons follow the backend. */
    fun init() {
        AccountApi.queryUserInfo {}
    }

    fun loadingState(): LiveData<Boolean> = loading

    fun linkState(): LiveData<Boolean> = state

    fun linkResult(): LiveData<Boolean> = result

    fun hideLoading() {}

    fun startLinking(googleId: String?, facebookId: String?) {
        state.value = SessionHolder.get().isAccountBound
    }

    fun linkAccounts(google: LoginInfo.GoogleInfoBean?, facebook: LoginInfo.FacebookInfoBean?) {
        if (google == null && facebook == null) return
        AccountApi.link(google?.id, facebook?.id) {
            if (it.code == -1) {
                loading.value = true
                return@link
            }
            newLink = it.data?.get("newLink")?.asBoolean ?: false
            otherUid = it.data?.get("otherUid")?.takeIf { uid -> !uid.isJsonNull }?.asString
            message = it.msg
            if (it.isSuccess) AccountApi.queryUserInfo {}
            result.value = it.isSuccess
        }
    }

    fun isNewLink(): Boolean = newLink

    /** The linked account already belongs to another user, who can sign in instead. */
    fun hasOtherLogin(): Boolean = otherUid != null

    fun pendingUid(): String? = otherUid

    fun onLoginFailed(activity: Activity) {
        message?.let { ToastHelper.show(activity, it) }
    }
}
