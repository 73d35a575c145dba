package app.platform.base.framework.service.locator

import android.app.Activity
import android.content.Intent

/**
 * The app's one service registry: each interface maps to the implementation the application
 * registers at start. Every lookup spelling the callers use is the same lookup.
 */
class ServiceLocator private constructor() {

    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> register(cls: Class<T>, implementation: T) {
        services[cls] = implementation
    }

    fun <T> getService(cls: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (services[cls] ?: throw IllegalStateException("No service registered for ${cls.name}")) as T
    }

    fun <T> get(cls: Class<T>): T = getService(cls)

    fun <T> find(cls: Class<T>): T = getService(cls)

    fun <T> service(cls: Class<T>): T = getService(cls)

    fun <T> page(cls: Class<T>): T = getService(cls)

    fun <T> resolve(cls: Class<T>): T = getService(cls)

    /** A request that starts the Activity class [cls]. */
    fun open(cls: Class<*>): PageRequest = PageRequest(cls)

    class PageRequest(private val cls: Class<*>) {
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, cls), requestCode)
        }
    }

    companion object {
        @JvmField
        val instance = ServiceLocator()

        @JvmStatic
        fun instance(): ServiceLocator = instance

        @JvmStatic
        fun get(): ServiceLocator = instance

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}
