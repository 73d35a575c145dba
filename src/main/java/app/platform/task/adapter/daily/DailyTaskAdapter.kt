/*
 * A full refresh goes through bind; the payload overload takes the last payload and compares it
 * with two strings from StringResources to refresh only part of a row. Clicks on the action view
 * are wired once per created holder through clickable and go to the listener set with setCallback.
 * The ad reward lives in the adapter, so updateReward must run before the notify that carries its
 * payload.
 */
package app.platform.task.adapter.daily

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.task.IdRes
import app.modules.base.strings.StringResources
import app.platform.task.model.DailyTask
import com.nordalix.common.core.base.adapter.BaseViewHolder
import com.nordalix.services_task.R
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/**
 * The daily tasks: title, reward, progress and an action button (go for type 0, claim for type 1,
 * done once claimed). Payload 30828 rebinds only the progress, 30829 only the reward.
 */
class DailyTaskAdapter(context: Context, layoutId: Int, data: MutableList<DailyTask>?) :
    CheckInAdapterBase<DailyTask>(context, layoutId, data) {

    /**
     * Shared by every row rebound with the reward payload; starts at 0.
     */
    private var adReward = 0L

    fun setCallback(listener: Listener) {
        itemClickListener = listener
    }

    /** The reward a rewarded ad gave, shown on the row rebound with payload 30829. */
    fun updateReward(reward: Long) {
        adReward = reward
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        super.onCreateViewHolder(parent, viewType).also { clickable(it, it.itemView.findViewById(IdRes.task_action)) }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = dataList()[position]
        // Only the last payload counts, matched by equality; an empty list or any other value
        // falls through to the full bind.
        when (payloads.lastOrNull()) {
            StringResources.get(30828) -> bindProgress(holder.itemView, item)
            // Shows the adapter's ad reward rather than the item's: updateReward(50) followed by
            // this payload shows +50.
            StringResources.get(30829) -> holder.itemView.findViewById<TextView>(R.id.taskReward).text = "+$adReward"
            else -> onBindViewHolder(holder, position)
        }
    }

    override fun bind(view: View, item: DailyTask) {
        view.findViewById<TextView>(R.id.taskTitle).text = item.title
        view.findViewById<TextView>(R.id.taskReward).text = "+${item.reward}"
        bindProgress(view, item)
    }

    private fun bindProgress(view: View, item: DailyTask) {
        view.findViewById<TextView>(R.id.taskProgress).text = "${item.getProgress()}/${item.getGoal()}"
        view.findViewById<TextView>(IdRes.task_action).apply {
            // State 2 wins whatever the type: the button reads claimed and is disabled; otherwise
            // type 0 shows go, and every other type shows claim.
            setText(if (item.getState() == 2) R.string.task_claimed else if (item.getType() == 0) R.string.task_go else R.string.task_claim)
            isEnabled = item.getState() != 2
        }
    }
}
