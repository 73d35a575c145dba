/*
 * Inflates one row per MeItem from the layout id it is given and fills the row's title. The click
 * handler is attached once per holder and reads the position at tap time. updateItems only swaps
 * the list; redrawing is up to the caller.
 */
package h.e.e.h

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.pockettoon.R
import h.e.e.h.l.MeListeners
import h.e.e.n.MeItem

/** The Me menu: one row per item, a tap reports the row's position. */
class MeAdapter(private val activity: FragmentActivity, private val layoutId: Int, private var items: List<MeItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taps that happen before setItemClickListener is called are dropped.
     */
    private var listener: MeListeners.MeItemClickListener? = null

    fun setItemClickListener(listener: MeListeners.MeItemClickListener) {
        this.listener = listener
    }

    /**
     * Does not notify the RecyclerView, so the caller must trigger a refresh afterwards.
     */
    fun updateItems(items: List<MeItem>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false)) {}
        // NO_POSITION (-1), the value while a row is being removed, is ignored rather than
        // reported.
        holder.itemView.setOnClickListener { v ->
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener?.onItemClick(v, it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The given layout must contain tv_me_title.
        holder.itemView.findViewById<TextView>(R.id.tv_me_title).text = items[position].title
    }
}
