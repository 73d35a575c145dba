package app.common.me.ui.adapter

import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.me.ui.base.ItemAdapter
import com.bumptech.glide.Glide
import com.nordalix.pockettoon.R

/** The pictures picked for a feedback; each item's delete button asks the page to remove it. */
class PictureAdapter(activity: FragmentActivity, layoutId: Int, private val pictures: MutableList<Uri>) :
    ItemAdapter<Uri>(activity, layoutId, pictures) {

    /** The picked pictures; the page adds and removes them, then notifies. */
    fun getData(): MutableList<Uri> = pictures

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(activity).load(pictures[position]).into(holder.itemView.findViewById<ImageView>(R.id.iv_picture))
        holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            listener?.onImageRemove(it, holder.bindingAdapterPosition)
        }
    }
}
