package app.platform.task.model

/**
 * A daily task: type 0 is done elsewhere ([action] says where), type 1 is claimed here once
 * finished; [target] names it to the backend; state 0 open, 1 finished, 2 claimed.
 */
class DailyTask(
    private val target: String? = null,
    val title: String? = null,
    private val type: Int = 0,
    private val action: Int = 0,
    private var progress: Int = 0,
    private val goal: Int = 1,
    val reward: Long = 0,
    private var state: Int = 0
) {
    fun getTarget(): String? = target
    fun getType(): Int = type
    fun getAction(): Int = action
    fun getProgress(): Int = progress
    fun getGoal(): Int = goal
    fun getState(): Int = state

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun setState(state: Int) {
        this.state = state
    }
}
