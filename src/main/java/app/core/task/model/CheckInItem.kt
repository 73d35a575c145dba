package app.core.task.model

/** An extra check-in bonus: claimable once [days] days are signed; status 0 not reached, 1 claimable, 2 claimed. */
class CheckInItem(
    private val itemId: String? = null,
    private val days: Int = 0,
    private val status: Int = 0,
    private val bonus: Long = 0
) {
    fun itemId(): String? = itemId

    fun days(): Int = days

    fun status(): Int = status

    /** The points the bonus gives. */
    fun bonus(): Long = bonus
}
