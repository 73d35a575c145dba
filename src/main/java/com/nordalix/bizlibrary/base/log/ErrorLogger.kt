package com.nordalix.bizlibrary.base.log

import common.core.base.util.log.AppLogger

/** Records errors that are caught and dropped: they go to the app's log. */
object ErrorLogger {
    fun log(e: Throwable) = AppLogger.error(e)
}
