/*
 * Runs the start-up requests one after another on a new thread per load call. It fetches the
 * configuration and saves it, then fetches the profile only when an account is stored and the
 * configuration request succeeded. Progress and the final result go to whichever callback is set
 * at the moment each is sent. The error code is chosen from the last request made.
 */
package core.app.splash

import app.base.network.result.ResultWrapper
import app.modules.base.data.session.SessionHolder
import app.modules.base.data.session.UserInfo
import app.modules.base.storage.local.settings.AppConfig
import app.modules.base.storage.local.settings.AppSettings
import app.base.network.HttpClient
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import core.app.splash.viewmodel.callback.SplashCallback
import kotlin.concurrent.thread

/**
 * Loads what the app needs before it routes: the backend configuration and, for a stored account,
 * its profile. Reports each step, then the result, to the callback, from its own thread.
 */
class SplashLoader {

    /**
     * Set from the caller's thread and read on the loader thread; volatile makes the latest
     * callback visible there.
     */
    @Volatile
    private var callback: SplashCallback? = null

    /**
     * Passing null detaches the screen: progress and results sent after that are dropped.
     */
    fun setCallback(cb: SplashCallback?) {
        callback = cb
    }

    fun hasAccount(): Boolean = SessionHolder.get().isLoggedIn

    fun load(app: android.app.Application, hasAccount: Boolean, reportProgress: Boolean) {
        thread(name = "splash-loader") {
            // Counts the requests: with an account, progress goes (1, 2) and then (2, 2); without
            // one, only (1, 1).
            val total = if (hasAccount) 2 else 1
            val config = HttpClient.execute<AppConfig>("GET", "config", null, AppConfig::class.java)
            // Saves whenever data is present, even if the reply is not marked as a success.
            config.data?.let { AppSettings.getInstance().saveAppConfig(it) }
            if (reportProgress) callback?.onProgress(1, total)
            // Starts as the config reply, so without an account, or after a failed config, that
            // outcome is reported.
            var result: RBResponseBean<*> = config
            if (hasAccount && config.isSuccess) {
                result = HttpClient.execute<UserInfo>("GET", "user/info", null, UserInfo::class.java)
                result.data?.let { SessionHolder.get().updateUserInfo(it) }
                if (reportProgress) callback?.onProgress(2, total)
            }
            // statusCode wins when it is non-zero. For example, statusCode 403 gives 403, which
            // isBlocked checks; statusCode 0 with code 1001 gives 1001.
            callback?.onSplashResult(
                if (result.isSuccess) ResultWrapper.success(true)
                else ResultWrapper.error(if (result.statusCode != 0) result.statusCode else result.code, result.msg)
            )
        }
    }
}
