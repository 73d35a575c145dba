package core.common.lib.analytics.events

import android.os.Bundle
import core.app.analytics.tracker.TrackerManager

/** Stand-in for the analytics SDK's events: each event goes to the log. */
object Events {
    fun send(userId: String, event: String, params: Bundle) {
        val values = params.keySet().sorted().joinToString(",") { "$it=${params.get(it)}" }
        TrackerManager.getInstance().log(event, "user=$userId $values")
    }
}
