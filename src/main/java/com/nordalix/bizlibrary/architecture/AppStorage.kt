package com.nordalix.bizlibrary.architecture

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's local storage as a page uses it: the app preferences. */
class AppStorage(private val app: Application) {

    fun preferences(): Prefs = Prefs(app.getSharedPreferences("app_settings", Context.MODE_PRIVATE))

    class Prefs(private val prefs: SharedPreferences) {
        fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }
}
