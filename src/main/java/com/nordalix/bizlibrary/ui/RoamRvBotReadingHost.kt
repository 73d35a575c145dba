/*
 * Watches every touch passing through this FrameLayout and calls onTap when a gesture counts as a
 * tap, while still passing each event on unchanged to super.dispatchTouchEvent. On down it records
 * the raw origin. Moves update the largest x and y offsets, a move count and a copy of the latest
 * event. A tap is found either by a check that runs 200 ms after an early move or at ACTION_UP.
 * The delayed check clears downEvent, so a tap found there is not reported again on up.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.nordalix.bizlibrary.env.AppEnv
import com.nordalix.bizlibrary.util.log.ErrorLog
import kotlin.math.abs

class RoamRvBotReadingHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The scaled touch slop in pixels, used as the limit below which an offset still counts as a
     * tap.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var moveCount = 0
    private var maxDx = 0f
    private var maxDy = 0f
    /**
     * Non-null while a gesture is in progress; cleared on up, on any other action, or by a delayed
     * tap.
     */
    private var downEvent: MotionEvent? = null
    private var downX = 0f
    private var downY = 0f
    private var lastEvent: MotionEvent? = null
    /**
     * Allows only one delayed check at a time; while one is pending, each further move increments
     * moveCount instead.
     */
    private var tapCheckPending = false
    private var onTap: (() -> Unit)? = null
    private var longPressCallback: (() -> Unit)? = null

    init {
        // Touches the shared object so its class gets loaded
        AppEnv
    }

    fun setOnTap(onTap: (() -> Unit)?) {
        this.onTap = onTap
    }

    fun setLongPressCallback(callback: () -> Unit) {
        longPressCallback = callback
    }

    /**
     * Leaves moveCount and downEvent as they are; callers reset those separately.
     */
    fun resetTracking() {
        maxDx = 0f
        maxDy = 0f
        downX = 0f
        downY = 0f
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        try {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The origin is taken only when no gesture is active, so a second down before
                    // an up keeps the first origin.
                    if (downEvent == null) {
                        downX = event.rawX
                        downY = event.rawY
                    }
                    downEvent = event
                    // A copy is kept because the delayed check reads it after this dispatch has
                    // returned.
                    lastEvent = MotionEvent.obtain(event)
                    moveCount = 0
                }

                MotionEvent.ACTION_MOVE -> {
                    lastEvent = MotionEvent.obtain(event)
                    if (downEvent != null) {
                        val curX = event.rawX; val curY = event.rawY
                        // Offsets are measured in raw screen coordinates from the recorded origin.
                        val dx = abs(curX - downX); val dy = abs(curY - downY)
                        if (maxDx < dx) maxDx = dx
                        if (maxDy < dy) maxDy = dy
                        if (!tapCheckPending) {
                            if (dx < touchSlop || dy < touchSlop) {
                                tapCheckPending = true
                                // Re-check the pointer position shortly after; a tiny offset still counts as a tap
                                postDelayed({
                                    tapCheckPending = false
                                    if (downEvent != null) {
                                        val cx = lastEvent?.rawX ?: 0f; val cy = lastEvent?.rawY ?: 0f
                                        val cdx = abs(cx - downX); val cdy = abs(cy - downY)
                                        // Tap only if the last pointer is within the slop and
                                        // nonzero on both axes: with down at (100,100) and a slop
                                        // of 8, (103,105) taps, (100,104) is left to ACTION_UP.
                                        if (cdx < touchSlop && cdy < touchSlop && cdx > 0 && cdy > 0) {
                                            downEvent = null; resetTracking()
                                            onTap?.invoke(); moveCount = 0
                                        }
                                    }
                                }, 200)
                            }
                        } else moveCount++
                    }
                }

                MotionEvent.ACTION_UP -> {
                    lastEvent = MotionEvent.obtain(event)
                    // Worked example with a slop of 8: 3 counted moves with largest offsets 5 and
                    // 2 give a tap; a largest dx of 12 does not.
                    if (downEvent != null) {
                        // Few moves, or all movement within the touch slop, is treated as a tap
                        if (moveCount <= 1) onTap?.invoke()
                        else if (maxDx < touchSlop && maxDy < touchSlop && (maxDx >= 0f || maxDy >= 0f)) onTap?.invoke()
                    }
                    // All tracking state is reset after every up, whether or not a tap fired.
                    downEvent = null; resetTracking(); moveCount = 0
                }

                else -> {
                    // Any other action, such as cancel, ends tracking without a tap. moveCount is
                    // reset by the next ACTION_DOWN.
                    resetTracking(); downEvent = null
                }
            }
        } catch (e: Exception) {
            // Failures in tracking or in onTap during dispatch are logged and do not stop the
            // event from reaching children. The delayed check runs later, outside this try.
            ErrorLog.record(e)
        }
        // Events are always passed on, so tap detection never consumes a touch.
        return super.dispatchTouchEvent(event)
    }

    fun setDoNotInterceptTouchEvent(canIntercept: Boolean) {
        // Intentionally a no-op
    }
}
