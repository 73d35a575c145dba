/*
 * Draws a thin track, a filled part in proportion to the signed days, and one circle per bonus
 * item. setIconList triggers a redraw but setCheckInDays does not. A new day count therefore shows
 * only when the icon list is set after it, or on the view's next redraw.
 */
package com.nordalix.services_task.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.core.task.R
import app.core.task.model.CheckInItem

/**
 * The days signed this month as a bar up to the last bonus (15 days), with a mark at each bonus's
 * day: filled once reached.
 */
class RBCheckInProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.task_btn_disabled_text) }
    private val done = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.accent) }
    private var days = 0
    private var icons: List<CheckInItem> = emptyList()

    fun setCheckInDays(days: Int) {
        this.days = days
    }

    fun setIconList(list: List<CheckInItem>?) {
        icons = list ?: emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The scale ends at the largest bonus day, or at 15 with no items. With items at 3, 7 and
        // 15 and 7 days signed, 7/15 of the width is filled and the circles at 3 and 7 are filled.
        val max = icons.maxOfOrNull { it.days() } ?: 15
        // The circles take a quarter of the height as radius. The track is inset by that radius at
        // both ends so the end circles are not clipped.
        val radius = height / 4f
        val left = radius
        val width = width - 2 * radius
        val middle = height / 2f
        // The bar reaches radius/3 above and below the middle.
        canvas.drawRect(left, middle - radius / 3, left + width, middle + radius / 3, track)
        // Days past the last bonus are capped at max, so the fill never runs beyond the track.
        canvas.drawRect(left, middle - radius / 3, left + width * days.coerceAtMost(max) / max, middle + radius / 3, done)
        icons.forEach { canvas.drawCircle(left + width * it.days() / max, middle, radius, if (days >= it.days()) done else track) }
    }
}
