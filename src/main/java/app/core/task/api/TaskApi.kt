package app.core.task.api

import app.api.response.CheckInStatusResp
import app.api.response.TaskCenterResp
import app.base.network.HttpClient
import app.core.task.model.TaskReward
import com.app.bizlibrary.net.data.zbeans.RBResponseBean

/** The task centre's API of the app's backend. Callbacks run on the main thread. */
object TaskApi {
    fun center(cb: (RBResponseBean<TaskCenterResp>) -> Unit) =
        HttpClient.enqueue("GET", "task/center", null, TaskCenterResp::class.java, cb)

    /** The task centre, waited for on this thread. */
    fun centerNow(): RBResponseBean<TaskCenterResp> = HttpClient.await("GET", "task/center", null, TaskCenterResp::class.java)

    fun checkInStatus(cb: (RBResponseBean<CheckInStatusResp>) -> Unit) =
        HttpClient.enqueue("GET", "task/checkin", null, CheckInStatusResp::class.java, cb)

    fun checkIn(cb: (RBResponseBean<TaskReward>) -> Unit) =
        HttpClient.enqueue("POST", "task/checkin", null, TaskReward::class.java, cb)

    /** Claims the extra bonus [itemId] ([type]: 1003, 1007 or 1015 for 3, 7 or 15 days). */
    fun claimBonus(type: Int, itemId: String?, cb: (RBResponseBean<TaskReward>) -> Unit) =
        HttpClient.enqueue("POST", "task/checkin/bonus", mapOf("type" to type, "itemId" to itemId), TaskReward::class.java, cb)

    /** Claims the reward of the daily task [target]. */
    fun claimDaily(target: String, type: Int, cb: (RBResponseBean<TaskReward>) -> Unit) =
        HttpClient.enqueue("POST", "task/daily/claim", mapOf("target" to target, "type" to type), TaskReward::class.java, cb)

    /** Claims the reward of the newcomer task [taskId]. */
    fun claimNewcomer(taskId: String, type: Int, cb: (RBResponseBean<TaskReward>) -> Unit) =
        HttpClient.enqueue("POST", "task/newcomer/claim", mapOf("taskId" to taskId, "type" to type), TaskReward::class.java, cb)
}
