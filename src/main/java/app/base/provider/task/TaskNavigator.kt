package app.base.provider.task

import android.app.Activity
import app.api.response.CheckInStatusResp
import app.api.response.TaskCenterResp
import app.base.network.result.ResultWrapper

/** The task centre's service: its screens, whether its entry shows, and the data the backend sent for it. */
interface TaskNavigator {
    fun updateTaskCenterData(newData: ResultWrapper<TaskCenterResp>)
    fun updateCheckInResponse(response: ResultWrapper<CheckInStatusResp>)
    fun shouldShowTaskEntry(): Boolean
    fun openTaskCenter(activity: Activity)
    fun openInviteTask(activity: Activity)
    fun isInviteTaskAvailable(): Boolean
    fun openTaskCenterTab(activity: Activity, tabIndex: Int)
}
