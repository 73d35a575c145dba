/*
 * Lets the tab strip be frozen. While the flag from setIsIntercept is set, the layout claims every
 * touch for itself, so no tab sees it.
 */
package com.nordalix.module_me.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

/** A TabLayout whose tabs can be locked: while intercepting, touches reach no tab. */
class InterceptTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    private var intercept = false

    fun setIsIntercept(intercept: Boolean) {
        this.intercept = intercept
    }

    /**
     * Returning true without calling super keeps the event away from the tab views and from the
     * strip's own scrolling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = intercept || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = intercept || super.onTouchEvent(ev)
}
