package core.common.lib.app.session

import app.modules.base.storage.local.settings.AppSettings

/** Counts the app's launches; the application adds one at every start. */
object SessionCounter {
    private const val KEY = "launch_count"

    fun launchCount(): Int = AppSettings.getInstance().prefs.getInt(KEY, 0)

    fun increment() {
        AppSettings.getInstance().prefs.edit().putInt(KEY, launchCount() + 1).apply()
    }
}
