package app.common.me.ui.adapter

import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.me.ui.base.ItemAdapter
import com.bumptech.glide.Glide
import com.nordalix.pockettoon.R

/** The pictures picked for a feedback; each item's delete button asks the page to remove it. */
class PictureAdapter(activity: FragmentActivity, layoutId: Int, data: MutableList<Uri>) : ItemAdapter<Uri>(activity, layoutId, data) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(activity).load(getData()[position]).into(holder.itemView.findViewById<ImageView>(R.id.iv_picture))
        holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            listener?.onImageRemove(it, holder.bindingAdapterPosition)
        }
    }
}
