package app.platform.base.widget

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks the user to bind the account: a title, a message and two buttons, each reporting the
 * dialog's [code] to its listener (the confirm button as primary, the cancel one as secondary).
 */
class AccountBindDialog(context: Activity, private val code: Int) : Dialog(context) {

    interface AccountBindListener {
        fun onPrimaryClick(codeBind: Int)

        fun onSecondaryClick(codeBind: Int)
    }

    private var listener: AccountBindListener? = null
    private val titleView = TextView(context)
    private val messageView = TextView(context)
    private val confirm = Button(context).apply { setOnClickListener { listener?.onPrimaryClick(code) } }
    private val cancel = Button(context).apply { setOnClickListener { listener?.onSecondaryClick(code) } }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(titleView)
            addView(messageView)
            addView(confirm)
            addView(cancel)
        })
    }

    fun setTitleText(text: String) {
        titleView.text = text
    }

    fun setMessageText(text: String) {
        messageView.text = text
    }

    fun setConfirmText(text: String) {
        confirm.text = text
    }

    fun setCancelText(text: String) {
        cancel.text = text
    }

    fun setListener(listener: AccountBindListener) {
        this.listener = listener
    }
}
