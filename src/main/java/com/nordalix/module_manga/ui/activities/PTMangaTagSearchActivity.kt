/*
 * Shows the comics under a tag as a paged list. The Pager's factory builds a MangaSearchDataSource
 * from the tag id and comic id in the intent, with this activity passed in, and the resulting
 * PagingData flows into ComicAdapter. Each row loads its cover from host plus path and runs the
 * item's own onTap when tapped. onItemTapped, the TapCallback side, opens the comic's detail
 * through the book service. launch puts the three extras the screen reads.
 */
package com.nordalix.module_manga.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.manga.search.datasource.MangaSearchDataSource
import app.modules.base.core.router.Navigator
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.bizlibrary.ui.SimpleNavBarView
import com.nordalix.module_manga.R
import com.nordalix.module_manga.bean.recommend.MangaContentRVItemInfo
import com.nordalix.module_manga.datasource.TapCallback
import core.app.base.config.LoginConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The comics of a tag, a page at a time from the backend's search; a tap opens a comic's detail. */
class PTMangaTagSearchActivity : BaseActivity(), TapCallback<MangaContentRVItemInfo> {

    private val adapter = ComicAdapter()

    override fun onPrepareLayout(savedInstanceState: Bundle?) {
        super.onPrepareLayout(savedInstanceState)
        setContentView(R.layout.activity_manga_tag_search)
        val nav = findViewById<SimpleNavBarView>(R.id.manga_tag_nav)
        nav.getTitle().text = intent.getStringExtra(KEY_TAG_NAME)
        nav.setOnBackClick { finish() }
        val list = findViewById<RecyclerView>(R.id.manga_tag_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val tagId = intent.getIntExtra(KEY_TAG_ID, 0)
        // The comic id is read under the same extra key that launch writes it with, and it
        // defaults to empty.
        val mangaId = intent.getStringExtra(StringResources.text(30729)) ?: ""
        // The page size comes from LoginConfig rather than from a constant here.
        val pageSize = LoginConfig.getInstance().pageSize()
        val pager = Pager(PagingConfig(pageSize = pageSize)) { MangaSearchDataSource(this, tagId, mangaId) }
        // collectLatest drops a page-data stream still being submitted when a newer one arrives;
        // the collection ends with the activity's lifecycle scope.
        lifecycleScope.launch { pager.flow.collectLatest { adapter.submitData(it) } }
    }

    override fun onItemTapped(position: Int, item: MangaContentRVItemInfo) {
        // Opens the tapped comic by its id through the book service that the navigator finds.
        Navigator.instance().service(MangaBookService::class.java).openBook(this, 0, item.id, 0)
    }

    override fun onLoaded(success: Boolean) {}

    private class ComicAdapter : PagingDataAdapter<MangaContentRVItemInfo, RecyclerView.ViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_manga_search, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItem gives null for a placeholder row; such a row keeps whatever its recycled
            // view last showed.
            val item = getItem(position) ?: return
            val view = holder.itemView
            ImageLoader.loadImage(view.findViewById<ImageView>(R.id.manga_search_cover), item.host + item.coverPath)
            view.findViewById<TextView>(R.id.manga_search_name).text = item.name
            view.findViewById<TextView>(R.id.manga_search_author).text = item.author
            // position is captured at bind time, so after items shift it may differ from the row's
            // current position.
            view.setOnClickListener { item.onTap(position, item) }
        }
    }

    companion object {
        private const val KEY_TAG_ID = "tag_id"
        private const val KEY_TAG_NAME = "tag_name"

        private val DIFF = object : DiffUtil.ItemCallback<MangaContentRVItemInfo>() {
            // Rows count as the same comic by id, and as unchanged when the name matches, so
            // changes to other fields don't rebind a row.
            override fun areItemsTheSame(oldItem: MangaContentRVItemInfo, newItem: MangaContentRVItemInfo) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MangaContentRVItemInfo, newItem: MangaContentRVItemInfo) = oldItem.name == newItem.name
        }

        fun launch(activity: Activity, mangaId: String, tagId: Int, tagName: String) {
            activity.startActivity(
                Intent(activity, PTMangaTagSearchActivity::class.java)
                    .putExtra(StringResources.text(30729), mangaId)
                    .putExtra(KEY_TAG_ID, tagId)
                    .putExtra(KEY_TAG_NAME, tagName)
            )
        }
    }
}
