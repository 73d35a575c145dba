/*
 * A cover for a loading page whose spinner, message and retry button are switched on and off by
 * one private show method. showLoading shows only the spinner, showError shows the error text with
 * retry, and showEmpty shows the empty text. showContent and its three aliases hide the whole
 * cover. Callers register retry once and then call the show methods as the load moves on.
 */
package com.nordalix.bizlibrary.ui.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.nordalix.bizlibrary.R

/**
 * The cover of a page that loads: a spinner while loading, a message with a retry button on an
 * error, an empty-state message, and nothing (gone) once the content is there.
 */
class RBLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val progress = ProgressBar(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val retry = Button(context).apply { setText(R.string.loading_retry) }

    init {
        // Being clickable, the cover consumes taps while it is visible, so they do not reach the
        // page beneath it.
        isClickable = true
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(progress)
            addView(message)
            addView(retry)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnRetryListener(listener: () -> Unit) {
        retry.setOnClickListener { listener() }
    }

    fun showLoading() = show(loading = true, text = null, canRetry = false)

    fun showError() = show(loading = false, text = context.getString(R.string.loading_error), canRetry = true)

    fun showEmpty() = show(loading = false, text = context.getString(R.string.loading_empty), canRetry = false)

    /** The content is there: the cover goes. */
    fun showContent() {
        visibility = View.GONE
    }

    /**
     * hideLoading, complete and hide all do the same as showContent.
     */
    fun hideLoading() = showContent()

    fun complete() = showContent()

    fun hide() = showContent()

    private fun show(loading: Boolean, text: String?, canRetry: Boolean) {
        // This makes the cover visible again after showContent set it to GONE; without it, a later
        // showError or showLoading would show nothing.
        visibility = View.VISIBLE
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        // A null text hides the message, and showLoading passes null, so loading shows only the
        // spinner.
        message.visibility = if (text != null) View.VISIBLE else View.GONE
        message.text = text
        retry.visibility = if (canRetry) View.VISIBLE else View.GONE
    }
}
