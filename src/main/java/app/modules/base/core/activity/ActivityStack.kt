/*
 * Tracks live activities in creation order: onActivityCreated appends, onActivityDestroyed
 * removes, and the other callbacks do nothing. Readers get a snapshot copy.
 */
package app.modules.base.core.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The live activities, oldest first; the application registers it for the activity callbacks. */
object ActivityStack : Application.ActivityLifecycleCallbacks {

    private val stack = ArrayList<Activity>()

    /**
     * Returns a new list, so callers can iterate while activities are added or removed.
     */
    fun activities(): List<Activity> = ArrayList(stack)

    fun getActivities(): List<Activity> = activities()

    fun finishAll() {
        // Loops over that copy, so removals from stack in onActivityDestroyed cannot disturb the
        // iteration.
        activities().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
