/*
 * Static accessors for the platform service registry: all five return the same Registry.instance
 * and keep no state, and the private constructor blocks instances.
 */
package app.modules.base.core.router

import app.platform.base.framework.service.locator.ServiceLocator as Registry

/** Looks services up in the app's one registry ([Registry]). */
class Navigator private constructor() {

    /**
     * It has the same name as the registry itself, which is why the import is aliased.
     */
    object ServiceLocator {
        @JvmStatic
        fun get(): Registry = Registry.instance

        @JvmStatic
        fun getInstance(): Registry = Registry.instance
    }

    companion object {
        @JvmStatic
        fun instance(): Registry = Registry.instance

        @JvmStatic
        fun get(): Registry = Registry.instance

        @JvmStatic
        fun getInstance(): Registry = Registry.instance
    }
}
