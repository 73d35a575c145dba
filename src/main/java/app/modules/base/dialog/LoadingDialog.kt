/*
 * A spinner over one line of text in a dialog that cannot be cancelled. setLoadingText and its two
 * aliases only replace that text.
 */
package app.modules.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A progress dialog with one message, shown around a request. */
class LoadingDialog(context: Context) : Dialog(context) {

    private val message = TextView(context)

    init {
        // The back button cannot close it, so the owner must dismiss it.
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(message)
        })
    }

    fun setLoadingText(text: String) {
        message.text = text
    }

    fun setMessage(text: String) = setLoadingText(text)

    fun updateMessage(text: String) = setLoadingText(text)
}
