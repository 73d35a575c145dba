package login.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.modules.base.data.session.SessionHolder
import com.app.bizlibrary.core.AppInfo
import com.app.services_login.newv.provider.ThirdLoginInfoProvider
import core.app.analytics.tracker.TrackerManager

/**
 * The login page's state and events: the source it was opened for (the request code of a screen
 * waiting for the login, 0 otherwise), the first-tab rule, the back rule, and the sign-up tab's
 * events (to the analytics log).
 */
class LoginAnalytics : ViewModel() {

    private var sourceType = 0

    fun handleIntent(intent: Intent) {
        sourceType = intent.getIntExtra(EXTRA_SOURCE_TYPE, 0)
    }

    fun loadSourceType(): Int = sourceType

    fun hasLoginRecord(): Boolean = ThirdLoginInfoProvider.instance.isAvailable(AppInfo.instance)

    /** The login routes (130, and 133 for e-mail only) open on the Login tab; other codes on Sign-up. */
    fun shouldSelectRecordTab(source: Int): Boolean = source == 130 || source == 133

    /** Back hands the page back to a screen waiting for it. */
    fun shouldFinishOnBack(): Boolean = sourceType != 0

    /** A visitor (no Google or Facebook account linked) is signed in. */
    fun isVisitorLoggedIn(): Boolean = SessionHolder.get().isLoggedIn && !SessionHolder.get().isAccountBound

    fun trackGoogleClick(activity: Activity) = track("signup_google_click")
    fun trackFacebookClick(activity: Activity) = track("signup_facebook_click")
    fun trackVisitorClick(activity: Activity) = track("signup_visitor_click")
    fun trackGoogleLogin(activity: Activity) = track("signup_google_login")
    fun trackFacebookLogin(activity: Activity) = track("signup_facebook_login")
    fun trackGoogleError(activity: Activity) = track("signup_google_error")
    fun trackFacebookError(activity: Activity) = track("signup_facebook_error")
    fun trackLoginSuccess(activity: Activity) = track("signup_success")
    fun trackLoginFailed(activity: Activity) = track("signup_failed")
    fun trackLoginInfo(appInfo: AppInfo) = track("signup_info", appInfo.userId)

    private fun track(event: String, detail: String = "") = TrackerManager.getInstance().log(event, detail)

    companion object {
        /** The request code of the screen that opened the login page for a result. */
        const val EXTRA_SOURCE_TYPE = "login_source_type"
    }
}
