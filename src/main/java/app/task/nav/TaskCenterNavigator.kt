/*
 * Routes task data updates into the shared TaskCenterStore and CheckInStore singletons, reads them
 * back for visibility and availability checks, and starts PTTaskCenterActivity or
 * PTInviteTaskActivity from the caller's activity. Updates made here are seen by every later
 * query, because the stores are singletons.
 */
package app.task.nav

import android.app.Activity
import android.content.Intent

import com.nordalix.services_task.ui.activity.PTInviteTaskActivity
import com.nordalix.services_task.ui.activity.PTTaskCenterActivity

import app.base.provider.task.TaskNavigator
import app.base.network.result.ResultWrapper
import app.modules.base.strings.StringResources
import core.app.base.config.LoginConfig
import app.modules.base.storage.local.settings.AppSettings
import app.task.store.CheckInStore
import app.task.store.TaskCenterStore
import app.api.response.CheckInStatusResp
import app.api.response.TaskCenterResp

class TaskCenterNavigator : TaskNavigator {
    override fun updateTaskCenterData(newData: ResultWrapper<TaskCenterResp>) {
        TaskCenterStore.getInstance().updateData(newData)
    }

    override fun updateCheckInResponse(response: ResultWrapper<CheckInStatusResp>) {
        CheckInStore.getInstance().updateCheckIn(response)
    }

    override fun shouldShowTaskEntry(): Boolean {
       // The entry is forced off only when the task center is hidden in settings and the user is a
       // guest. A logged-in user with the setting hidden, or a guest with it off, falls through to
       // the store.
       return if(AppSettings.getInstance().isTaskCenterHidden() && LoginConfig.getInstance().isGuest()){
           return false
        } else {
            return TaskCenterStore.getInstance().canShow()
        }
    }

    override fun openTaskCenter(activity: Activity) {
        activity.startActivity(Intent(activity, PTTaskCenterActivity::class.java))
    }

    override fun openInviteTask(activity: Activity) {
        activity.startActivity(Intent(activity, PTInviteTaskActivity::class.java))
    }

    override fun isInviteTaskAvailable(): Boolean {
        return CheckInStore.getInstance().isAvailable()
    }

    override fun openTaskCenterTab(activity: Activity, tabIndex: Int) {
        val intent = Intent(activity, PTTaskCenterActivity::class.java).apply {
            // The tab index is sent as an Int extra under the key from string resource 30814, so
            // the receiving activity finds it only under that same key.
            putExtra(StringResources.getString(30814), tabIndex)
        }
        activity.startActivity(intent)
    }
}
