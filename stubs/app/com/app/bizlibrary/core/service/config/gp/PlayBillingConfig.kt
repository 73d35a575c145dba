package com.app.bizlibrary.core.service.config.gp

import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean

/**
 * Stand-in for Google Play billing, which can't be had here: billing is unavailable, so nothing
 * is ever bought or paid.
 */
class PlayBillingConfig : GpConfigBean {
    override fun toJson(): String = """{"billingAvailable":false,"purchases":[]}"""
}
