/*
 * Watches every touch passing through this FrameLayout to detect taps, without consuming any: each
 * event still goes to super. DOWN records the raw start point, MOVE tracks the farthest distance
 * from it and may post a checkTap 200 ms later, and UP decides from moveCount or the largest
 * distances. Whichever of checkTap and UP fires the tap first clears downEvent, so the other stays
 * silent. UP and any other action reset the tracked distances, and exceptions are logged rather
 * than thrown.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.nordalix.bizlibrary.base.log.ErrorLogger
import com.nordalix.bizlibrary.common.AppEnv

import kotlin.math.abs

class RBRvBotReadingHost constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        // Referencing the AppEnv object forces its initialization when this view is constructed.
        AppEnv
    }

    /** 点击时记录按下点 */
    private var downEvent : MotionEvent? = null

    /**
     * Holds a copy from MotionEvent.obtain, since checkTap reads its raw coordinates up to 200 ms
     * after dispatch.
     */
    private var lastEvent : MotionEvent? = null

    /** 记录按下时的原始坐标 */
    private var downX: Float = 0f
    private var downY: Float = 0f

    /** 移动距离阈值（像素） */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** 记录移动过的最远距离 */
    private var maxDeltaX = 0f
    private var maxDeltaY = 0f

    fun resetGesture() {
        maxDeltaX = 0f
        maxDeltaY = 0f
        downX = 0f
        downY = 0f
    }

    /** 移动次数 */
    private var moveCount: Int = 0

    /** 单击时的回调 */
    private var onTapCallback: (() -> Unit)? = null

    fun setOnTapCallback(callback: (()-> Unit)?) {
        onTapCallback = callback
    }

    /** 副回调 */
    private lateinit var secondaryCallback: (()->Unit)

    fun setSecondaryCallback(callback: (() -> Unit)) {
        this.secondaryCallback = callback
    }

    fun setDoNotInterceptTouchEvent(canIntercept : Boolean) {

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Start coordinates come from the first DOWN of a gesture; a repeated DOWN
                    // while still tracking keeps them.
                    if (downEvent == null) {
                        // 按下时记录坐标
                        downX = ev.rawX
                        downY = ev.rawY
                    }
                    // Used only as a flag: non-null means a gesture is being tracked.
                    downEvent = ev
                    lastEvent = MotionEvent.obtain(ev)
                    moveCount = 0
                }

                MotionEvent.ACTION_MOVE -> {
                    lastEvent = MotionEvent.obtain(ev)
                    if (downEvent == null) {
                        // 没有按下的话，直接返回
                        return super.dispatchTouchEvent(ev)
                    }
                    val currentX = ev.rawX
                    val currentY = ev.rawY
                    val deltaX = abs(currentX - downX)
                    val deltaY = abs(currentY - downY)

                    if (maxDeltaX < deltaX) {
                        maxDeltaX = deltaX
                    }
                    if (maxDeltaY < deltaY) {
                        maxDeltaY = deltaY
                    }

                    // At most one check is pending at a time. Either axis under the slop schedules
                    // it; with slop 8, deltas (20, 3) qualify because 3 < 8.
                    if (!tapCheckPending) {
                        if (deltaX < touchSlop || deltaY < touchSlop ) {
                            // 200 毫秒后检查是否为单击
                            tapCheckPending = true
                            this.postDelayed(
                                {
                                    checkTap()
                                },200)
                        }
                    } else {
                        // Counts only the MOVEs that arrive while a check is pending.
                        moveCount += 1
                    }
                }

                MotionEvent.ACTION_UP -> {
                    lastEvent = MotionEvent.obtain(ev)
                    if (downEvent != null) {
                        // Exactly one MOVE after scheduling gives a tap regardless of distance;
                        // otherwise both maxima must stay below the slop, so with slop 8, (5, 7)
                        // taps and (5, 9) does not.
                        if (moveCount == 1) {
                            // 只产生了一次移动
                            onTapCallback?.invoke()
                        } else if (maxDeltaX < touchSlop && maxDeltaY < touchSlop
                            && (maxDeltaX >= 0f || maxDeltaY >= 0f)) {
                            // 都判定成单击事件
                            onTapCallback?.invoke()
                        }
                    }
                    // A pending checkTap sees this null and returns without firing.
                    downEvent = null
                    resetGesture()
                    moveCount = 0
                }

                else -> {
                    // Other actions, such as CANCEL, stop tracking without a tap.
                    downEvent = null
                    resetGesture()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        // Tap detection never consumes events; children still get each one through super.
        return super.dispatchTouchEvent(ev)
    }

    private var tapCheckPending = false

    /**
     * If UP already arrived, downEvent is null and this does nothing. Otherwise a tap here ends
     * tracking, so the later UP fires no second tap; without a tap the UP still decides.
     */
    private fun checkTap() {
        // Cleared first, so the next MOVE can schedule a new check even when this one returns
        // early.
        tapCheckPending = false
        downEvent ?: return

        val lastX = lastEvent?.rawX ?: 0f
        val lastY = lastEvent?.rawY ?: 0f
        var deltaX = abs(lastX - downX)
        var deltaY = abs(lastY - downY)

        // Movement must be strictly above zero on both axes. Example: with slop 8, deltas (2, 3)
        // tap here, but (0, 3) are left to the UP.
        if (deltaX < touchSlop && deltaY < touchSlop
            && deltaX > 0f && deltaY > 0f) {
            downEvent = null
            resetGesture()
            onTapCallback?.invoke()
            moveCount = 0
        }
    }
}
