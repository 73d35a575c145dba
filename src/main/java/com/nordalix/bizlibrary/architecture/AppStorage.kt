package com.nordalix.bizlibrary.architecture

import android.content.SharedPreferences
import app.modules.base.storage.local.settings.AppSettings

/** The app's local storage as a page uses it: the app preferences ([AppSettings]). */
class AppStorage {

    fun preferences(): Prefs = Prefs(AppSettings.getInstance().prefs)

    class Prefs(private val prefs: SharedPreferences) {
        fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }
}
