/*
 * Keeps each activity's touch listeners and passes every dispatched touch to them in registration
 * order.
 */
package com.nordalix.pockettoon

import android.app.Activity
import android.view.MotionEvent
import app.core.touch.ActivityCallbacks
import app.core.touch.TouchListener
import java.util.WeakHashMap

/** The touch listeners of each live activity. */
class AppActivityCallbacks : ActivityCallbacks {
    /**
     * Weak keys drop an activity's entry once nothing else holds the activity.
     */
    private val listeners = WeakHashMap<Activity, MutableList<TouchListener>>()

    override fun register(activity: Activity, listener: TouchListener) {
        listeners.getOrPut(activity) { ArrayList() }.add(listener)
    }

    override fun unregister(activity: Activity, listener: TouchListener) {
        listeners[activity]?.remove(listener)
    }

    override fun dispatch(activity: Activity, ev: MotionEvent?) {
        // A copy is iterated, so a listener may unregister during dispatch.
        listeners[activity]?.toList()?.forEach { it.onScreenTouch(ev) }
    }
}
