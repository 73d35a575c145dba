package app.suite.vip.stats.event.config

/** Analytics state of the VIP purchase: where the page was opened from (its source type, under either name). */
class TrackingConfig private constructor() {
    var referrerType: Int = 0
    var sourceType: Int by this::referrerType

    companion object {
        private val instance = TrackingConfig()

        @JvmStatic
        fun getInstance(): TrackingConfig = instance
    }
}
