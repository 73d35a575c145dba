package app.platform.common.service.core.api.settings.provider

import android.app.Activity

/** The task centre's entry and exit. */
interface TaskExitService {
    fun openTasks(activity: Activity)
}
