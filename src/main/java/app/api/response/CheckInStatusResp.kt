package app.api.response

import app.core.task.model.CalendarDay
import app.core.task.model.CheckInItem

/**
 * This month's check-in: today's key ("yyyy-MM-dd"), the days signed, whether today is still open,
 * the calendar from day 1 and the extra bonuses for 3, 7 and 15 days, in that order.
 */
class CheckInStatusResp(
    val today: String = "",
    val signedDays: Int = 0,
    val canCheckIn: Boolean = false,
    val calendar: List<CalendarDay> = emptyList(),
    val bonuses: List<CheckInItem> = emptyList()
)
