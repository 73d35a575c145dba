package app.shared.base.dialog

import android.content.Context
import app.modules.base.dialog.TipDialog

/** A [TipDialog] that can also keep the user from closing it; confirm tells the listener its request code. */
class WaitingDialog(context: Context, requestCode: Int) : TipDialog(context, requestCode) {

    /** Whether back and a tap outside close it. */
    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    interface OnDialogClickListener : DialogListener
}
