/*
 * Shows a list of tag strings as chips and passes a tapped chip's position and text to the
 * constructor callback. The row layout's root must be a TextView, or the cast in binding throws.
 * setTags swaps the whole list and redraws every row.
 */
package common.core.video.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.core.video.R

/** The detail screen's tag chips; a tap hands the tag on. */
open class TagAdapter(private val onClick: (position: Int, tag: String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var tags: List<String> = emptyList()

    fun setTags(tags: List<String>) {
        this.tags = tags
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_tag_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = tags[position]
        // The position is read when the tap happens, not when the row is bound, so a chip that has
        // moved since binding reports where it sits now.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, tags[holder.bindingAdapterPosition]) }
    }
}
