/*
 * Reads the check-in status from the shared store again on every call. When the store holds
 * nothing, it falls back to false, 0, an empty key or null. Today's check-in and the bonus claims
 * go through the task API. Each callback stores the granted reward and the error, then posts the
 * outcome on a one-time result event. Both the reward and the error are set before the event
 * fires, so the screen can read them once it does.
 */
package app.core.task.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.task.api.TaskApi
import app.core.task.model.CalendarDay
import app.core.task.model.CheckInItem
import app.core.task.model.TaskError
import app.core.task.model.TaskReward
import app.task.store.CheckInStore

/**
 * The check-in page: this month's status as loaded last (CheckInStore), today's check-in and the
 * claims of the 3-, 7- and 15-day bonuses through the backend.
 */
class CheckInViewModel : ViewModel() {

    private val checkInResult = ResultEvent<Boolean>()
    private val receive3DaysResult = ResultEvent<Boolean>()
    private val receive7DaysResult = ResultEvent<Boolean>()
    private val receive15DaysResult = ResultEvent<Boolean>()
    private var checkInReward: TaskReward? = null
    private var extraBonusReward: TaskReward? = null
    private var lastError: TaskError? = null

    private val status get() = CheckInStore.getInstance().data()

    fun canCheckIn(): Boolean = status?.canCheckIn ?: false

    fun signedDays(): Int = status?.signedDays ?: 0

    fun todayKey(): String = status?.today ?: ""

    fun calendarList(): List<CalendarDay>? = status?.calendar

    fun extraBonusList(): List<CheckInItem>? = status?.bonuses

    fun checkIn() {
        TaskApi.checkIn { reply ->
            checkInReward = reply.data
            // A success clears the error, so lastError describes whichever reply arrived last,
            // check-in or bonus.
            lastError = if (reply.isSuccess()) null else TaskError(reply.code, reply.msg)
            checkInResult.value = reply.isSuccess()
        }
    }

    fun checkInResult(): LiveData<Boolean> = checkInResult

    fun checkInReward(): TaskReward? = checkInReward

    /** Claims a bonus; [type] 1003, 1007 or 1015 answers on the 3-, 7- or 15-day result. */
    fun receiveExtraBonus(type: Int, itemId: String?) {
        TaskApi.claimBonus(type, itemId) { reply ->
            extraBonusReward = reply.data
            lastError = if (reply.isSuccess()) null else TaskError(reply.code, reply.msg)
            // The type picks the event: 1003 and 1007 get their own, and any other value, such as
            // 1015, gets the 15-day one.
            when (type) {
                1003 -> receive3DaysResult
                1007 -> receive7DaysResult
                else -> receive15DaysResult
            }.value = reply.isSuccess()
        }
    }

    fun receive3DaysResult(): LiveData<Boolean> = receive3DaysResult
    fun receive7DaysResult(): LiveData<Boolean> = receive7DaysResult
    fun receive15DaysResult(): LiveData<Boolean> = receive15DaysResult

    fun extraBonusReward(): TaskReward? = extraBonusReward

    fun lastError(): TaskError? = lastError
}
