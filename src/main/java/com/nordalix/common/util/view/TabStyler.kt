package com.nordalix.common.util.view

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/** The look of a text tab: state 1 = selected (bold title), 0 = normal. */
object TabStyler {
    fun style(tab: TabLayout.Tab, state: Int) {
        val view = tab.view
        for (i in 0 until view.childCount) {
            (view.getChildAt(i) as? TextView)?.setTypeface(null, if (state == 1) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
