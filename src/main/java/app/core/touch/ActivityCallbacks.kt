package app.core.touch

import android.app.Activity
import android.view.MotionEvent

/** Keeps, per activity, the listeners that want its touches; the base activity hands each touch on. */
interface ActivityCallbacks {
    fun register(activity: Activity, listener: TouchListener)

    fun unregister(activity: Activity, listener: TouchListener)

    /** Tells the activity's listeners about a touch before the activity dispatches it. */
    fun dispatch(activity: Activity, ev: MotionEvent?)
}
