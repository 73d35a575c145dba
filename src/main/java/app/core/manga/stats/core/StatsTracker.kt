/*
 * Logs a screen view to the analytics tracker through one shared instance, with the caller
 * context's simple class name and the given code as the text.
 */
package app.core.manga.stats.core

import android.content.Context
import core.app.analytics.tracker.TrackerManager

/** Screen-view statistics, sent to the analytics service. */
class StatsTracker private constructor() {

    fun track(ctx: Context, code: Int) {
        TrackerManager.getInstance().log("screen_view", "${ctx.javaClass.simpleName} code $code")
    }

    companion object {
        private val INSTANCE = StatsTracker()

        fun instance(): StatsTracker = INSTANCE
    }
}
