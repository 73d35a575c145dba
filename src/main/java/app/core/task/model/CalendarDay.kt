package app.core.task.model

/** A day of the check-in calendar: its key ("yyyy-MM-dd"), the points a check-in gives, state 1 when signed. */
class CalendarDay(
    val key: String = "",
    val reward: Long = 0,
    private var state: Int = 0
) {
    /** The day of the month, from the key. */
    fun day(): Int = key.substring(8).toInt()

    fun checkState(): Int = state

    fun updateCheckState(state: Int) {
        this.state = state
    }
}
