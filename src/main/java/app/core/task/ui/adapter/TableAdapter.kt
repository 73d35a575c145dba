/*
 * Fills one row per reward-table entry through the base adapter's bind hook, putting the rule text
 * and the reward text into two text views.
 */
package app.core.task.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.task.R
import app.invite.model.InvitationNoticeTableEntity
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/** The invitation rewards table: a rule and the points it gives per row. */
class TableAdapter(context: Context, layoutId: Int, data: List<InvitationNoticeTableEntity>) :
    CheckInAdapterBase<InvitationNoticeTableEntity>(context, layoutId, data) {

    override fun bind(view: View, item: InvitationNoticeTableEntity) {
        // Both texts are shown as given, with no formatting added.
        view.findViewById<TextView>(R.id.tableRule).text = item.rulesText
        view.findViewById<TextView>(R.id.tableReward).text = item.pointsRewardText
    }
}
