package app.platform.common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ImageLoader
import app.modules.base.dialog.TipDialog
import com.nordalix.services_task.R

/**
 * A granted reward: a TipDialog with the reward's icon and text under its message, whose confirm
 * button is the optional action that hands on to the listener. [type] tells which reward it shows.
 */
class RewardDialog(context: Context, type: Int) : TipDialog(context, type) {

    /** Told of the action button; each tab overrides its own spelling. */
    interface RewardDialogListener : DialogListener {
        fun onDismiss() {}
        fun closeTask() {}
        fun onBackPressed() {}
    }

    private val iconView = ImageView(context).apply { setImageResource(R.drawable.ic_task_reward) }
    private val rewardView = TextView(context).apply { textSize = 20f }

    init {
        addBody(iconView)
        addBody(rewardView)
        setConfirmText(context.getString(R.string.task_go))
    }

    fun setHeadline(title: String) = setTitle(title)
    fun updateTitle(title: String) = setTitle(title)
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

    fun setActionVisible(visible: Boolean) = setConfirmVisible(visible)
    fun showActionButton(visible: Boolean) = setConfirmVisible(visible)

    fun setListener(listener: RewardDialogListener) = setListener(object : DialogListener {
        override fun onDialogAction(actionCode: Int) {
            listener.onDismiss()
            listener.closeTask()
            listener.onBackPressed()
        }
    })

    fun bindListener(listener: RewardDialogListener) = setListener(listener)
}
