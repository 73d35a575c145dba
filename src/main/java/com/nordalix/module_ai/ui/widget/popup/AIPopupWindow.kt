/*
 * A focusable popup, so its prompt field can take typing, shown at the bottom of the activity's
 * window with the prompt, a quota label and send and recharge buttons. The screen fills in the
 * prompt and quota, wires the two listeners, sets the state and then calls showAt.
 */
package com.nordalix.module_ai.ui.widget.popup

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.nordalix.module_ai.R

/**
 * The artwork screen's prompt editor: the prompt to send again, the quota, send and recharge.
 * State 1 is idle; in state 3 a generation runs and send takes no tap.
 */
class AIPopupWindow(activity: Activity) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_ai, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    private val prompt: EditText = contentView.findViewById(R.id.et_popup_prompt)
    private val quota: TextView = contentView.findViewById(R.id.tv_popup_quota)
    private val send: TextView = contentView.findViewById(R.id.tv_popup_send)
    private val recharge: TextView = contentView.findViewById(R.id.tv_popup_recharge)

    fun setOnSendListener(listener: (String) -> Unit) {
        // The field is read at tap time, so the listener gets what the user typed, not only what
        // setPrompt put there.
        send.setOnClickListener { listener(prompt.text.toString()) }
    }

    fun setOnRechargeListener(listener: () -> Unit) {
        recharge.setOnClickListener { listener() }
    }

    fun setState(state: Int) {
        // Only state 3 disables send; every other value enables it.
        send.isEnabled = state != 3
    }

    fun setQuotaText(text: String) {
        quota.text = text
    }

    fun setPrompt(text: String) {
        prompt.setText(text)
    }

    fun showAt(activity: Activity) {
        // The popup is anchored on the decor view with no offset; its width fills the window.
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
