/*
 * Backs the login screens with asynchronous account calls, each ending in a Boolean posted to one
 * of six private ResultLiveData holders. Callers observe those holders through getters and through
 * chains of alias methods that lead back to the same holders. Each step is started separately by
 * the caller and is not sequenced here. A few per-instance fields tie the steps together:
 * sourceType, set by checkBind, decides isLoginSuccess; pendingLogin, set by proceedLogin, feeds
 * isLoginPending; bindPrompted suppresses repeat bind prompts; errorCode is attached to the
 * login_failed event.
 */
package login.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.app.bizlibrary.core.AppInfo
import app.platform.base.framework.service.locator.ServiceLocator
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import core.app.base.config.LoginConfig
import com.app.bizlibrary.account.UserProfile
import app.platform.base.ui.dialog.DialogHelper
import com.app.bizlibrary.net.StringCodec
import com.app.bizlibrary.net.data.AccountApi
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import app.modules.base.strings.StringResources
import app.modules.base.data.session.SessionHolder
import com.app.services_login.bean.ThirdLoginInfo
import com.app.services_login.newv.provider.ThirdLoginInfoProvider
import com.app.services_login.repository.UserRepository
import h.p.a.a.a.ResultLiveData
import app.modules.entry.LoginActivityTarget
import core.app.analytics.tracker.TrackerManager
import core.app.base.framework.service.provider.api.login.LoginService
import lib.app.login.model.AccountInfo

class ThirdPartyBindViewModel : ViewModel() {
    /**
     * Posted by checkLoginStatus with checkLogin's success flag; isLoginPending reads its current
     * value.
     */
    private val loginResult = ResultLiveData<Boolean>()

    /**
     * Only successful bindBackendToken responses post here, through applyQueryIdBindResult;
     * agreementResult and loginTipResult return this holder.
     */
    private val queryIdBindResult = ResultLiveData<Boolean>()

    private val thirdLoginResult = ResultLiveData<Boolean>()

    /**
     * Returned by refreshResult and loginErrorResult.
     */
    private val accountResult = ResultLiveData<Boolean>()

    /**
     * Posted by bindAccount after saveBind has stored the response; bindResult() and
     * authErrorResult return it.
     */
    private val bindResult = ResultLiveData<Boolean>()

    /**
     * Gets true once saveBindInfo's profile query returns, whether or not a profile was saved;
     * finishEvent and finishResult return it.
     */
    private val saveBindResult = ResultLiveData<Boolean>()

    private val repository = UserRepository.getInstance()
    /**
     * Cache for loadThirdLoginInfos; the provider's list replaces it rather than being appended to
     * it.
     */
    private var thirdLoginInfos: MutableList<ThirdLoginInfo> = ArrayList<ThirdLoginInfo>()

    /**
     * Same request as the sign-up third login: the locator's GpConfigBean as JSON plus the app id
     * and key; the declared exceptions are not caught.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun startThirdLogin(app: AppInfo) {
        val gpJson = ServiceLocator
            .getInstance()
            .get<GpConfigBean>(GpConfigBean::class.java)
            .toJson()
        AccountApi.login(app.appConfig.appId, app.appConfig.appKey, gpJson) {
            thirdLoginResult.postValue(it.isSuccess)
        }
    }

    fun saveBindInfo() {
        AccountApi.queryUserInfo {
            // A failed query skips saving but still reaches the post below; missing data counts as
            // not VIP with an empty nickname, and a null account id is appended as the text null.
            if (it.isSuccess) {
                val vip = it.data?.isVip ?: false
                var nickname = it.data?.nickname
                if (nickname == null) {
                    nickname = ""
                }
                // The id is built from the encoded nickname, the stored name stays plain.
                val encodedNickname = StringCodec.encode(nickname)
                val id = encodedNickname + it.data?.accountInfo?.accountId
                val profile = UserProfile()
                profile.name = nickname
                profile.vip = vip
                profile.id = id
                LoginConfig.instance.saveProfile(profile)
            }
            saveBindResult.postValue(true)
        }
    }

    /**
     * Shows a dialog holding a fixed StringResources text.
     */
    fun showDialog(context: Activity) {
        DialogHelper.show(context, StringResources.get(30183))
    }

    fun loadThirdLoginInfos(app: AppInfo): List<ThirdLoginInfo> {
        // An empty cache does not count as loaded, so when the provider is unavailable or returns
        // nothing, the next call asks it again.
        if (thirdLoginInfos.isNotEmpty()) {
            return thirdLoginInfos
        }
        if (ThirdLoginInfoProvider.instance.isAvailable(app)) {
            thirdLoginInfos = ThirdLoginInfoProvider.instance.load(app) as MutableList<ThirdLoginInfo>
        }
        return thirdLoginInfos
    }

    fun getSaveBindResultAlias(): ResultLiveData<Boolean> = saveBindResult

    fun getLoginResultAlias(): ResultLiveData<Boolean> = loginResult

    fun getBindResultAlias(): ResultLiveData<Boolean> = bindResult

    fun getThirdLoginResultAlias(): ResultLiveData<Boolean> = thirdLoginResult

    fun getAccountResultAlias(): ResultLiveData<Boolean> = accountResult

    fun getQueryIdBindResultAlias(): ResultLiveData<Boolean> = queryIdBindResult

    fun bindAccount(app: AppInfo) {
        // saveBind receives the full response before isSuccess is posted, on success and failure
        // alike.
        AccountApi.bind {
            LoginConfig.instance.saveBind(app, it)
            bindResult.postValue(it.isSuccess)
        }
    }

    fun isLoggedIn(): Boolean {
        return repository.isLoggedIn
    }

    fun isPrivacyAccepted(): Boolean {
        return LoginConfig.instance.isPrivacyAccepted
    }

    fun isAccountBound(): Boolean {
        return SessionHolder.getInstance().isAccountBound
    }

    private fun applyQueryIdBindResult(result: RBResponseBean<Boolean>) {
        // Failures post nothing; on success only exactly TRUE posts true, so null data posts
        // false.
        if (result.isSuccess) {
            val bind = java.lang.Boolean.TRUE == result.data
            queryIdBindResult.postValue(bind)
        }
    }

    fun bindBackendToken(channel: Int, backendTokenId: String, accountId: String?, accessToken: String?) {
        // The answer arrives in applyQueryIdBindResult.
        repository.bindBackendToken(
            channel,
            backendTokenId,
            accountId,
            accessToken,
            ::applyQueryIdBindResult
        )
    }

    fun checkLoginStatus() {
        // proceedLogin and resetLoginStatus both end here.
        UserRepository.getInstance().checkLogin {
            loginResult.postValue(it.isSuccess)
        }
    }

    // The login screens' flow under the names they call it by (the saved-account overlay, then the
    // Login tab): is the third-party account registered, its login, the app's account login or
    // binding, the profile, then the end of the flow.
    private var sourceType = 0
    /**
     * Sent with the login_failed event until setErrorCode replaces it.
     */
    private var errorCode = 130
    /**
     * Set by proceedLogin and never cleared here, so afterwards isLoginPending depends only on
     * loginResult.
     */
    private var pendingLogin = false
    /**
     * Once markBindPrompted sets this, needBindPrompt stays false for this instance.
     */
    private var bindPrompted = false

    /**
     * Uses loadThirdLoginInfos, so the same caching rules apply and isAccountAvailable asks the
     * provider again while the list is empty.
     */
    fun getAccountList(app: AppInfo): List<AccountInfo> = loadThirdLoginInfos(app)

    fun isAccountAvailable(app: AppInfo): Boolean = getAccountList(app).isNotEmpty()

    fun isRtl(): Boolean = LoginConfig.instance.isRtl()

    /**
     * googleId becomes bindBackendToken's accountId and facebookId its accessToken; the result
     * lands in queryIdBindResult.
     */
    fun thirdPartyLogin(type: Int, token: String, googleId: String?, facebookId: String?) =
        bindBackendToken(type, token, googleId, facebookId)

    /**
     * Forwards unchanged to thirdPartyLogin and posts to the same holder.
     */
    fun trackLogin(type: Int, token: String, googleId: String?, facebookId: String?) =
        thirdPartyLogin(type, token, googleId, facebookId)

    fun agreementResult(): ResultLiveData<Boolean> = getQueryIdBindResultAlias()

    fun loginTipResult(): ResultLiveData<Boolean> = agreementResult()

    /** Signs in with the registered third-party account. */
    fun proceedLogin() {
        // The flag is set before the check starts, so isLoginPending stays true until loginResult
        // holds true; if checkLogin fails, loginResult holds false and the login stays pending.
        pendingLogin = true
        checkLoginStatus()
    }

    fun clearLoginTip() = proceedLogin()

    fun loginResult(): ResultLiveData<Boolean> = getLoginResultAlias()

    /** A login was started and has not succeeded yet. */
    val isLoginPending: Boolean
        get() = pendingLogin && loginResult.value != true

    /** Tries the pending login again. */
    fun resetLoginStatus() = checkLoginStatus()

    fun saveAccount(app: AppInfo) = startThirdLogin(app)

    fun saveLoginInfo(app: AppInfo) = saveAccount(app)

    fun checkBind(scene: Int) {
        // Stored before the bind call, so isLoginSuccess reflects this scene while the bind runs.
        sourceType = scene
        bindAccount(AppInfo.instance)
    }

    /** Saves the signed-in third-party account for the saved-account list, then binds the app's account. */
    fun onLoginPageShown(sourceType: Int) {
        // The parameter shadows the sourceType field; checkBind is what stores it.
        val request = repository.getLoginRequest()
        val google = request.googleInfo?.id
        // A Google id takes precedence: with both ids set, Google's is recorded with type 1; with
        // only a Facebook id, that id is recorded with type 0; with neither, nothing is recorded.
        val type = if (google != null) 1 else 0
        (google ?: request.facebookInfo?.id)?.let {
            ServiceLocator.getInstance().get(LoginService::class.java).recordLogin(AppInfo.instance, type, it)
        }
        // Runs even when no account was recorded.
        checkBind(sourceType)
    }

    fun refreshResult(): ResultLiveData<Boolean> = getAccountResultAlias()

    fun loginErrorResult(): ResultLiveData<Boolean> = refreshResult()

    fun bindResult(): ResultLiveData<Boolean> = getBindResultAlias()

    fun authErrorResult(): ResultLiveData<Boolean> = bindResult()

    fun fetchUserInfo() = saveBindInfo()

    fun refreshLoginState() = fetchUserInfo()

    fun syncResult(): ResultLiveData<Boolean> = getThirdLoginResultAlias()

    fun retryResult(): ResultLiveData<Boolean> = syncResult()

    fun finishEvent(): ResultLiveData<Boolean> = getSaveBindResultAlias()

    fun finishResult(): ResultLiveData<Boolean> = finishEvent()

    /**
     * True exactly when the repository reports no login; isFromSettings returns the same value.
     */
    fun isGuest(): Boolean = !isLoggedIn()

    val isFromSettings: Boolean
        get() = isGuest()

    /**
     * True until the session reports a bound account or markBindPrompted has run; hasAccount
     * returns the same value.
     */
    fun needBindPrompt(): Boolean = !isAccountBound() && !bindPrompted

    fun hasAccount(): Boolean = needBindPrompt()

    /**
     * Only sets the flag that needBindPrompt checks; prepareAccountSetup forwards here.
     */
    fun markBindPrompted(activity: Activity) {
        bindPrompted = true
    }

    fun prepareAccountSetup(activity: Activity) = markBindPrompted(activity)

    /** The login page hands its result to a screen waiting for it (source 600000 or 20000). */
    fun isLoginSuccess(): Boolean = sourceType == 600000 || sourceType == 20000

    /**
     * Affects only onLoginFailed events logged afterwards.
     */
    fun setErrorCode(code: Int) {
        errorCode = code
    }

    /**
     * Looks up LoginActivityTarget in the service locator on every call and launches it from the
     * given activity.
     */
    fun onLoginSuccessNavigate(activity: Activity) =
        ServiceLocator.getInstance().get(LoginActivityTarget::class.java).launch(activity)

    /**
     * Each handler here logs one fixed event name through track; only onLoginFailed and
     * reportLoginResult add a detail.
     */
    fun onGoogleClick(activity: Activity) = track("login_google_click")
    fun onFacebookClick(activity: Activity) = track("login_facebook_click")
    fun onIdClick(activity: Activity) = track("login_id_click")
    fun onGoogleStart(activity: Activity) = track("login_google_start")
    fun onFacebookStart(activity: Activity) = track("login_facebook_start")
    fun onSignInFailedReport(activity: Activity) = track("login_sign_in_failed")
    fun onLoginErrorReport(activity: Activity) = track("login_error")
    /**
     * With no setErrorCode call, the detail reads code=130.
     */
    fun onLoginFailed(activity: Activity) = track("login_failed", "code=$errorCode")
    /**
     * The detail is the app's userId.
     */
    fun reportLoginResult(app: AppInfo) = track("login_result", app.userId)

    /**
     * The detail defaults to an empty string when a caller gives none.
     */
    private fun track(event: String, detail: String = "") = TrackerManager.getInstance().log(event, detail)
}
