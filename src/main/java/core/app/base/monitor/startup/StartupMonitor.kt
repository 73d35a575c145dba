package core.app.base.monitor.startup

import android.os.SystemClock

/** Marks the moment the app's start-up begins ([start]). */
class StartupMonitor private constructor() {

    private var startTime: Long = 0

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private val INSTANCE = StartupMonitor()

        @JvmStatic
        fun getInstance(): StartupMonitor = INSTANCE
    }
}
