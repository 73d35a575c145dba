package app.platform.common.service.core.api.settings.provider

import android.app.Activity

/** The task centre's entry and exit. */
interface TaskExitService {
    fun openTasks(activity: Activity)

    /** Leaves the task centre for the home. */
    fun start(activity: Activity)
    fun exitTask(activity: Activity) = start(activity)
    fun navigate(activity: Activity) = start(activity)

    /** Whether a page that left for the tasks reloads on its return. */
    fun isEnabled(): Boolean = false
}
