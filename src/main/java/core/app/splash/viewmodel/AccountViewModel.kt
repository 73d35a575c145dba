/*
 * Readiness needs two steps: handleSplashResult must store a result, and setPending(false) must
 * clear the flag; prepare undoes both. The routing flag is raised by reportRoute and lowered by
 * restoreSession. The config and prefs getters read AppSettings on every access, so every config
 * question sees whatever the loader saved last. The invitation exchange reports through a LiveData
 * that can be posted from any thread.
 */
package core.app.splash.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.result.ResultWrapper
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import com.app.bizlibrary.net.data.AccountApi
import com.google.gson.JsonObject
import core.app.analytics.tracker.TrackerManager
import core.common.lib.service.time.TimeSync
import java.net.HttpURLConnection

/**
 * The splash screen's account state: whether the start-up load is done, whom it found signed in,
 * where to route, and the invitation-code exchange.
 */
class AccountViewModel : ViewModel() {

    /**
     * Handed out as a mutable LiveData by splashCompleted; callers write it, and this class does
     * not.
     */
    private val completed = MutableLiveData<Boolean>()
    /**
     * Written with postValue from the exchange callback, so the reply may arrive on any thread.
     */
    private val exchanged = MutableLiveData<Boolean>()
    /**
     * Stays null until handleSplashResult runs; prepare sets it back to null.
     */
    private var splashResult: ResultWrapper<Boolean>? = null
    /**
     * Starts true, so isSplashReady is false until setPending(false) is called.
     */
    private var pending = true
    private var routing = false

    /**
     * Null when no configuration is saved; then every config question below returns false or 0.
     */
    private val config get() = AppSettings.getInstance().appConfig()
    private val prefs get() = AppSettings.getInstance().prefs

    fun attach(activity: Activity) {}

    /**
     * Call before a new load, so that an earlier result cannot make isSplashReady true.
     */
    fun prepare() {
        pending = true
        splashResult = null
    }

    /** A stored session may route again. */
    fun restoreSession(activity: Activity) {
        routing = false
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    /** Puts the configuration the loader fetched to work: the backend's clock. */
    fun loadConfig() {
        // Syncs only on a positive time; if the value is 0, missing or the config is null, the
        // current offset is kept.
        config?.serverTime?.takeIf { it > 0 }?.let { TimeSync.instance.sync(it) }
    }

    fun startChecks(activity: Activity) {
        if (isLoggedIn()) syncAccount(activity.application)
    }

    /**
     * For example, a result that is stored while pending is still true gives false.
     */
    fun isSplashReady(): Boolean = splashResult != null && !pending

    fun isRouting(): Boolean = routing

    /** The backend refused this device or account (HTTP 403) at start-up. */
    fun isBlocked(): Boolean = splashResult?.code == HttpURLConnection.HTTP_FORBIDDEN

    fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    fun isLinked(): Boolean = SessionHolder.get().isAccountBound

    /**
     * True only until markLinkShown stores the flag; after that it stays false even if the config
     * still asks for a link.
     */
    fun needsLink(): Boolean = config?.linkRequired == true && !prefs.getBoolean(KEY_LINK_SHOWN, false)

    fun markLinkShown(activity: Activity) {
        prefs.edit().putBoolean(KEY_LINK_SHOWN, true).apply()
    }

    fun hasPendingRoute(): Boolean = config?.route != null

    /**
     * Returns 0 both for route 0 and for no route, so check hasPendingRoute first.
     */
    fun pendingRoute(): Int = config?.route ?: 0

    fun pendingExtra(): Int = config?.routeExtra ?: 0

    fun isEmailOnly(): Boolean = config?.emailOnly == true

    fun reportRoute(activity: Activity, code: Int, extra: Int) {
        // Raised before logging; isRouting stays true until restoreSession.
        routing = true
        TrackerManager.getInstance().log("route", "code=$code extra=$extra")
    }

    fun buildExchangeBody(code: String): JsonObject = AccountApi.invitationBody(code)

    fun encodeExchangeBody(body: JsonObject): String = AccountApi.encodeInvitation(body)

    fun exchangeInvitationCode(code: String) {
        // True only for a successful reply whose data is exactly true; data that is false or null
        // posts false.
        AccountApi.exchangeInvitationCode(code) { exchanged.postValue(it.isSuccess && it.data == true) }
    }

    fun splashCompleted(): MutableLiveData<Boolean> = completed

    fun exchangeResult(): LiveData<Boolean> = exchanged

    fun onSignedIn(activity: Activity) {
        // A null userId is logged as an empty string.
        TrackerManager.getInstance().log("sign_in", SessionHolder.get().userId ?: "")
    }

    fun onSignInFailed(activity: Activity) {
        TrackerManager.getInstance().log("sign_in_failed", "")
    }

    /** Loads the account's profile into the session. */
    fun syncAccount(app: Application) {
        // The reply callback is empty, so nothing here reacts to the outcome.
        AccountApi.queryUserInfo {}
    }

    fun reportSplashDuration(activity: Activity, ms: Long) {
        TrackerManager.getInstance().log("splash_duration", ms.toString())
    }

    fun handleSplashResult(result: ResultWrapper<Boolean>) {
        // isBlocked reads this result's code.
        splashResult = result
    }

    fun onInputDismissed() {}

    companion object {
        private const val KEY_LINK_SHOWN = "link_shown"
    }
}
