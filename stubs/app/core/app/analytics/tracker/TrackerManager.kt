package core.app.analytics.tracker

import android.app.Application
import android.util.Log

/** Stand-in for the analytics SDK, which can't be had here: every event goes to the log. */
class TrackerManager private constructor() {

    fun init(app: Application) {
        log("init", app.packageName)
    }

    fun log(event: String, detail: String) {
        Log.i(TAG, "$event $detail")
    }

    companion object {
        const val TAG = "Analytics"
        private val INSTANCE = TrackerManager()

        @JvmStatic
        fun getInstance(): TrackerManager = INSTANCE
    }
}
