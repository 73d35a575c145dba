package core.app.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.pockettoon.R
import core.app.base.config.AppConfigsInfo

/** The about screen's contacts: a name and how to reach it. */
class ContactAdapter(private val context: Context, private val layoutId: Int, private val data: List<AppConfigsInfo.Contact>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_contact_name).text = data[position].name
        holder.itemView.findViewById<TextView>(R.id.tv_contact_value).text = data[position].value
    }
}
