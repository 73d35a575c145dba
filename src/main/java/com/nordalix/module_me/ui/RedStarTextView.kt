/*
 * Puts an asterisk, coloured red by a span, in front of each non-empty label; the rest of the text
 * keeps the view's own colour.
 */
package com.nordalix.module_me.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/** The label of a required field: its text follows a red star. */
class RedStarTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null or empty text passes through unchanged, so a blank label shows no lone star.
        if (text.isNullOrEmpty()) return super.setText(text, type)
        // The text read back from the view includes the star, so setting that text again adds a
        // second star.
        val starred = SpannableStringBuilder("*").append(text)
        starred.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(starred, type)
    }
}
