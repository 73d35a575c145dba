package com.nordalix.bizlibrary.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text shown on [COLLAPSED_LINES] lines; a tap shows it whole, another folds it again. */
class RBExpandTextLayout(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var expanded = false

    init {
        setOnClickListener {
            expanded = !expanded
            applyLines()
        }
        applyLines()
    }

    fun setContent(text: String?) {
        this.text = text ?: ""
    }

    /** Folded and empty again. */
    fun reset() {
        expanded = false
        text = ""
        applyLines()
    }

    private fun applyLines() {
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }

    companion object {
        const val COLLAPSED_LINES = 2
    }
}
