package app.platform.common.service.core.api.settings.provider

import android.app.Activity

/** The task centre's entry and exit. */
interface TaskExitService {
    fun openTasks(activity: Activity)

    /** Whether the comic detail reloads its data instead of loading it (a flag, off by default). */
    fun isEnabled(): Boolean = false
}
