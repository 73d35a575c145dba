/*
 * Lays out six items in a three-column grid with PTPointsMallItemDecoration and checks the insets
 * it gives each cell.
 */
package com.nordalix.services_wallet.xshop.gpm.ui.activities

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PTPointsMallItemDecorationTest {

    @Test
    fun outerColumnsGetTheWiderOuterMargin() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context)
        // Three columns over six items make two rows, so positions 0 and 3 start a row and
        // positions 2 and 5 end one.
        val layoutManager = GridLayoutManager(context, 3)
        recycler.layoutManager = layoutManager
        recycler.addItemDecoration(PTPointsMallItemDecoration())
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 6
        }
        // Measuring and laying out at 600 by 800 fits both 40-pixel rows, so every position has a
        // child view to inspect.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 600, 800)

        // Outer columns get 16 on their outer side and 8 on their inner side, while the middle
        // column gets 8 on both. For example, position 2 (third column) gives left 8 and right 16.
        val expected = listOf(16 to 8, 8 to 8, 8 to 16, 16 to 8, 8 to 8, 8 to 16)
        expected.forEachIndexed { position, (left, right) ->
            val child = layoutManager.findViewByPosition(position)!!
            assertEquals("left of $position", left, layoutManager.getLeftDecorationWidth(child))
            assertEquals("right of $position", right, layoutManager.getRightDecorationWidth(child))
            // Every cell gets a top inset of 8, the first row included.
            assertEquals(8, layoutManager.getTopDecorationHeight(child))
        }
    }
}
