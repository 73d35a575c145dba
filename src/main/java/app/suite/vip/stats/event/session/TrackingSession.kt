package app.suite.vip.stats.event.session

/** Analytics state of the current VIP purchase session: the one VIP tracking state. */
typealias TrackingSession = app.suite.vip.stats.event.config.TrackingConfig
