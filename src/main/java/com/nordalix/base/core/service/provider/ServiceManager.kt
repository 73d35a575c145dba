package com.nordalix.base.core.service.provider

import app.platform.base.framework.service.locator.ServiceLocator

/** Looks services up in the app's one registry ([ServiceLocator]). */
class ServiceManager private constructor() {

    fun <T> getService(cls: Class<T>): T = ServiceLocator.getInstance().getService(cls)

    companion object {
        private val INSTANCE = ServiceManager()

        @JvmStatic
        fun getInstance(): ServiceManager = INSTANCE
    }
}
