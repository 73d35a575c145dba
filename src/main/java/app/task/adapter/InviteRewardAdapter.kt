package app.task.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.task.model.CheckInItem
import com.nordalix.services_task.R
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/** The extra bonuses in the rules popup: days to sign and the points each gives. */
class InviteRewardAdapter(context: Context, layoutId: Int, data: List<CheckInItem>?) : CheckInAdapterBase<CheckInItem>(context, layoutId, data) {
    override fun bind(view: View, item: CheckInItem) {
        view.findViewById<TextView>(R.id.bonusDays).text = item.days().toString()
        view.findViewById<TextView>(R.id.bonusPoints).text = "+${item.bonus()}"
    }
}
