package app.task.store

import app.api.response.TaskCenterResp
import app.base.network.result.ResultWrapper

/** Holds the last task centre the backend sent; a failed load keeps it. */
class TaskCenterStore private constructor() {
    private var data: TaskCenterResp? = null

    fun updateData(data: ResultWrapper<TaskCenterResp>) {
        if (data.isSuccess) this.data = data.data
    }

    /** The last task centre loaded, or null before the first success. */
    fun data(): TaskCenterResp? = data

    /** The entry shows once the backend said so. */
    fun canShow(): Boolean = data()?.show ?: false

    companion object {
        private val INSTANCE = TaskCenterStore()

        @JvmStatic
        fun getInstance(): TaskCenterStore = INSTANCE
    }
}
