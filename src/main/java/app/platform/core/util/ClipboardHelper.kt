/*
 * Copies a TextView's current text to the system clipboard as unlabeled plain text, replacing the
 * clip that was there.
 */
package app.platform.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView

object ClipboardHelper {
    fun copy(context: Context, view: TextView) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, view.text))
    }
}
