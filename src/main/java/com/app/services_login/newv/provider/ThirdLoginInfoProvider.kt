package com.app.services_login.newv.provider

import app.data.model.login.LoginInfo
import app.modules.base.storage.local.settings.AppSettings
import com.app.bizlibrary.core.AppInfo
import com.app.services_login.bean.ThirdLoginInfo
import com.google.gson.Gson

/**
 * The third-party sign-ins saved on this device (type 1 Google, 0 Facebook), newest first, once
 * per type and id: what the saved-account list offers.
 */
class ThirdLoginInfoProvider private constructor() {

    private val prefs get() = AppSettings.getInstance().prefs

    fun isAvailable(app: AppInfo): Boolean = saved().isNotEmpty()

    fun load(app: AppInfo): List<ThirdLoginInfo> = saved().mapTo(ArrayList()) {
        val google = if (it.type == 1) LoginInfo.GoogleInfoBean().apply { id = it.id } else null
        val facebook = if (it.type == 0) LoginInfo.FacebookInfoBean().apply { id = it.id } else null
        ThirdLoginInfo(it.userId, google, facebook)
    }

    /** Adds the sign-in of the user [appInfo] names, or moves it to the front. */
    fun save(appInfo: AppInfo, type: Int, id: String) {
        val updated = listOf(SavedLogin(type, id, appInfo.userId)) + saved().filterNot { it.type == type && it.id == id }
        prefs.edit().putString(KEY_SAVED_LOGINS, Gson().toJson(updated)).apply()
    }

    /** The id of the newest saved sign-in of [type]. */
    fun latestId(type: Int): String? = saved().firstOrNull { it.type == type }?.id

    private fun saved(): List<SavedLogin> =
        prefs.getString(KEY_SAVED_LOGINS, null)?.let { Gson().fromJson(it, Array<SavedLogin>::class.java).toList() } ?: emptyList()

    private class SavedLogin(val type: Int = 0, val id: String = "", val userId: String = "")

    companion object {
        private const val KEY_SAVED_LOGINS = "saved_logins"

        @JvmField
        val instance = ThirdLoginInfoProvider()
    }
}
