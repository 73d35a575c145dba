/*
 * Builds the pages of the favourites screen. The base fragment inflates a list, runs the
 * subclass's load() on the IO dispatcher inside the view's lifecycle scope, and hands the result
 * to the adapter as one fixed paging snapshot. The comic page merges two tables and sorts them in
 * memory, while the video page lets its query do the sorting.
 */
package com.nordalix.module_me.ui.fragment.favor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.local.db.AppDatabase
import com.nordalix.module_me.bean.FavorItem
import com.nordalix.pockettoon.R
import com.privalio.db.entities.gen.DBVideoFavorRecordDao
import favor.ui.FavorRecordAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A page of the favourites screen: the stored favourites it [load]s, newest first. */
abstract class FavorListFragment : Fragment() {

    protected abstract fun load(): List<FavorItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.fragment_record_list, container, false) as RecyclerView
        val adapter = FavorRecordAdapter(requireActivity(), viewLifecycleOwner)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The view's lifecycle scope cancels the load if the view is destroyed first; load() reads
        // the database synchronously, which is why it runs on the IO dispatcher.
        viewLifecycleOwner.lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) { load() }
            adapter.submitData(PagingData.from(items))
        }
        return list
    }
}

/** Comic and gallery favourites. */
class PTComicFavorFragment : FavorListFragment() {
    override fun load(): List<FavorItem> {
        val session = AppDatabase.session
        // Each row is paired with its favourite time so the merged list can be sorted. FavorItem
        // type 0 marks comics and type 1 galleries.
        val comics = session.dbComicFavorRecordDao.queryBuilder().list().map { FavorItem(0, record = it) to it.toonfavorTime }
        val galleries = session.dbGalleryFavorRecordDao.queryBuilder().list().map { FavorItem(1, record = it) to it.toonfavorTime }
        // Newest first across both tables. The sort is stable, so equal times keep comics before
        // galleries. Example: comic 300, gallery 500 and comic 100 come out as gallery 500, comic
        // 300, comic 100.
        return (comics + galleries).sortedByDescending { it.second }.map { it.first }
    }
}

/** Video favourites. */
class PTVideoFavorFragment : FavorListFragment() {
    /**
     * The query itself sorts by favourite time, so no pairing or in-memory sort is needed here.
     */
    override fun load(): List<FavorItem> =
        AppDatabase.session.dbVideoFavorRecordDao.queryBuilder()
            .orderDesc(DBVideoFavorRecordDao.Properties.ToonfavorTime).list().map { FavorItem(2, record = it) }
}
