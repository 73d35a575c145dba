package app.modules.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lib.app.common.util.callback.LoginCallback

/**
 * A tip: a title, a message, a confirm button and an optional cancel button. Confirm reports the
 * dialog's [requestCode] to its listener and callback, then closes the dialog (unless told not to);
 * cancel closes it and reports the code to the listener's onDialogCancel.
 */
open class TipDialog(context: Context, private val requestCode: Int) : Dialog(context) {

    /** Told of a confirm with the dialog's request code; each caller overrides its own spelling. */
    interface DialogListener {
        fun onDialogAction(actionCode: Int) {}
        fun onDialogClick(id: Int) {}
        fun onPermissionResult(requestCode: Int) {}

        /** Told of a cancel (after the dialog closed) with the dialog's request code. */
        fun onDialogCancel(actionCode: Int) {}
    }

    private val titleView = TextView(context).apply { textSize = 18f; visibility = View.GONE }
    private val messageView = TextView(context).apply { visibility = View.GONE }
    private val confirmButton = Button(context).apply { setText(android.R.string.ok) }
    private val cancelButton = Button(context).apply { setText(android.R.string.cancel); visibility = View.GONE }
    private var listener: DialogListener? = null
    private var callback: LoginCallback? = null
    private var closeOnConfirm = true

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 48, 48, 48)
            addView(titleView)
            addView(messageView)
            addView(LinearLayout(context).apply {
                addView(cancelButton)
                addView(confirmButton)
            })
        })
        confirmButton.setOnClickListener { confirm() }
        cancelButton.setOnClickListener {
            dismiss()
            listener?.onDialogCancel(requestCode)
        }
    }

    /** Adds [view] under the message, above the buttons. */
    protected fun addBody(view: View) = (titleView.parent as LinearLayout).let { it.addView(view, it.childCount - 1) }

    private fun confirm() {
        if (closeOnConfirm) dismiss()
        listener?.run {
            onDialogAction(requestCode)
            onDialogClick(requestCode)
            onPermissionResult(requestCode)
        }
        callback?.onRequestDone(requestCode)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    fun setTitle(title: String) = setTitle(title as CharSequence)
    fun setTitleText(title: String) = setTitle(title)
    fun setDialogTitle(title: String) = setTitle(title)

    fun setMessage(message: String) {
        messageView.text = message
        messageView.visibility = View.VISIBLE
    }

    fun setMessageText(message: String) = setMessage(message)
    fun setContentText(message: String) = setMessage(message)
    fun setContent(message: String) = setMessage(message)
    fun setDialogContent(message: String) = setMessage(message)

    fun setConfirmText(text: String) {
        confirmButton.text = text
    }

    fun setButtonText(text: String) = setConfirmText(text)

    /** Shows the cancel button with [text]; a cancel tells the listener (onDialogCancel). */
    fun setCancelText(text: String) {
        cancelButton.text = text
        setCancelVisible(true)
    }

    fun setCancelVisible(visible: Boolean) {
        cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setShowCancel(visible: Boolean) = setCancelVisible(visible)

    fun setConfirmVisible(visible: Boolean) {
        confirmButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOutsideCancelable(cancelable: Boolean) = setCanceledOnTouchOutside(cancelable)
    fun setTouchOutsideCancelable(cancelable: Boolean) = setCanceledOnTouchOutside(cancelable)
    fun setBackCancelable(cancelable: Boolean) = setCancelable(cancelable)

    fun setCloseOnConfirm(close: Boolean) {
        closeOnConfirm = close
    }

    fun setListener(listener: DialogListener) {
        this.listener = listener
    }

    fun setDialogListener(listener: DialogListener) = setListener(listener)

    fun setCallback(cb: LoginCallback) {
        callback = cb
    }
}
