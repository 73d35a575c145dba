package h.e.e.h

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.storage.local.db.entity.RecentBrowseInfo
import com.app.bizlibrary.net.StringCodec
import com.nordalix.pockettoon.R

/** The recently viewed strip: cover and title of each stored visit. */
class RecentHistoryAdapter(private val activity: FragmentActivity, private val layoutId: Int, private val data: List<RecentBrowseInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        ImageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.iv_recent_cover), StringCodec.resolveUrl(item.host) + (item.thumbnail?.url ?: ""))
        holder.itemView.findViewById<TextView>(R.id.tv_recent_title).text = item.title
    }
}
