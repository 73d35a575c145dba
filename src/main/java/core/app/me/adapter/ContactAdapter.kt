/*
 * Fills each row's name and value text views from the contact at its position, read from
 * ItemAdapter's items list. The layout passed as layoutId must contain tv_contact_name and
 * tv_contact_value, or setting their text throws.
 */
package core.app.me.adapter

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.me.ui.base.ItemAdapter
import com.nordalix.pockettoon.R
import core.app.base.config.AppConfigsInfo

/** The about screen's contacts: a name and how to reach it. */
class ContactAdapter(activity: FragmentActivity, layoutId: Int, data: List<AppConfigsInfo.Contact>) :
    ItemAdapter<AppConfigsInfo.Contact>(activity, layoutId, data) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_contact_name).text = items[position].name
        holder.itemView.findViewById<TextView>(R.id.tv_contact_value).text = items[position].value
    }
}
