package app.core.manga.stats.core

import android.content.Context
import android.util.Log

/** Screen-view statistics. There is no analytics service here: each view goes to the log. */
class StatsTracker private constructor() {

    fun track(ctx: Context, code: Int) {
        Log.i("StatsTracker", "${ctx.javaClass.simpleName} viewed, code $code")
    }

    companion object {
        private val INSTANCE = StatsTracker()

        fun instance(): StatsTracker = INSTANCE
    }
}
