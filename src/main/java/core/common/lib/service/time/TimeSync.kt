package core.common.lib.service.time

/** How far the device clock runs ahead of the backend's, in ms. */
class TimeSync private constructor() {

    @Volatile
    var offset: Long = 0
        private set

    fun sync(serverTime: Long) {
        offset = System.currentTimeMillis() - serverTime
    }

    companion object {
        val instance = TimeSync()
    }
}
