/*
 * Lists one kind of browse record from the local database as rows of cover, title, info line and
 * subtitle, newest last-browse time first. A tap on a row opens the book or the video. The type
 * comes from the arguments set by newInstance. load runs on the IO dispatcher inside the view's
 * lifecycle scope, and the adapter is set on the main thread once the rows are ready, so the list
 * starts out empty. The rows are queried only when the view is created.
 */
package core.app.me.ui.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.modules.base.core.router.Navigator
import app.modules.base.strings.StringResources
import app.storage.local.db.AppDatabase
import com.nordalix.common.core.router.service.provider.video.VideoFavorNavigator
import com.nordalix.common.util.format.DurationFormatter
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.pockettoon.R
import com.privalio.db.entities.gen.DBComicBrowseRecordDao
import com.privalio.db.entities.gen.DBVideoBrowseRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A browse-history page: the stored comics (type 0) or videos (type 1) last seen, newest first. */
class BrowsePageFragment : Fragment() {

    /** [open] is what a tap on the row does, if anything. */
    private class Row(val cover: String?, val title: String?, val info: String, val subtitle: String?, val open: (() -> Unit)? = null)

    /**
     * Any type other than 0 reads the video table. A comic row's info line is the string
     * StringResources.decode returns for its key, followed by the episode count. A video row's
     * info line is its formatted duration. Each open lambda calls requireActivity at tap time, so
     * it throws if the fragment is detached by then.
     */
    private fun load(type: Int): List<Row> {
        val session = AppDatabase.session
        return if (type == 0) {
            session.dbComicBrowseRecordDao.queryBuilder().orderDesc(DBComicBrowseRecordDao.Properties.ToonlastBrowseTime).list()
                .map { row ->
                    Row(row.toonthumbnail?.url, row.toontitle, StringResources.decode(30810) + row.toonepisodeAmount, row.toontotalBrowse) {
                        // A null comic id is passed on as an empty string rather than skipped.
                        Navigator.instance().service(MangaBookService::class.java).openBook(requireActivity(), 0, row.tooncomicId ?: "", 0)
                    }
                }
        } else {
            session.dbVideoBrowseRecordDao.queryBuilder().orderDesc(DBVideoBrowseRecordDao.Properties.ToonlastBrowseTime).list()
                .map { row ->
                    Row(row.thumbnail?.url, row.title, DurationFormatter.format(row.duration), row.totalBrowse) {
                        Navigator.instance().service(VideoFavorNavigator::class.java).open(requireActivity(), 100, row.videoId ?: "")
                    }
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must itself be a RecyclerView for this cast to work.
        val list = inflater.inflate(R.layout.fragment_record_list, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        val type = requireArguments().getInt(ARG_TYPE)
        viewLifecycleOwner.lifecycleScope.launch {
            // If the view is destroyed before the query returns, the lifecycle scope is cancelled
            // and no adapter is set.
            list.adapter = RowAdapter(withContext(Dispatchers.IO) { load(type) })
        }
        return list
    }

    private class RowAdapter(private val rows: List<Row>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favor_record, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val v = holder.itemView
            ImageLoader.loadImage(v.findViewById<ImageView>(R.id.iv_cover), row.cover ?: "")
            v.findViewById<TextView>(R.id.tv_title).text = row.title
            v.findViewById<TextView>(R.id.tv_info).text = row.info
            v.findViewById<TextView>(R.id.tv_subtitle).text = row.subtitle
            // A null listener also clears any click handler left over from a recycled row. A
            // missing cover passes an empty string to ImageLoader.
            v.setOnClickListener(row.open?.let { open -> View.OnClickListener { open() } })
        }
    }

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * The type goes into the arguments so that it is still there when the system recreates the
         * fragment.
         */
        fun newInstance(type: Int) = BrowsePageFragment().apply { arguments = Bundle().apply { putInt(ARG_TYPE, type) } }
    }
}
