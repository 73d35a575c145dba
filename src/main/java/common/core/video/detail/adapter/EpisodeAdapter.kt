package common.core.video.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.module_video.data.Episode
import common.core.video.R
import common.core.video.detail.model.PTVideoDetailViewModel

/**
 * The detail screen's episodes, the current one selected. A tap makes an episode the current one
 * in the screen's view model, which then plays it or shows its lock.
 */
class EpisodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var episodes: List<Episode> = emptyList()
    private var current = 0
    private var nextHint = false
    private var viewModel: PTVideoDetailViewModel? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        viewModel = ViewModelProvider(recyclerView.context as ViewModelStoreOwner)[PTVideoDetailViewModel::class.java]
    }

    /** The episodes of the video [contentId], the one at [currentIndex] selected. */
    fun setData(contentId: String, episodes: List<Episode>, currentIndex: Int) {
        this.episodes = episodes
        current = currentIndex
        nextHint = false
        notifyDataSetChanged()
    }

    /** Selects the view model's current episode. */
    fun syncSelection() {
        current = viewModel?.currentEpisodeIndex() ?: current
        nextHint = false
        notifyDataSetChanged()
    }

    /** Marks the episode after the current one as not playable yet. */
    fun setNextHint(show: Boolean) {
        nextHint = show
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_episode_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_episode_title).text = episodes[position].title
        view.isSelected = position == current
        view.findViewById<TextView>(R.id.tv_episode_hint).visibility = if (nextHint && position == current + 1) View.VISIBLE else View.GONE
        view.setOnClickListener {
            val model = viewModel ?: return@setOnClickListener
            model.selectEpisode(holder.bindingAdapterPosition)
            syncSelection()
            model.refreshPlayState()
        }
    }
}
