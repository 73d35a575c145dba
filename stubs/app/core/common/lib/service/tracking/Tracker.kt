package core.common.lib.service.tracking

import core.app.analytics.tracker.TrackerManager

/** Stand-in for the link-tracking SDK: each tracked link goes to the log. */
class Tracker private constructor() {

    fun track(type: String, id: String, value: String) {
        TrackerManager.getInstance().log("track", "$type $id $value")
    }

    fun trackTyped(code: Int, type: String, id: String, value: String) {
        TrackerManager.getInstance().log("track_typed", "$code $type $id $value")
    }

    companion object {
        val instance = Tracker()
    }
}
