package com.nordalix.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView

/** Copies a view's text to the clipboard. */
object ClipboardUtil {
    fun copy(context: Context, view: TextView) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, view.text))
    }
}
