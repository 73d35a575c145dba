package com.app.bizlibrary.net.data.zbeans

/** A backend reply: code 0 is success; [statusCode] is the HTTP status. */
class RBResponseBean<T>(val code: Int = -1, val msg: String? = null, var data: T? = null) {
    @Transient
    var statusCode: Int = 0

    @get:JvmName("successProp")
    val isSuccess: Boolean
        get() = code == 0

    fun isSuccess(): Boolean = code == 0
}
