/*
 * Writes one string from the list into each item's privilege_name text, through the check-in
 * adapter base.
 */
package app.suite.vip.feature.card.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.suite.vip.R
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/** The VIP privileges, one item each in [itemLayoutRes]. */
class PrivilegesAdapter(context: Context, itemLayoutRes: Int, items: List<String>) :
    CheckInAdapterBase<String>(context, itemLayoutRes, items) {

    override fun bind(view: View, item: String) {
        // The item layout must contain a privilege_name TextView; otherwise the lookup yields null
        // and setting text throws.
        view.findViewById<TextView>(R.id.privilege_name).text = item
    }
}
