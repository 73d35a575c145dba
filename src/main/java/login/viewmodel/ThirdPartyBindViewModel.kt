package login.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.app.bizlibrary.core.AppInfo
import com.app.bizlibrary.core.service.ServiceLocator
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import com.app.bizlibrary.account.LoginConfig
import com.app.bizlibrary.account.UserProfile
import com.app.bizlibrary.ui.dialog.DialogHelper
import com.app.bizlibrary.net.StringCodec
import com.app.bizlibrary.net.data.AccountApi
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.app.bizlibrary.res.StringResources
import com.app.bizlibrary.manager.settings.SessionHolder
import com.app.services_login.bean.ThirdLoginInfo
import com.app.services_login.newv.provider.ThirdLoginInfoProvider
import com.app.services_login.repository.UserRepository
import h.p.a.a.a.b

class ThirdPartyBindViewModel : ViewModel() {
    private val loginResult = b<Boolean>()
    /**
     * The alias is the same instance as loginResult, so values posted here reach whoever holds the
     * alias.
     */
    private val loginResultAlias = loginResult

    private val queryIdBindResult = b<Boolean>()
    private val queryIdBindResultAlias = queryIdBindResult

    private val thirdLoginResult = b<Boolean>()
    private val thirdLoginResultAlias = thirdLoginResult

    private val accountResult = b<Boolean>()
    private val accountResultAlias = accountResult

    private val bindResult = b<Boolean>()
    private val bindResultAlias = bindResult

    private val saveBindResult = b<Boolean>()
    private val saveBindResultAlias = saveBindResult

    private val repository = UserRepository.getInstance()
    private var thirdLoginInfos: MutableList<ThirdLoginInfo> = ArrayList<ThirdLoginInfo>()

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun startThirdLogin(app: AppInfo) {
        val gpJson = ServiceLocator
            .getInstance()
            .get<GpConfigBean>(GpConfigBean::class.java)
            .toJson()
        // Only success or failure is passed on; the response body is not kept.
        AccountApi.login(app.appConfig.appId, app.appConfig.appKey, gpJson) {
            thirdLoginResult.postValue(it.isSuccess)
        }
    }

    fun saveBindInfo() {
        // saveBindResult is posted true even when the query fails, so it marks completion, not
        // success.
        AccountApi.queryUserInfo {
            if (it.isSuccess) {
                // Missing data leaves vip false and the nickname empty, so a profile is still
                // saved.
                val vip = it.data?.isVip ?: false
                var nickname = it.data?.nickname
                if (nickname == null) {
                    nickname = ""
                }
                // The id is built from the encoded nickname, the stored name stays plain.
                val encodedNickname = StringCodec.encode(nickname)
                // A null accountInfo or accountId is appended as the text "null". With accountId
                // 42 the id is encode(nickname) + "42".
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

    fun showDialog(context: Activity) {
        DialogHelper.show(context, StringResources.get(30183))
    }

    fun loadThirdLoginInfos(app: AppInfo): List<ThirdLoginInfo> {
        // A non-empty list is built only once; later calls return the same instance.
        if (thirdLoginInfos.isNotEmpty()) {
            return thirdLoginInfos
        }
        // When the provider is unavailable the empty list is returned and loading is tried again
        // on the next call.
        if (ThirdLoginInfoProvider.instance.isAvailable(app)) {
            thirdLoginInfos = ThirdLoginInfoProvider.instance.load(app) as MutableList<ThirdLoginInfo>
        }
        return thirdLoginInfos
    }

    fun getSaveBindResultAlias(): b<Boolean> = saveBindResultAlias

    fun getLoginResultAlias(): b<Boolean> = loginResultAlias

    fun getBindResultAlias(): b<Boolean> = bindResultAlias

    fun getThirdLoginResultAlias(): b<Boolean> = thirdLoginResultAlias

    fun getAccountResultAlias(): b<Boolean> = accountResultAlias

    fun getQueryIdBindResultAlias(): b<Boolean> = queryIdBindResultAlias

    fun bindAccount(app: AppInfo) {
        AccountApi.bind {
            // The bind response is saved whether or not it succeeded, and before the result is
            // posted.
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
        // A failed response posts nothing. A null or false data value posts false.
        if (result.isSuccess) {
            val bind = java.lang.Boolean.TRUE == result.data
            queryIdBindResult.postValue(bind)
        }
    }

    fun bindBackendToken(channel: Int, backendTokenId: String, accountId: String?, accessToken: String?) {
        repository.bindBackendToken(
            channel,
            backendTokenId,
            accountId,
            accessToken,
            ::applyQueryIdBindResult
        )
    }

    fun checkLoginStatus() {
        UserRepository.getInstance().checkLogin {
            loginResult.postValue(it.isSuccess)
        }
    }
}
