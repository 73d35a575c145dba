package app.suite.vip.stats.event.session

/** Analytics state of the current VIP purchase session: its source. */
class TrackingSession private constructor() {
    var sourceType: Int = 0

    companion object {
        private val instance = TrackingSession()

        @JvmStatic
        fun getInstance(): TrackingSession = instance
    }
}
