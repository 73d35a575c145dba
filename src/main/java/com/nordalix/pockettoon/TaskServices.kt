package com.nordalix.pockettoon

import android.app.Activity
import app.base.provider.task.TaskNavigator
import app.modules.base.ui.router.service.api.page.NavigationRequest
import app.platform.base.framework.service.locator.ServiceLocator
import app.platform.common.service.core.api.settings.provider.TaskExitService

/** The task centre's ways in and out: it opens through the TaskNavigator and leaves for the home. */
class AppTasks : TaskExitService, NavigationRequest {
    private val navigator get() = ServiceLocator.getInstance().getService(TaskNavigator::class.java)

    override fun openTasks(activity: Activity) = navigator.openTaskCenter(activity)

    override fun open(activity: Activity) = navigator.openTaskCenter(activity)

    override fun start(activity: Activity) = PTMainActivity.start(activity, -1)
}
