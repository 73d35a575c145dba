package app.core.task.model

/** A refusal of the backend: its code and message. */
class TaskError(private val code: Int, val message: String?) {
    fun getCode(): Int? = code

    fun errorCode(): Int? = code
}
