/*
 * Checks that NonScrollView ignores both scrollTo and smoothScrollTo while
 * setScrollToEnable(false) is in effect, keeps the offset it had, and scrolls again once the flag
 * is true.
 */
package com.nordalix.bizlibrary.ui

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NonScrollViewTest {

    @Test
    fun scrollingIsFrozenWhileDisabled() {
        val context = RuntimeEnvironment.getApplication()
        val view = NonScrollView(context, null)
        view.addView(View(context).apply { minimumHeight = 1000 })
        // A child with a minimum height of 1000 in a frame 200 high leaves 800 pixels of scroll
        // range. Both 300 and 500 are reachable, so a stuck offset can only come from the disabled
        // flag.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 200)

        view.scrollTo(0, 300)
        assertEquals(300, view.scrollY)

        view.setScrollToEnable(false)
        view.scrollTo(0, 500)
        view.smoothScrollTo(0, 0)
        assertEquals(300, view.scrollY)

        view.setScrollToEnable(true)
        view.scrollTo(0, 500)
        assertEquals(500, view.scrollY)
    }
}
