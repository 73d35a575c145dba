package com.app.bizlibrary.core

import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import com.nordalix.pockettoon.R

/** The app's identity toward the backend (app id and key from the app settings) and its user. */
class AppInfo private constructor() {

    class AppConfig(val appId: String, val appKey: String)

    val appConfig: AppConfig
        get() = AppSettings.getInstance().context.let { AppConfig(it.getString(R.string.app_id), it.getString(R.string.app_key)) }

    val userId: String
        get() = SessionHolder.get().userId ?: ""

    fun settings(): Settings = Settings

    /** The app's own preferences. */
    object Settings {
        fun putBoolean(key: String, value: Boolean) {
            AppSettings.getInstance().prefs.edit().putBoolean(key, value).apply()
        }
    }

    companion object {
        val instance = AppInfo()
    }
}
