/*
 * Runs the steps of a sign-up sequence as asynchronous account calls and reports each outcome
 * through its own ResultLiveData holder. Each action method starts an AccountApi or UserRepository
 * call. Its callback posts a Boolean to one private holder, which callers read through a getter or
 * through one of the aliases at the end. Visitor login first polls the session on the
 * main-dispatcher coroutine scope and then calls the repository. The profile and bind steps write
 * to LoginConfig before they post, so observers react after the stored state is written.
 */
package login.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.bizlibrary.core.AppInfo
import app.platform.base.framework.service.locator.ServiceLocator
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import core.app.base.config.LoginConfig
import com.app.bizlibrary.account.UserProfile
import com.app.bizlibrary.net.StringCodec
import com.app.bizlibrary.net.data.AccountApi
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import app.modules.base.strings.StringResources
import com.app.bizlibrary.manager.session.SessionManager
import app.platform.login.LoginIcons
import com.app.services_login.DefaultLoginIcons
import com.app.services_login.newv.model.LoginOptionItem
import com.app.services_login.repository.UserRepository
import h.p.a.a.a.ResultLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignupViewModel : ViewModel() {

    /**
     * Posted by handleVisitorLogin with the visitor login's success flag;
     * getVisitorLoginResultAlias and loginResult both return this holder.
     */
    private val visitorLoginResult = ResultLiveData<Boolean>()

    /**
     * Posted by thirdLogin with AccountApi.login's success flag; getThirdLoginResultAlias and
     * loginFailed both return it.
     */
    private val thirdLoginResult = ResultLiveData<Boolean>()

    private val loginPendingResult = ResultLiveData<Boolean>()

    /**
     * Posted by bindThirdAccount after saveBind has stored the response; accountLoaded returns it
     * too.
     */
    private val bindResult = ResultLiveData<Boolean>()

    private val repository = UserRepository.getInstance()

    /**
     * Only a successful bindBackendToken response posts here, carrying whether its data is exactly
     * TRUE.
     */
    private val bindStateResult = ResultLiveData<Boolean>()

    /**
     * Gets true once every profile query returns, successful or not, so it marks the query's end
     * rather than its outcome; configLoaded returns it too.
     */
    private val saveResult = ResultLiveData<Boolean>()

    /**
     * Filled by the first getLoginOptions call and then returned unchanged on every later call.
     */
    private var loginOptions: MutableList<LoginOptionItem> = ArrayList<LoginOptionItem>()

    /**
     * Serializes the GpConfigBean from the service locator to JSON and sends it with the app id
     * and key; the callback posts only isSuccess, and the declared exceptions are not caught here.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun thirdLogin(app: AppInfo) {
        val gpJson = ServiceLocator
            .getInstance()
            .get<GpConfigBean>(GpConfigBean::class.java)
            .toJson()
        AccountApi.login(app.appConfig.appId, app.appConfig.appKey, gpJson) {
            thirdLoginResult.postValue(it.isSuccess)
        }
    }

    fun submitBindState() {
        AccountApi.queryUserInfo {
            if (it.isSuccess) {
                // Missing data or a null isVip counts as not VIP.
                val vip = it.data?.isVip ?: false
                var nickname = it.data?.nickname
                // A null nickname becomes empty, so neither the encoder nor the stored name
                // receives null.
                if (nickname == null) {
                    nickname = ""
                }
                // The id is built from the encoded nickname, the stored name stays plain.
                val encodedNickname = StringCodec.encode(nickname)
                // Kotlin string concatenation appends the text null when accountInfo or accountId
                // is null; with account id 42 the id is the encoded nickname followed by 42.
                val id = encodedNickname + it.data?.accountInfo?.accountId
                val profile = UserProfile()
                profile.name = nickname
                profile.vip = vip
                profile.id = id
                LoginConfig.instance.saveProfile(profile)
            }
            // Sits outside the success check, so observers are told the query finished even when
            // no profile was saved.
            saveResult.postValue(true)
        }
    }

    fun getSaveResultAlias(): ResultLiveData<Boolean> {
        return saveResult
    }

    fun getBindResultAlias(): ResultLiveData<Boolean> {
        return bindResult
    }

    fun getThirdLoginResultAlias(): ResultLiveData<Boolean> {
        return thirdLoginResult
    }

    /**
     * The first call builds three options with ids 0, 1 and 2 and reads their labels from
     * StringResources; later calls return the same list without rebuilding it, so the labels are
     * read once.
     */
    fun getLoginOptions(): List<LoginOptionItem> {
        if (loginOptions.isNotEmpty()) {
            return loginOptions
        }
        loginOptions.add(
            LoginOptionItem(
                id = 0,
                defaultIcon = DefaultLoginIcons.icon0,
                label = StringResources.get(30630),
                highlightedIcon = LoginIcons.icon0
            )
        )
        loginOptions.add(
            LoginOptionItem(
                id = 1,
                defaultIcon = DefaultLoginIcons.icon1,
                label = StringResources.get(30629),
                highlightedIcon = LoginIcons.icon1
            )
        )
        loginOptions.add(
            LoginOptionItem(
                id = 2,
                defaultIcon = DefaultLoginIcons.icon2,
                label = StringResources.get(60076),
                highlightedIcon = LoginIcons.icon2
            )
        )
        return loginOptions
    }

    fun getLoginPendingResultAlias(): ResultLiveData<Boolean> {
        return loginPendingResult
    }

    fun getBindStateResultAlias(): ResultLiveData<Boolean> {
        return bindStateResult
    }

    fun getVisitorLoginResultAlias(): ResultLiveData<Boolean> {
        return visitorLoginResult
    }

    fun bindThirdAccount(app: AppInfo) {
        // The whole response goes to saveBind before the post, whether it succeeded or failed; the
        // post carries only isSuccess.
        AccountApi.bind {
            LoginConfig.instance.saveBind(app, it)
            bindResult.postValue(it.isSuccess)
        }
    }

    private fun handleBindState(result: RBResponseBean<Boolean>) {
        // A failed response posts nothing, so observers see no change; on success, null or false
        // data posts false.
        if (result.isSuccess) {
            val success = java.lang.Boolean.TRUE == result.data
            bindStateResult.postValue(success)
        }
    }

    private fun handleVisitorLogin(result: RBResponseBean<Boolean>) {
        // Posts the success flag for every response, so failures are reported as false.
        visitorLoginResult.postValue(result.isSuccess)
    }

    fun bindBackendToken(channel: Int, backendTokenId: String, accountId: String?, accessToken: String?) {
        // The repository answers through handleBindState, passed as a function reference.
        repository.bindBackendToken(
            channel,
            backendTokenId,
            accountId,
            accessToken,
            ::handleBindState
        )
    }

    fun visitorLogin() {
        // Runs on the main dispatcher inside viewModelScope; if the view model is cleared during
        // the wait, the coroutine is cancelled and no visitor login is requested.
        viewModelScope.launch(Dispatchers.Main) {
            // Waits up to about five seconds for a session before logging in as visitor.
            async {
                // Five checks in all: attempts counts 1 to 5, a one-second delay follows each
                // miss, and the loop exits once attempts reaches 5.
                var attempts = 0
                do {
                    attempts++
                    if (SessionManager.getInstance().isLoggedIn) {
                        break
                    }
                    // delay suspends rather than blocks, so the main thread keeps running while
                    // the session is polled.
                    delay(1000)
                } while (attempts <= 4)
                SessionManager.getInstance().isLoggedIn
            }.await()
            // Runs whether or not a session appeared, because the awaited Boolean does not gate
            // it; the outcome arrives in handleVisitorLogin.
            repository.visitorLogin(::handleVisitorLogin)
        }
    }

    // The splash runs the sign-up flow through these names: visitor sign-up, then the profile,
    // then the account binding when no token is stored, then the third login.
    fun signUp() = visitorLogin()

    /**
     * Observed for the outcome of signUp.
     */
    fun loginResult(): ResultLiveData<Boolean> = visitorLoginResult

    fun loadProfile() = submitBindState()

    /**
     * Fires after loadProfile's query returns, whether or not the profile was stored.
     */
    fun configLoaded(): ResultLiveData<Boolean> = saveResult

    /**
     * The app id and key come from AppInfo.instance.
     */
    fun initAccount(app: Application) = thirdLogin(AppInfo.instance)

    fun requestToken(activity: Activity) = bindThirdAccount(AppInfo.instance)

    fun accountLoaded(): ResultLiveData<Boolean> = bindResult

    /**
     * Carries isSuccess from thirdLogin, so true here means the login succeeded.
     */
    fun loginFailed(): ResultLiveData<Boolean> = thirdLoginResult
}
