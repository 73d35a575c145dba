/*
 * Fills each row of the recent strip with the cover image, loaded from a built URL, and the title
 * of one RecentBrowseInfo held by ItemAdapter.
 */
package h.e.e.h

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.me.ui.base.ItemAdapter
import app.storage.local.db.entity.RecentBrowseInfo
import com.app.bizlibrary.net.StringCodec
import com.nordalix.pockettoon.R

/** The recently viewed strip: cover and title of each stored visit. */
class RecentHistoryAdapter(activity: FragmentActivity, layoutId: Int, data: List<RecentBrowseInfo>) :
    ItemAdapter<RecentBrowseInfo>(activity, layoutId, data) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The URL is the resolved host followed by the thumbnail path; with no thumbnail, only the
        // resolved host is loaded.
        ImageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.iv_recent_cover), StringCodec.resolveUrl(item.host) + (item.thumbnail?.url ?: ""))
        // The row layout must contain iv_recent_cover and tv_recent_title.
        holder.itemView.findViewById<TextView>(R.id.tv_recent_title).text = item.title
    }
}
