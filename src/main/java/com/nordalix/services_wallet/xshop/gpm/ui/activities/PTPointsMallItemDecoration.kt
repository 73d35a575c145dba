package com.nordalix.services_wallet.xshop.gpm.ui.activities

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class PTPointsMallItemDecoration: RecyclerView.ItemDecoration() {
    // Three columns: the first and last column get a wider margin on their outer edge
    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) {
        // Inner edges get 8 px each, so adjacent columns sit 8 + 8 = 16 px apart, matching the
        // outer edges.
        when (itemPosition % 3) {
            0 -> outRect.set(16,8,8,8)
            1 -> outRect.set(8,8,8,8)
            2 -> outRect.set(8,8,16,8)
        }
    }
}
