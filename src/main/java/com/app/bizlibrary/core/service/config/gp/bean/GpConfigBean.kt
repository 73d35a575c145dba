package com.app.bizlibrary.core.service.config.gp.bean

/** The Google Play billing service: its configuration as JSON, sent at login. */
interface GpConfigBean {
    fun toJson(): String
}
