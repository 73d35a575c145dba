package com.nordalix.module_manga.pcywbutil.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.nordalix.module_manga.R

/**
 * Covers regions of a page with solid mosaic blocks. The regions are in the page's own pixels
 * ([setMosaic] takes the page's shown size and offset); a tap on the view goes to the listener.
 */
open class MosaicView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val blocks = ArrayList<Rect>()
    private val paint = Paint().apply { color = mosaicColor }

    fun setMosaic(width: Int, height: Int, offsetX: Int, offsetY: Int, data: List<Rect>) {
        blocks.clear()
        data.forEach { blocks.add(Rect(it.left + offsetX, it.top + offsetY, it.right + offsetX, it.bottom + offsetY)) }
        layoutParams?.let {
            it.width = width
            it.height = height
        }
        invalidate()
    }

    fun setOnMosaicClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        blocks.forEach { canvas.drawRect(it, paint) }
    }

    companion object {
        private var mosaicColor = 0xFF9E9E9E.toInt()

        /** Takes the mosaic colour from the app's resources, before any mosaic is shown. */
        @JvmStatic
        fun initResources(res: Resources) {
            mosaicColor = ResourcesCompat.getColor(res, R.color.manga_mosaic, null)
        }
    }
}
