/*
 * Stacks one text view per cover vertically over a page: setCovers clears the old views, shifts
 * the stack by the page's offset and sizes the layout to the page.
 */
package com.nordalix.module_manga.pcywbutil.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.comic.data.model.PrivacyInfo
import com.nordalix.module_manga.R

/** The text covers of a page (its translated texts), laid over the page at its size and offset. */
open class TextCoverLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setCovers(width: Int, height: Int, offsetX: Int, offsetY: Int, covers: List<PrivacyInfo>?) {
        removeAllViews()
        // The offset goes into the padding, so each cover starts at the page's shown corner rather
        // than at the layout's own corner.
        setPadding(offsetX, offsetY, 0, 0)
        covers?.forEach { cover ->
            addView(TextView(context).apply {
                text = cover.content
                setBackgroundResource(R.color.manga_cover_bg)
                setPadding(8, 4, 8, 4)
            })
        }
        layoutParams?.let {
            it.width = width
            it.height = height
        }
    }
}
