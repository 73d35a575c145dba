package app.platform.base.widget

import android.app.Activity
import app.modules.base.dialog.TipDialog

/**
 * Asks the user to bind the account: a TipDialog whose two buttons each report the dialog's code
 * to its listener (the confirm button as primary, the cancel one as secondary).
 */
class AccountBindDialog(context: Activity, code: Int) : TipDialog(context, code) {

    interface AccountBindListener {
        fun onPrimaryClick(codeBind: Int)

        fun onSecondaryClick(codeBind: Int)
    }

    fun setListener(listener: AccountBindListener) = setListener(object : DialogListener {
        override fun onDialogAction(actionCode: Int) = listener.onPrimaryClick(actionCode)

        override fun onDialogCancel(requestCode: Int) = listener.onSecondaryClick(requestCode)
    })
}
