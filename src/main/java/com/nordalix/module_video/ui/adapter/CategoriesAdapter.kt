/*
 * Lists category names as text rows over its own copy of the given categories and reports taps by
 * adapter position. clearItems empties that copy and redraws the whole panel.
 */
package com.nordalix.module_video.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.ui.fragment.main.adapters.BaseCategoriesAdapter
import com.nordalix.module_video.R
import com.nordalix.module_video.data.Category

/** The video tab's category panel: a row per category; a tap hands its position on. */
class CategoriesAdapter(categories: List<Category>, private val onClick: (Int) -> Unit) : BaseCategoriesAdapter() {
    /**
     * A copy, so clearing it leaves the caller's list untouched.
     */
    private val items = categories.toMutableList()

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_category_item, parent, false)) {}

    /**
     * The root of the item layout must be a TextView, because the row view is cast to one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].name
        // The position is read when the tap happens, so it stays correct after items move; it is
        // RecyclerView.NO_POSITION if the row is no longer bound.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
