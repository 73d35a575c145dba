/*
 * Lists sign-up options in a RecyclerView. setItems replaces the whole list, and each row is
 * inflated from item_signup_option and bound to its option's two icons and its label. A tap passes
 * the tapped view and the row's position to the listener, if one is set.
 */
package app.modules.login.feature.list.adapter

import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.services_login.newv.model.LoginOptionItem
import com.nordalix.pockettoon.R

/** The sign-up options: each row shows its icon (highlighted while pressed) and its label. */
class SignupAdapter : RecyclerView.Adapter<SignupAdapter.Holder>() {

    private var items: List<LoginOptionItem> = emptyList()
    private var listener: AccountItemListener? = null

    fun setItems(items: List<LoginOptionItem>) {
        this.items = items
        // Rebinds every row, since no per-item changes are worked out.
        notifyDataSetChanged()
    }

    fun setListener(listener: AccountItemListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_signup_option, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.icon.setImageDrawable(StateListDrawable().apply {
            // Pressed must come first, because StateListDrawable picks the first state that
            // matches. The empty set matches every state, so placed first it would hide the
            // highlight.
            addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(context, item.highlightedIcon))
            addState(intArrayOf(), ContextCompat.getDrawable(context, item.defaultIcon))
        })
        holder.label.text = item.label
        // The position is read at tap time, so it can be NO_POSITION (-1) while the row is being
        // removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.signupOptionIcon)
        val label: TextView = view.findViewById(R.id.signupOptionLabel)
    }
}
