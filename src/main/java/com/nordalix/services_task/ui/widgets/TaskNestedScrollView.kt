/*
 * Touch events reach NestedScrollView only while scrolling is enabled. When it is off, both
 * interception and handling return false.
 */
package com.nordalix.services_task.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/** A NestedScrollView whose scrolling by touch can be turned off. */
class TaskNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    private var scrollEnabled = true

    fun setScrollToEnable(enable: Boolean) {
        scrollEnabled = enable
    }

    /**
     * Because of the short-circuit, the parent's handler is not called at all when scrolling is
     * off, so no drag is started.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onTouchEvent(ev)
}
