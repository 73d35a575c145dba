/*
 * Sends info messages and errors, with their stack traces, to Android's log under one tag.
 */
package common.core.base.util.log

import android.util.Log

/** The app's log. */
object AppLogger {
    private const val TAG = "App"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun error(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
