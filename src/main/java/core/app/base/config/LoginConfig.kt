package core.app.base.config

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import com.app.bizlibrary.account.UserProfile
import com.app.bizlibrary.core.AppInfo
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.google.gson.Gson
import java.util.Locale

/**
 * The app's login configuration: which sign-in providers the backend allows, the token of the
 * app's account binding, the saved profile and the invitation code, kept in the app preferences.
 */
class LoginConfig private constructor() {

    private val prefs get() = AppSettings.getInstance().prefs

    @get:JvmName("googleLoginEnabled")
    val isGoogleLoginEnabled: Boolean
        get() = AppSettings.getInstance().appConfig()?.googleLoginEnabled ?: true

    fun isGoogleLoginEnabled(): Boolean = isGoogleLoginEnabled

    @get:JvmName("facebookLoginEnabled")
    val isFacebookLoginEnabled: Boolean
        get() = AppSettings.getInstance().appConfig()?.facebookLoginEnabled ?: true

    fun isFacebookLoginEnabled(): Boolean = isFacebookLoginEnabled

    val isPrivacyAccepted: Boolean
        get() = prefs.getBoolean(KEY_PRIVACY, false)

    var invitationCode: String?
        get() = prefs.getString(KEY_INVITATION_CODE, null)
        set(value) = prefs.edit().putString(KEY_INVITATION_CODE, value).apply()

    fun hasInvitationCode(): Boolean = invitationCode != null

    /** Whether the app's language is written right to left. */
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /** A visitor: the account is linked to no Google or Facebook sign-in. */
    fun isGuest(): Boolean = !SessionHolder.get().isAccountBound

    fun hasToken(): Boolean = prefs.getString(KEY_BIND_TOKEN, null) != null

    // The login screens: the app's account binding is in place, so its bind step is skipped.
    fun isLoggedIn(): Boolean = hasToken()

    fun isBindSkipped(): Boolean = hasToken()

    val isLatestTagEnabled: Boolean
        get() = AppSettings.getInstance().appConfig()?.latestTagEnabled ?: true

    val isSkipLoginRecord: Boolean
        get() = AppSettings.getInstance().appConfig()?.skipLoginRecord ?: false

    val isIdLoginEnabled: Boolean
        get() = AppSettings.getInstance().appConfig()?.idLoginEnabled ?: true

    /** The backend's web pages (user agreement, privacy policy) on its encoded host. */
    fun getAppConfigsInfo(): AppConfigsInfo? = Settings.getAppConfigsInfo()

    fun saveProfile(profile: UserProfile) {
        prefs.edit().putString(KEY_PROFILE, Gson().toJson(profile)).apply()
    }

    /** Keeps the token of a successful binding; a failed one changes nothing. */
    fun saveBind(app: AppInfo, result: RBResponseBean<*>) {
        if (result.isSuccess) {
            prefs.edit().putString(KEY_BIND_TOKEN, result.data?.toString()).putString(KEY_BIND_APP, app.appConfig.appId).apply()
        }
    }

    /** Items per page of the app's paged lists. */
    fun pageSize(): Int = 20

    /** The FileProvider authority and the folder under which the image picker keeps camera captures. */
    fun getFileAuthority(): String = AppSettings.getInstance().context.packageName + ".fileprovider"

    fun getCaptureDirectory(): String = "capture"

    companion object {
        private const val KEY_PRIVACY = "login_privacy_accepted"
        private const val KEY_INVITATION_CODE = "login_invitation_code"
        private const val KEY_BIND_TOKEN = "login_bind_token"
        private const val KEY_BIND_APP = "login_bind_app"
        private const val KEY_PROFILE = "login_profile"

        @JvmField
        val instance = LoginConfig()

        @JvmStatic
        fun getInstance(): LoginConfig = instance

        @JvmStatic
        fun get(): LoginConfig = instance

        @JvmStatic
        fun getSettings(): Settings = Settings
    }
}

/** The app's settings as its screens read them: look, version and the configured web pages. */
object Settings {
    private val context get() = AppSettings.getInstance().context

    fun isDarkMode(): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun getAppVersion(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getAppConfigsInfo(): AppConfigsInfo? = AppSettings.getInstance().appConfig()?.appConfigsInfo
}

/** The backend's web pages (on an encoded [host]) and the support contacts. */
class AppConfigsInfo(
    private val host: String? = null,
    private val serviceAgreementPath: String = "",
    private val privacyPolicyPath: String = "",
    val contacts: List<Contact> = emptyList(),
    val customerService: String? = null
) {
    fun getHost(): String? = host

    fun getServiceAgreementPath(): String = serviceAgreementPath

    fun getPrivacyPolicyPath(): String = privacyPolicyPath

    fun getUserAgreementUrl(): String = serviceAgreementPath

    fun getPrivacyUrl(): String = privacyPolicyPath

    class Contact(val name: String = "", val value: String = "")
}
