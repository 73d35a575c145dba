package app.suite.vip.stats.event.config

/** Analytics state of the VIP purchase: where the page was opened from. */
class TrackingConfig private constructor() {
    var referrerType: Int = 0

    companion object {
        private val instance = TrackingConfig()

        @JvmStatic
        fun getInstance(): TrackingConfig = instance
    }
}
