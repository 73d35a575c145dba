package app.base.network.result

/** The outcome of a network call: its data on success, else the error code and message. */
class ResultWrapper<T>(val isSuccess: Boolean, val data: T? = null, val code: Int = 0, val message: String? = null) {
    companion object {
        fun <T> success(data: T?): ResultWrapper<T> = ResultWrapper(true, data)
        fun <T> error(code: Int, message: String?): ResultWrapper<T> = ResultWrapper(false, null, code, message)
    }
}
