package com.nordalix.common.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object LinkUtils {
    /** Copies [link] to the clipboard, to be pasted wherever the user sends it. */
    fun handle(activity: Activity, link: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, link))
    }
}
