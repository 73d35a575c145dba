package com.nordalix.services_task.model

/**
 * A newcomer task: type 6 first recharge, 7 VIP viewing card, 8 wallet; status 0 open, 1 claimable,
 * 2 claimed.
 */
class TaskItem(
    private val taskId: String? = null,
    val title: String? = null,
    private val type: Int = 0,
    val reward: Long = 0,
    private var status: Int = 0,
    private var progressStatus: Int = 0
) {
    fun getTaskId(): String? = taskId
    fun getType(): Int = type
    fun getStatus(): Int = status

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setProgressStatus(progressStatus: Int) {
        this.progressStatus = progressStatus
    }
}
