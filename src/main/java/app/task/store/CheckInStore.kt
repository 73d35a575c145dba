package app.task.store

import app.api.response.CheckInStatusResp
import app.base.network.result.ResultWrapper

/** Holds the last check-in status the backend sent; a failed load keeps it. */
class CheckInStore private constructor() {
    private var data: CheckInStatusResp? = null

    fun updateCheckIn(data: ResultWrapper<CheckInStatusResp>) {
        if (data.isSuccess) this.data = data.data
    }

    /** The last status loaded, or null before the first success. */
    fun data(): CheckInStatusResp? = data

    fun isAvailable(): Boolean = data() != null

    companion object {
        private val INSTANCE = CheckInStore()

        @JvmStatic
        fun getInstance(): CheckInStore = INSTANCE
    }
}
