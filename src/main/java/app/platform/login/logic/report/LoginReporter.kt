/*
 * One shared instance, reached through get, writes one "login" event per call to TrackerManager.
 */
package app.platform.login.logic.report

import app.data.model.login.LoginInfo
import com.app.bizlibrary.core.AppInfo
import core.app.analytics.tracker.TrackerManager

/** Reports a finished third-party login (type 1 Google, 0 Facebook) to the analytics log. */
class LoginReporter private constructor() {

    fun report(appInfo: AppInfo, type: Int, userId: String, loginToken: String?, authCode: String?) {
        // Only whether a token and a code are present is logged, not their values.
        TrackerManager.getInstance().log("login", "type=$type user=$userId token=${loginToken != null} code=${authCode != null}")
    }

    fun reportLogin(appInfo: AppInfo, type: Int, token: String, google: LoginInfo.GoogleInfoBean?, facebook: LoginInfo.FacebookInfoBean?) {
        // The account field is the Google id when given, else the Facebook id, else null.
        TrackerManager.getInstance().log("login", "type=$type user=${appInfo.userId} account=${google?.id ?: facebook?.id}")
    }

    companion object {
        private val INSTANCE = LoginReporter()

        fun get(): LoginReporter = INSTANCE
    }
}
