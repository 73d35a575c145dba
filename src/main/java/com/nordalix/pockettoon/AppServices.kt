package com.nordalix.pockettoon

import android.app.Activity
import android.content.Intent
import app.modules.base.core.router.services.user.account.AccountSettings
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.strings.StringResources
import app.modules.entry.LoginActivityTarget
import app.platform.core.framework.service.account.provider.login.LoginStore
import app.data.model.login.LoginInfo
import com.app.bizlibrary.core.AppInfo
import com.google.gson.Gson
import com.nordalix.main.MainService
import core.app.base.framework.router.PageRouter
import core.app.base.framework.service.provider.api.login.LoginService

/** The login page: PTLogin2Activity, with the route code under key 30652. */
class AppPageRouter : PageRouter {
    override fun open(activity: Activity, code: Int) {
        activity.startActivity(loginIntent(activity).putExtra(StringResources.get(30652), code))
    }
}

private fun loginIntent(activity: Activity) =
    Intent().setClassName(activity, "com.nordalix.services_login.newv.PTLogin2Activity")

class AppLoginService : LoginService {
    override fun refresh() {
        SessionHolder.get().userInfo?.let { SessionHolder.get().updateUserInfo(it) }
    }

    override fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    override fun startLogin(activity: Activity, requestCode: Int, uid: String?) {
        activity.startActivityForResult(loginIntent(activity), requestCode)
    }

    override fun navigateHome(activity: Activity) = PTMainActivity.start(activity, -1)

    /** Adds the sign-in to the saved sign-ins, newest first, once per type and id. */
    override fun recordLogin(appInfo: AppInfo, type: Int, id: String) {
        val prefs = AppSettings.getInstance().prefs
        val saved = prefs.getString(KEY_SAVED_LOGINS, null)?.let { Gson().fromJson(it, Array<SavedLogin>::class.java).toList() } ?: emptyList()
        val updated = listOf(SavedLogin(type, id, appInfo.userId)) + saved.filterNot { it.type == type && it.id == id }
        prefs.edit().putString(KEY_SAVED_LOGINS, Gson().toJson(updated)).apply()
    }

    class SavedLogin(val type: Int = 0, val id: String = "", val userId: String = "")

    companion object {
        const val KEY_SAVED_LOGINS = "saved_logins"
    }
}

/** The account's flags, kept in the app preferences, and its points from the profile last loaded. */
class AppAccountSettings : AccountSettings {
    private val prefs get() = AppSettings.getInstance().prefs

    override fun setNeedsRefresh(b: Boolean) = prefs.edit().putBoolean("account_needs_refresh", b).apply()

    override fun setNeedBind(b: Boolean) = prefs.edit().putBoolean("account_need_bind", b).apply()

    override fun setAutoLoginEnabled(b: Boolean) = prefs.edit().putBoolean("account_auto_login", b).apply()

    override fun getPoints(): Long = SessionHolder.get().userInfo?.points ?: 0
}

/** The app's entry, the main screen: after a login flow, and for a function's tab. */
class AppEntry : LoginActivityTarget, MainService {
    override fun launch(activity: Activity) = PTMainActivity.start(activity, -1)

    override fun navigateTo(activity: Activity, mode: Int) = PTMainActivity.start(activity, mode)

    override fun openFunction(activity: Activity, functionId: Int) = PTMainActivity.start(activity, functionId)

    /** No ad network can be had here: there is never a banner to show or hide. */
    override fun launch(activity: Activity, code: Int, sub: Int, show: Boolean) {}
}

/** Local link state: the accounts linked on this device and the sign-in waiting to be linked. */
class AppLoginStore : LoginStore {
    private val pending = LoginStore.PendingInfo()

    override fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    override fun pendingInfo(): LoginStore.PendingInfo = pending

    override fun submitLink(appInfo: AppInfo, type: Int, uid: String, google: LoginInfo.GoogleInfoBean?, facebook: LoginInfo.FacebookInfoBean?) {
        val info = LoginInfo()
        info.type = type
        info.uid = uid
        info.googleInfo = google
        info.facebookInfo = facebook
        AppSettings.getInstance().prefs.edit().putString("linked_$type", Gson().toJson(info)).apply()
    }
}
