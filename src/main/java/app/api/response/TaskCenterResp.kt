package app.api.response

import app.platform.task.model.DailyTask
import com.nordalix.services_task.model.TaskItem

/**
 * The task centre as the backend serves it: whether its entry shows, a red dot per tab (check-in,
 * daily, newcomer), the daily and newcomer task lists, and the rewarded-ad task's timing.
 */
class TaskCenterResp(
    val show: Boolean = false,
    val redDots: List<Boolean> = emptyList(),
    val dailyTasks: MutableList<DailyTask> = mutableListOf(),
    val newcomerTasks: MutableList<TaskItem> = mutableListOf(),
    val lastRewardTime: Long = 0,
    val rewardInterval: Long = 0
)
