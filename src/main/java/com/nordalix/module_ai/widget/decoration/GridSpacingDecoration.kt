/*
 * Gives every item half the spacing on each side, so two neighbours sit a full spacing apart; for
 * example, 16 px gives 8 on each side.
 */
package com.nordalix.module_ai.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The same space around every item of a grid. */
class GridSpacingDecoration(private val spacingInPixels: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacingInPixels / 2
        outRect.set(half, half, half, half)
    }
}
