package app.modules.base.data.session

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.modules.base.storage.local.settings.AppConfig
import app.modules.base.storage.local.settings.AppSettings as LocalSettings
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in user's session: user id and token (kept in the app preferences) and the profile
 * last loaded from the backend. Every "who is signed in" question of the app reads this store.
 */
class SessionHolder private constructor() {

    private val prefs get() = LocalSettings.getInstance().prefs
    private val updates = MutableLiveData<UserInfo>()
    private val main = Handler(Looper.getMainLooper())

    val userId: String?
        get() = prefs.getString(KEY_USER_ID, null)

    fun uid(): String? = userId

    val userInfo: UserInfo?
        get() = prefs.getString(KEY_USER_INFO, null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    fun userInfo(): UserInfo? = userInfo

    val userUpdates: LiveData<UserInfo>
        get() = updates

    val isLoggedIn: Boolean
        get() = getUserToken() != null

    val isAccountBound: Boolean
        get() = userInfo?.let { !it.googleId().isNullOrEmpty() || !it.facebookId().isNullOrEmpty() } ?: false

    fun getUserToken(): String? = prefs.getString(KEY_TOKEN, null)

    /** Why the last third-party login was refused; null after one that succeeded. */
    private var loginError: LoginError? = null

    fun getLoginError(): LoginError? = loginError

    fun setLoginError(error: LoginError?) {
        loginError = error
    }

    /** Stores the session the backend gave at sign-in. */
    fun signIn(userId: String, token: String) {
        prefs.edit().putString(KEY_USER_ID, userId).putString(KEY_TOKEN, token).apply()
    }

    fun updateUserInfo(info: UserInfo) {
        prefs.edit().putString(KEY_USER_INFO, Gson().toJson(info)).apply()
        // Delivered on the main thread, whichever thread loaded the profile.
        main.post { updates.value = info }
    }

    /**
     * The app settings as the session reads them: the signed-in user, the backend's configuration
     * and the user's VIP state.
     */
    object AppSettings {
        @JvmStatic
        fun get(): AppSettings = this

        fun currentUserId(): String? = SessionHolder.get().userId

        fun appConfig(): AppConfig? = LocalSettings.getInstance().appConfig()

        fun current(): Session = Session(SessionHolder.get().userInfo)
    }

    class Session(private val info: UserInfo?) {
        fun isVip(): Boolean = info?.isVip == true

        /** The day the VIP membership ends, as yyyy-MM-dd. */
        fun expiryDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(info?.vipExpiry ?: 0))
    }

    companion object {
        private const val KEY_USER_ID = "session_user_id"
        private const val KEY_TOKEN = "session_token"
        private const val KEY_USER_INFO = "session_user_info"
        private val INSTANCE = SessionHolder()

        @JvmStatic
        fun get(): SessionHolder = INSTANCE

        @JvmStatic
        fun getInstance(): SessionHolder = INSTANCE
    }
}

/** A refused login: the backend's code. */
class LoginError(private val code: Int?) {
    fun getCode(): Int? = code
}

/** The user's profile as the backend serves it. */
class UserInfo(
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val host: String? = null,
    val isVip: Boolean = false,
    val vipExpiry: Long = 0,
    val accountInfo: AccountInfo? = null,
    val points: Long = 0,
    private val googleId: String? = null,
    private val facebookId: String? = null
) {
    fun googleId(): String? = googleId

    fun facebookId(): String? = facebookId

    class AccountInfo(val accountId: Long = 0)
}
