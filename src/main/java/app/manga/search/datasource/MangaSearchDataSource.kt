/*
 * Loads search results one page at a time for Paging. Each load calls AccountApi.searchContents
 * with a page number starting at 1, then waits until the API runs onLoadResult. onLoadResult
 * records hasMore and sets loadDone, which load polls. The reply's contents become
 * MangaContentRVItemInfo rows, each holding onItemTap, which forwards taps to tapCallback while
 * callbackEnabled is true. tapCallback.onLoaded(true) fires once, after the first load that
 * returns a page.
 */
package app.manga.search.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import core.app.base.config.LoginConfig
import com.app.bizlibrary.net.StringCodec
import com.app.bizlibrary.net.data.AccountApi
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.nordalix.module_manga.bean.recommend.MangaContentRVItemInfo
import com.nordalix.module_manga.datasource.TapCallback
import com.proto.manga.response.ContentListResponse
import kotlinx.coroutines.delay

class MangaSearchDataSource(
    private val tapCallback: TapCallback<MangaContentRVItemInfo>,
    private val sourceType: Int,
    private val contentId: String
) : PagingSource<Int, MangaContentRVItemInfo>(){

    /**
     * Read from LoginConfig on each load, so a changed setting applies from the next page on.
     */
    private val pageSize: Int
        get() = LoginConfig.getInstance().pageSize()
    private var hasMore = true
    private var firstPage = true
    private var callbackEnabled = true
    private var loadDone : Boolean = false

    private fun onItemTap(position: Int, info: MangaContentRVItemInfo) {
        if (!callbackEnabled) {
            return
        }
        tapCallback.onItemTapped(position, info)
    }


    /**
     * Picks the page at the anchor from its neighbors' keys. An anchor in a page whose prevKey is
     * 2 gives 3, and a first page with nextKey 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MangaContentRVItemInfo>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    /**
     * A failed reply keeps the earlier hasMore value but still ends the wait in load.
     */
    private fun onLoadResult(wrapper: RBResponseBean<ContentListResponse>) {
        if (wrapper.isSuccess()) {
            hasMore = wrapper.data?.hasMore ?: true
        }
        loadDone = true
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MangaContentRVItemInfo> {
        // A null key, as on the first load, means page 1.
        val currentPage = params.key ?: 1
        loadDone = false
        val reply = AccountApi.searchContents(contentId, sourceType, currentPage, pageSize, ::onLoadResult)
        var loadDoneCount = 0
        // Wait for onLoadResult, checking once a second for at most 120 tries.
        do {
            loadDoneCount++
            if (loadDone) {
                break
            }
            delay(1000)
        } while (loadDoneCount < 120)
        // If all 120 tries pass without a result, this reads whatever the reply holds. Null data
        // or a null list becomes an Error result.
        val response = reply.data
        // Every row gets the reply's host decoded by StringCodec. Missing text fields become empty
        // strings, and a missing cover size becomes 0 by 0.
        val data = response?.contentsList?.map {
            MangaContentRVItemInfo(
                it.name ?: "",
                it.author ?: "",
                StringCodec.decode(reply.data!!.host),
                it.cover?.path ?: "",
                it.intro ?: "",
                "${it.id}",
                Pair(it.cover?.width ?: 0, it.cover?.height ?: 0),
                it.isFinished,
                it.chapterCount,
                ::onItemTap
            )
        }
        
        if (response == null || data == null) {
            return LoadResult.Error(IllegalStateException())
        }
        
        if (firstPage) {
            tapCallback.onLoaded(true)
            firstPage = false
        }
        
        // Each load fetches one page of pageSize, so the next key is the following page, whatever
        // loadSize asked for. An empty page or hasMore false ends paging.
        return LoadResult.Page(
            data = data,
            prevKey = if (currentPage == 1) null else currentPage - 1,
            nextKey = if (data.isEmpty() || !hasMore) null else currentPage + 1
        )
    }

}
