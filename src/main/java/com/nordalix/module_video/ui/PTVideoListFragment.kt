/*
 * Shows a two-column grid of videos, fetched once when the view is created and filtered by a
 * category id or a tag id from the fragment's arguments. Each factory method sets one of the two
 * arguments. The reply callback installs an adapter that binds each video's cover, title and view
 * count and opens the detail screen on a tap.
 */
package com.nordalix.module_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import com.nordalix.module_video.R
import com.nordalix.module_video.data.VideoApi
import com.nordalix.module_video.data.VideoItem
import com.nordalix.module_video.ui.activities.PTVideoDetailActivity

/** A list of videos from the backend, of one category or of one tag; a tap opens the video's detail screen. */
class PTVideoListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.video_list_page, container, false) as RecyclerView
        list.layoutManager = GridLayoutManager(inflater.context, 2)
        val args = requireArguments()
        // A missing argument reads as -1 and becomes null, so only the argument set by the factory
        // is sent. For ofTag(7) the request carries categoryId null and tagId 7; a negative id is
        // also sent as null.
        VideoApi.list(args.getInt(ARG_CATEGORY, -1).takeIf { it >= 0 }, args.getInt(ARG_TAG, -1).takeIf { it >= 0 }) { reply ->
            val page = reply.data
            // The reply can arrive after the fragment has left its activity, so the adapter is
            // installed only while the fragment is added. A reply without data leaves the grid
            // empty.
            if (isAdded && page != null) list.adapter = VideoAdapter(page.host, page.items)
        }
        return list
    }

    private inner class VideoAdapter(private val host: String, private val items: List<VideoItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            // The cover's address is the host and the item's path joined as they are, with no
            // separator added between them.
            ImageLoader.loadImage(view.findViewById<ImageView>(R.id.iv_video_cover), host + item.cover)
            view.findViewById<TextView>(R.id.tv_video_title).text = item.title
            view.findViewById<TextView>(R.id.tv_video_views).text = item.views
            // VideoAdapter is an inner class so this click can reach the fragment's
            // requireActivity.
            view.setOnClickListener { PTVideoDetailActivity.start(requireActivity(), item.videoId) }
        }
    }

    companion object {
        private const val ARG_CATEGORY = "categoryId"
        private const val ARG_TAG = "tagId"

        fun ofCategory(categoryId: Int) = PTVideoListFragment().apply { arguments = Bundle().apply { putInt(ARG_CATEGORY, categoryId) } }

        fun ofTag(tagId: Int) = PTVideoListFragment().apply { arguments = Bundle().apply { putInt(ARG_TAG, tagId) } }
    }
}
