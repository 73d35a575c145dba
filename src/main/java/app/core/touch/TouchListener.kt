package app.core.touch

import android.view.MotionEvent

/** A touch on the activity a listener registered with through [ActivityCallbacks]. */
interface TouchListener {
    fun onScreenTouch(ev: MotionEvent?)
}
