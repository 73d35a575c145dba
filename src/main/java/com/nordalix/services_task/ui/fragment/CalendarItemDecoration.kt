/*
 * Gives every cell of the calendar's RecyclerView equal spacing on all four sides.
 */
package com.nordalix.services_task.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps a small gap around each calendar cell. */
class CalendarItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This is 2dp in pixels, truncated by toInt: density 3.0 gives 6px, and 0.75 gives 1px.
        val gap = (2 * view.resources.displayMetrics.density).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
