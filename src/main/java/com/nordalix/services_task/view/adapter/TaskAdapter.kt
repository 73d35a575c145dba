/*
 * Rows are built through CheckInAdapterBase. Each holder's claim button sends its clicks to the
 * listener set here, with the button view and the row's position. The listener decides what go or
 * claim does.
 */
package com.nordalix.services_task.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nordalix.common.core.base.adapter.BaseViewHolder
import com.nordalix.services_task.R
import com.nordalix.services_task.model.TaskItem
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/** The newcomer tasks: title, reward and a button that goes to the task (status 0) or claims it (1). */
class TaskAdapter(context: Context, layoutId: Int, data: List<TaskItem>?) : CheckInAdapterBase<TaskItem>(context, layoutId, data) {

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        super.onCreateViewHolder(parent, viewType).also { clickable(it, it.itemView.findViewById(R.id.claimButton)) }

    override fun bind(view: View, item: TaskItem) {
        view.findViewById<TextView>(R.id.taskTitle).text = item.title
        view.findViewById<TextView>(R.id.taskReward).text = "+${item.reward}"
        view.findViewById<TextView>(R.id.claimButton).apply {
            // The status picks the label: 0 go, 1 claim, 2 claimed. Out-of-range values are
            // clamped, so -1 shows go and 5 shows claimed.
            setText(arrayOf(R.string.task_go, R.string.task_claim, R.string.task_claimed)[item.getStatus().coerceIn(0, 2)])
            // Only status 2 disables the button.
            isEnabled = item.getStatus() != 2
        }
    }
}
