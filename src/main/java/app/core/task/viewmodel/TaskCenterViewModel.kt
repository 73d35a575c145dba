package app.core.task.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.result.ResultWrapper
import app.base.provider.task.TaskNavigator
import app.core.task.api.TaskApi
import app.core.task.model.TaskError
import app.core.task.model.TaskReward
import app.modules.base.data.session.SessionHolder
import app.modules.base.strings.StringResources
import app.platform.base.framework.service.locator.ServiceLocator
import app.platform.task.model.DailyTask
import app.task.store.CheckInStore
import app.task.store.TaskCenterStore
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.nordalix.services_task.model.TaskItem
import com.app.bizlibrary.net.data.AccountApi

/**
 * The task centre's data, shared by the screen and its tabs: the task centre and the check-in
 * status from the backend (kept in TaskCenterStore and CheckInStore through the TaskNavigator),
 * the tab to open, the red dots, and the claims of daily and newcomer rewards.
 */
class TaskCenterViewModel : ViewModel() {

    private val tabsReady = MutableLiveData<Int>()
    private val redDot = MutableLiveData<Boolean>()
    private val loadResult = MutableLiveData<Boolean>()
    private val claimResult = ResultEvent<Boolean>()
    private val rewardResult = ResultEvent<Boolean>()
    private val newcomerTasks = mutableListOf<TaskItem>()
    private var launchTab = 0
    private var lastError: TaskError? = null
    private var rewardInfo: TaskReward? = null

    private val navigator get() = ServiceLocator.getInstance().getService(TaskNavigator::class.java)
    private val center get() = TaskCenterStore.getInstance().data()

    /** The screen's launch extras: the tab to open is under key 30814. */
    fun setLaunchValue(extras: Bundle?) {
        launchTab = extras?.getInt(StringResources.getString(30814), 0) ?: 0
    }

    /** Loads the task centre; once it is there, the tabs are built and the launch tab is emitted. */
    fun refresh() {
        TaskApi.center { reply ->
            navigator.updateTaskCenterData(reply.toResult())
            if (reply.isSuccess()) tabsReady.value = launchTab
        }
    }

    fun retry() = loadTaskData()

    fun getTabsReady(): LiveData<Int> = tabsReady

    /** The tabs exist: their red dots can be shown. */
    fun onTabsReady() {
        redDot.value = center?.redDots?.any { it } ?: false
    }

    fun getRedDot(): LiveData<Boolean> = redDot

    fun hasFirstTabDot(): Boolean = center?.redDots?.getOrNull(0) ?: false
    fun hasSecondTabDot(): Boolean = center?.redDots?.getOrNull(1) ?: false
    fun hasThirdTabDot(): Boolean = center?.redDots?.getOrNull(2) ?: false

    /** Loads the check-in status into the CheckInStore. */
    fun loadTaskData() {
        TaskApi.checkInStatus { reply ->
            navigator.updateCheckInResponse(reply.toResult())
            loadResult.value = reply.isSuccess() && CheckInStore.getInstance().data() != null
        }
    }

    fun loadResult(): LiveData<Boolean> = loadResult

    /** Reloads the account, whose points the screen shows once they arrive. */
    fun refreshUserInfo() = AccountApi.queryUserInfo {}

    fun getLastError(): TaskError? = lastError

    fun getRewardInfo(): TaskReward? = rewardInfo

    // Daily tasks

    fun getTaskList(): MutableList<DailyTask>? = center?.dailyTasks

    fun isAccountLinked(): Boolean = SessionHolder.get().isAccountBound

    fun verifyTask(target: String, type: Int) = TaskApi.claimDaily(target, type) { deliver(it, rewardResult) }

    fun getRewardResult(): LiveData<Boolean> = rewardResult

    /** The granted reward is in the account: its points are reloaded. */
    fun consumeReward() = refreshUserInfo()

    fun getLastRewardTime(): Long = center?.lastRewardTime ?: 0

    fun getRewardInterval(): Long = center?.rewardInterval ?: 0

    // Newcomer tasks

    fun getNewcomerTasks(): List<TaskItem>? = newcomerTasks

    /** Fills the newcomer list from the task centre loaded last. */
    fun loadNewcomerTasks() {
        newcomerTasks.clear()
        center?.newcomerTasks?.let { newcomerTasks.addAll(it) }
    }

    /**
     * Asks the backend again which newcomer tasks are done and not yet claimed. The newcomer tab
     * reads them right after this call, so the reply is waited for.
     */
    fun refreshTaskStatus() = navigator.updateTaskCenterData(TaskApi.centerNow().toResult())

    /** Whether the newcomer task at [index] of the task centre loaded last is done, not yet claimed. */
    private fun isNewcomerDone(index: Int): Boolean = center?.newcomerTasks?.getOrNull(index)?.getStatus() == 1

    fun isFirstTaskDone(): Boolean = isNewcomerDone(0)
    fun isSecondTaskDone(): Boolean = isNewcomerDone(1)
    fun isThirdTaskDone(): Boolean = isNewcomerDone(2)

    fun claimReward(taskId: String, type: Int) = TaskApi.claimNewcomer(taskId, type) { deliver(it, claimResult) }

    fun getClaimResult(): LiveData<Boolean> = claimResult

    fun markRewardClaimed() = refreshUserInfo()

    private fun deliver(reply: RBResponseBean<TaskReward>, result: MutableLiveData<Boolean>) {
        rewardInfo = reply.data
        lastError = if (reply.isSuccess()) null else TaskError(reply.code, reply.msg)
        result.value = reply.isSuccess()
    }
}

/** The reply as the TaskNavigator takes it. */
fun <T> RBResponseBean<T>.toResult(): ResultWrapper<T> =
    if (isSuccess()) ResultWrapper.success(data) else ResultWrapper.error(code, msg)
