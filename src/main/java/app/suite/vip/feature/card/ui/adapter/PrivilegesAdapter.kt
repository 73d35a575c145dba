package app.suite.vip.feature.card.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.suite.vip.R

/** The VIP privileges, one item each in [itemLayoutRes]. */
class PrivilegesAdapter(private val context: Context, private val itemLayoutRes: Int, private val items: List<String>) :
    RecyclerView.Adapter<PrivilegesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.privilege_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(itemLayoutRes, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = items[position]
    }
}
