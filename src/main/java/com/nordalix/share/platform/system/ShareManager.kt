/*
 * One shared instance, from getInstance, wraps text in a plain-text ACTION_SEND intent and opens
 * the system chooser.
 */
package com.nordalix.share.platform.system

import android.app.Activity
import android.content.Intent

/** Shares texts through the system share sheet. */
class ShareManager private constructor() {
    fun share(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser has no title and asks for an app each time instead of using a saved default.
        activity.startActivity(Intent.createChooser(send, null))
    }

    companion object {
        private val INSTANCE = ShareManager()

        @JvmStatic
        fun getInstance(): ShareManager = INSTANCE
    }
}
