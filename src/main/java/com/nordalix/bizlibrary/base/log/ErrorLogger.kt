package com.nordalix.bizlibrary.base.log

import android.util.Log

/** Records errors that are caught and dropped; there is no crash-report service here: they go to the log. */
object ErrorLogger {
    fun log(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }
}
