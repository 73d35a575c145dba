/*
 * Fills one row per invitation rule through the base adapter's bind hook, putting the icon into an
 * image view and the text into a text view.
 */
package app.core.task.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.task.R
import app.invite.model.InvitationRuleEntity
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/** The steps of an invitation: an icon and a text each. */
class RulesListAdapter(context: Context, layoutId: Int, data: List<InvitationRuleEntity>) :
    CheckInAdapterBase<InvitationRuleEntity>(context, layoutId, data) {

    override fun bind(view: View, item: InvitationRuleEntity) {
        // The icon field is used as a drawable resource id, so it must name one that exists.
        view.findViewById<ImageView>(R.id.ruleIcon).setImageResource(item.invitationRuleIcon)
        view.findViewById<TextView>(R.id.ruleText).text = item.invitationRuleText
    }
}
