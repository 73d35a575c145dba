/*
 * A NestedScrollView whose scrolling can be switched off; while disabled, every scrollTo call is
 * ignored and the content keeps its current offset.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class NonScrollView(context: Context, attrs: AttributeSet?): NestedScrollView(context, attrs) {
    private var scrollEnabled = true
    override fun scrollTo(x: Int, y: Int) {
        if (scrollEnabled){
            super.scrollTo(x, y)
        }
    }

    fun setScrollToEnable(scrollable: Boolean){
        scrollEnabled = scrollable
    }
}
