/*
 * Keeps the app's preferences in the private "app_settings" store and saves the backend's
 * AppConfig there as one JSON string under a single key. init must run first, because every read
 * goes through the context it sets. Each config query then parses the saved JSON again and falls
 * back to a default when nothing is saved.
 */
package app.modules.base.storage.local.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import core.app.base.config.AppConfigsInfo

/**
 * Local app settings: the preferences of the app and the configuration last loaded from the
 * backend. The application calls [init] once at start.
 */
class AppSettings private constructor() {

    /**
     * Unset until init, so reading prefs before then throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    val prefs: SharedPreferences
        get() = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Null when no config has been saved. Each call builds a new object from the stored JSON.
     */
    fun appConfig(): AppConfig? =
        prefs.getString(KEY_CONFIG, null)?.let { Gson().fromJson(it, AppConfig::class.java) }

    fun saveAppConfig(config: AppConfig) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString(KEY_CONFIG, Gson().toJson(config)).apply()
    }

    fun isMosaicDisabled(): Boolean = appConfig()?.mosaicDisabled ?: false

    fun isTaskCenterHidden(): Boolean = appConfig()?.taskCenterHidden ?: false

    fun getRegion(): String? = appConfig()?.region

    companion object {
        private const val KEY_CONFIG = "app_config"
        /**
         * Created eagerly. getInstance and instance both return this one object.
         */
        private val INSTANCE = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = INSTANCE

        @JvmStatic
        fun instance(): AppSettings = INSTANCE
    }
}

/** The app configuration the backend serves. */
class AppConfig(
    val region: String? = null,
    val emailOnly: Boolean = false,
    val linkRequired: Boolean = false,
    val taskCenterHidden: Boolean = false,
    val mosaicDisabled: Boolean = false,
    val purchaseDisabled: Boolean = false,
    val loginErrorCode: Int? = null,
    val googleLoginEnabled: Boolean = true,
    val facebookLoginEnabled: Boolean = true,
    val idLoginEnabled: Boolean = true,
    val latestTagEnabled: Boolean = true,
    val skipLoginRecord: Boolean = false,
    val serverTime: Long = 0,
    val route: Int? = null,
    val routeExtra: Int = 0,
    val appConfigsInfo: AppConfigsInfo? = null,
    /** The app functions enabled for the user (4: AI creation). */
    val functions: List<Int>? = null
) {
    fun statusCode(): Int? = loginErrorCode

    fun errorCode(): Int? = loginErrorCode
}
