package core.app.base.monitor.startup

import android.os.SystemClock

/** Measures the app's start-up from the moment [start] is called. */
class StartupMonitor private constructor() {

    var startTime: Long = 0
        private set

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun elapsed(): Long = SystemClock.elapsedRealtime() - startTime

    companion object {
        private val INSTANCE = StartupMonitor()

        @JvmStatic
        fun getInstance(): StartupMonitor = INSTANCE
    }
}
