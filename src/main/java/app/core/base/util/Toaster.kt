package app.core.base.util

import android.content.Context
import app.modules.base.util.ToastHelper

/** Shows a short toast. */
object Toaster {
    fun show(context: Context, text: String) = ToastHelper.show(context, text)
}
