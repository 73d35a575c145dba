package app.shared.ai.model

/** An AI picture style. */
class Style(val id: Int = 0, val name: String? = null)

/** The styles and the prompt ideas (inspirations) the backend offers. */
class StyleList(val styles: List<Style>? = null, val inspirations: MutableList<String>? = null)

/** The user's generations: [used] of the daily [count], whether no prompt is needed, whether one runs. */
class UsageInfo(val used: Int = 0, val count: Int = 0, val promptNotRequired: Boolean = false, val generating: Boolean = false) {
    val usedCount: Int get() = used
    val totalCount: Int get() = count
}

/** A generation task: its [state] (1 queued, 2 done, 3 failed) and its place in the queue ([progress]). */
class Task(val id: String? = null, val state: Int = 0, val progress: Int = 0)

/** The style and prompt of the last generation. */
class StyleDetail(val styleId: Int, val prompt: String)

/** Where a task's artwork is kept. */
open class AITaskProgress(private val keyId: String? = null) {
    fun getKeyId(): String? = keyId
}

/** A task as the queue reports it: how many tasks wait before it. */
class AITaskResult(private val waitCount: Int = 0, private val waiting: Boolean = false, keyId: String? = null) : AITaskProgress(keyId) {
    fun getWaitCount(): Int = waitCount

    fun isWaiting(): Boolean = waiting
}
