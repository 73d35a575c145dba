/*
 * Fills one row per invitation reward through the check-in base adapter's bind hook, setting four
 * text views that it finds by id in the row.
 */
package app.core.task.adapter.reward

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.task.R
import app.invite.model.InviteRewardDetailEntity
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase
import java.text.DateFormat
import java.util.Date

/** The invitation rewards received: who was invited, the points and the day. */
class RewardDetailAdapter(context: Context, layoutId: Int, data: List<InviteRewardDetailEntity>) :
    CheckInAdapterBase<InviteRewardDetailEntity>(context, layoutId, data) {

    override fun bind(view: View, item: InviteRewardDetailEntity) {
        view.findViewById<TextView>(R.id.rewardUser).text = item.username
        view.findViewById<TextView>(R.id.rewardUserId).text = item.userId
        // Points show with a plus sign, so 50 becomes "+50".
        view.findViewById<TextView>(R.id.rewardPoints).text = "+${item.rewardPoint}"
        // The received time is taken as epoch milliseconds and shown as a date only, in the device
        // locale's default style.
        view.findViewById<TextView>(R.id.rewardTime).text = DateFormat.getDateInstance().format(Date(item.rewardReceivedTime))
    }
}
