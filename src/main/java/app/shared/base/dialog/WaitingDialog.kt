package app.shared.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordalix.pockettoon.R

/** A dialog with a title, a message, cancel and confirm; confirm closes it and tells the listener its request code. */
class WaitingDialog(context: Context, private val requestCode: Int) : Dialog(context) {
    private val title: TextView
    private val message: TextView
    private val cancel: TextView
    private val confirm: TextView
    private var listener: OnDialogClickListener? = null

    init {
        setContentView(R.layout.dialog_waiting)
        title = findViewById(R.id.tv_waiting_title)
        message = findViewById(R.id.tv_waiting_message)
        cancel = findViewById(R.id.tv_waiting_cancel)
        confirm = findViewById(R.id.tv_waiting_confirm)
        cancel.setOnClickListener { dismiss() }
        confirm.setOnClickListener {
            dismiss()
            listener?.onDialogClick(requestCode)
        }
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    fun setMessageText(text: String) {
        message.text = text
    }

    fun setContentText(text: String) = setMessageText(text)

    /** Whether back and a tap outside close it. */
    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    fun setCancelVisible(visible: Boolean) {
        cancel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setConfirmVisible(visible: Boolean) {
        confirm.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setListener(l: OnDialogClickListener) {
        listener = l
    }

    interface OnDialogClickListener {
        fun onDialogClick(requestCode: Int)
    }
}
