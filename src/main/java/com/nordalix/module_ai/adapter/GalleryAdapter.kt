/*
 * A paging adapter that binds artwork records into gallery rows. Each row shows the prompt and
 * either the image from its URL or, for status 3, a fixed failure picture with an action button.
 * Taps go to two listeners that the screen sets: the row listener receives the record, and the
 * action listener receives nothing. DIFF matches rows by id and redraws a row when its status or
 * image URL changes.
 */
package com.nordalix.module_ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import com.nordalix.module_ai.R
import com.nordalix.module_ai.model.AITask

/** The user's artworks: the picture and the prompt; a failed one offers to generate again. */
class GalleryAdapter(private val context: Context) : PagingDataAdapter<AITask, GalleryAdapter.Holder>(DIFF) {
    private var onItemClick: ((AITask) -> Unit)? = null
    private var onActionClick: (() -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_gallery_image)
        val prompt: TextView = view.findViewById(R.id.tv_gallery_prompt)
        val action: TextView = view.findViewById(R.id.tv_gallery_action)
    }

    fun setOnItemClickListener(listener: (AITask) -> Unit) {
        onItemClick = listener
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        onActionClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_ai_gallery, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; the row then keeps
        // whatever it showed before.
        val task = getItem(position) ?: return
        holder.prompt.text = task.prompt
        if (task.status == 3) ImageLoader.loadResource(holder.image, R.drawable.ic_ai_art_failed)
        else task.imageUrl?.let { ImageLoader.loadUrl(holder.image, it) }
        holder.action.visibility = if (task.status == 3) View.VISIBLE else View.GONE
        // The listeners are read when the tap happens, so setting them after binding still takes
        // effect, and an unset listener makes the tap do nothing.
        holder.action.setOnClickListener { onActionClick?.invoke() }
        holder.itemView.setOnClickListener { onItemClick?.invoke(task) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AITask>() {
            override fun areItemsTheSame(oldItem: AITask, newItem: AITask) = oldItem.id == newItem.id

            // Only status and image URL count as a change; the prompt is not compared, so a change
            // to the prompt alone does not redraw the row.
            override fun areContentsTheSame(oldItem: AITask, newItem: AITask) =
                oldItem.status == newItem.status && oldItem.imageUrl == newItem.imageUrl
        }
    }
}
