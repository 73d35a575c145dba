/*
 * Shows text as a short toast in the given context.
 */
package app.modules.base.util

import android.content.Context
import android.widget.Toast

object ToastHelper {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
