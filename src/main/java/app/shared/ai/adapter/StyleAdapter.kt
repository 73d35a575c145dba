/*
 * Lists the AI style names and keeps the selected one as a position, which getSelectedPosition
 * hands to the screen. A tap moves the selection and rebinds all rows, so only the new row shows
 * as selected.
 */
package app.shared.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.ai.model.Style
import com.nordalix.pockettoon.R

/** The AI styles; a tap selects one (the first is selected at the start). */
class StyleAdapter(private val context: Context, styles: List<Style>?) : RecyclerView.Adapter<StyleAdapter.Holder>() {
    private var styles: List<Style> = styles.orEmpty()
    /**
     * Starts at 0, so the first style counts as chosen even before any tap; it is not reset when
     * setData swaps the list.
     */
    private var selected = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_style_name)
    }

    fun setData(list: List<Style>) {
        styles = list
        notifyDataSetChanged()
    }

    fun setStyles(list: List<Style>) = setData(list)

    fun getSelectedPosition(): Int = selected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_ai_style, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = styles[position].name
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read on the tap, because the bound position may have moved
            // since binding.
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = styles.size
}
