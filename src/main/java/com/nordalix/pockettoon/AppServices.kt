package com.nordalix.pockettoon

import android.app.Activity
import android.content.Intent
import app.modules.base.core.router.services.user.account.AccountSettings
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.modules.entry.LoginActivityTarget
import app.platform.core.framework.service.account.provider.login.LoginStore
import app.data.model.login.LoginInfo
import com.app.bizlibrary.core.AppInfo
import com.app.services_login.newv.provider.ThirdLoginInfoProvider
import com.nordalix.main.MainService
import com.nordalix.bizcommon.ui.router.service.module.api.LoginPage
import com.nordalix.bizcommon.ui.router.service.module.api.ReadingCallbacks
import com.nordalix.services_login.newv.PTLogin2Activity
import com.nordalix.services_login.ui.PTInterestingActivity
import common.core.base.ui.router.service.member.route.LoginRoute
import common.core.base.ui.router.service.member.route.PlayerCallbacks
import core.app.base.framework.router.PageRouter
import core.app.base.framework.service.provider.api.login.LoginService
import login.viewmodel.LoginAnalytics

/** The login page: PTLogin2Activity, with the route code under key 30652. */
class AppPageRouter : PageRouter {
    override fun open(activity: Activity, code: Int) {
        activity.startActivity(loginIntent(activity).putExtra(StringResources.get(30652), code))
    }
}

private fun loginIntent(activity: Activity) = Intent(activity, PTLogin2Activity::class.java)

/** The login page for a result: the login route (130), with the request code as its source type. */
private fun loginForResultIntent(activity: Activity, requestCode: Int) =
    loginIntent(activity).putExtra(StringResources.get(30652), 130).putExtra(LoginAnalytics.EXTRA_SOURCE_TYPE, requestCode)

private fun loginForResult(activity: Activity, requestCode: Int) =
    activity.startActivityForResult(loginForResultIntent(activity, requestCode), requestCode)

/** The login page for a result; the caller's listener is told once the page reports a sign-in. */
class AppLoginRoute : LoginRoute {
    override fun openLogin(activity: Activity, listener: PlayerCallbacks, requestCode: Int) {
        val intent = loginForResultIntent(activity, requestCode)
        if (activity is BaseActivity) activity.startForResult(intent, requestCode) { listener.onLoginSuccess() }
        else activity.startActivityForResult(intent, requestCode)
    }
}

/** The login page for the reader's result (which the reader handles itself); an intent's extras go along. */
class AppLoginPage : LoginPage {
    override fun openWithIntent(activity: Activity, intent: Intent, listener: ReadingCallbacks, requestCode: Int) =
        activity.startActivityForResult(loginForResultIntent(activity, requestCode).putExtras(intent), requestCode)

    override fun openForResult(activity: Activity, listener: ReadingCallbacks, requestCode: Int) = loginForResult(activity, requestCode)
}

class AppLoginService : LoginService {
    override fun refresh() {
        SessionHolder.get().userInfo?.let { SessionHolder.get().updateUserInfo(it) }
    }

    override fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    override fun startLogin(activity: Activity, requestCode: Int, uid: String?) = loginForResult(activity, requestCode)

    /** The caller hears of the sign-in through its activity result. */
    override fun login(activity: Activity, listener: Any, requestCode: Int) = loginForResult(activity, requestCode)

    override fun loginWithArgs(activity: Activity, args: Any, listener: Any, requestCode: Int) = loginForResult(activity, requestCode)

    override fun requestLogin(activity: Activity, callback: Any) = AppPageRouter().open(activity, 130)

    override fun navigateHome(activity: Activity) = PTMainActivity.start(activity, -1)

    /** Adds the sign-in to the saved sign-ins, newest first, once per type and id. */
    override fun recordLogin(appInfo: AppInfo, type: Int, id: String) = ThirdLoginInfoProvider.instance.save(appInfo, type, id)
}

/** The account's flags, kept in the app preferences, and its points from the profile last loaded. */
class AppAccountSettings : AccountSettings {
    private val prefs get() = AppSettings.getInstance().prefs

    override fun setNeedsRefresh(needsRefresh: Boolean) = prefs.edit().putBoolean("account_needs_refresh", needsRefresh).apply()

    override fun setNeedBind(needBind: Boolean) = prefs.edit().putBoolean("account_need_bind", needBind).apply()

    override fun setAutoLoginEnabled(enabled: Boolean) = prefs.edit().putBoolean("account_auto_login", enabled).apply()

    override fun getPoints(): Long = SessionHolder.get().userInfo?.points ?: 0
}

/**
 * The app's entry, the main screen: after a login flow, and for a function's tab. A finished
 * sign-up first lets the new user pick interests, which then go on to the main screen.
 */
class AppEntry : LoginActivityTarget, MainService {
    override fun launch(activity: Activity) = PTMainActivity.start(activity, -1)

    override fun open(activity: Activity) = activity.startActivity(Intent(activity, PTInterestingActivity::class.java))

    override fun startLogin(activity: Activity, type: Int, from: Int, force: Boolean) = AppPageRouter().open(activity, 130)

    override fun navigateTo(activity: Activity, mode: Int) = PTMainActivity.start(activity, mode)

    override fun openFunction(activity: Activity, functionId: Int) = PTMainActivity.start(activity, functionId)

    /** No ad network can be had here: there is never a banner to show or hide. */
    override fun launch(activity: Activity, code: Int, sub: Int, show: Boolean) {}
}

/** Local link state: the sign-in waiting to be linked; a linked account joins the saved sign-ins. */
class AppLoginStore : LoginStore {
    private val pending = LoginStore.PendingInfo()

    override fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    override fun pendingInfo(): LoginStore.PendingInfo = pending

    override fun submitLink(appInfo: AppInfo, type: Int, uid: String, google: LoginInfo.GoogleInfoBean?, facebook: LoginInfo.FacebookInfoBean?) {
        (google?.id ?: facebook?.id)?.let { ThirdLoginInfoProvider.instance.save(appInfo, type, it) }
    }
}
