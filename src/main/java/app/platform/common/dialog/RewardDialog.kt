package app.platform.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import com.nordalix.services_task.R

/**
 * A granted reward: a title, a message, the reward's icon and text, and an optional action button
 * that hands on to the listener and closes the dialog. [type] tells which reward it shows.
 */
class RewardDialog(context: Context, val type: Int) : Dialog(context) {

    /** Told of the action button; each tab overrides its own spelling. */
    interface RewardDialogListener {
        fun onDismiss() {}
        fun closeTask() {}
        fun onBackPressed() {}
    }

    private val titleView = TextView(context).apply { textSize = 18f }
    private val messageView = TextView(context)
    private val iconView = ImageView(context).apply { setImageResource(R.drawable.ic_task_reward) }
    private val rewardView = TextView(context).apply { textSize = 20f }
    private val actionButton = Button(context).apply { setText(R.string.task_go) }
    private var listener: RewardDialogListener? = null

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 48, 48, 48)
            addView(titleView)
            addView(messageView)
            addView(iconView)
            addView(rewardView)
            addView(actionButton)
        })
        actionButton.setOnClickListener {
            dismiss()
            listener?.run {
                onDismiss()
                closeTask()
                onBackPressed()
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleView.text = title
    }

    fun setTitle(title: String) = setTitle(title as CharSequence)
    fun setHeadline(title: String) = setTitle(title)
    fun updateTitle(title: String) = setTitle(title)

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun setContent(message: String) = setMessage(message)
    fun updateSubTitle(message: String) = setMessage(message)

    /** The icon's URL; without one the placeholder stays. */
    fun setRewardIcon(icon: String?) {
        if (!icon.isNullOrEmpty()) ImageLoader.load(iconView, icon)
    }

    fun updateRewardIcon(icon: String?) = setRewardIcon(icon)

    fun setRewardText(text: String?) {
        rewardView.text = text
    }

    fun updateRewardText(text: String?) = setRewardText(text)

    fun setActionVisible(visible: Boolean) {
        actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setConfirmVisible(visible: Boolean) = setActionVisible(visible)
    fun showActionButton(visible: Boolean) = setActionVisible(visible)

    fun setListener(l: RewardDialogListener) {
        listener = l
    }

    fun bindListener(l: RewardDialogListener) = setListener(l)
}
