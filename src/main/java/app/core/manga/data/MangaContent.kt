package app.core.manga.data

import android.content.Context
import app.modules.base.data.session.SessionHolder
import app.network.api.message.DetailResponse
import app.network.api.message.FetchRequest
import app.network.api.model.ComicDetail
import app.sync.detail.DetailLoadTask
import app.sync.detail.DetailStatus
import app.sync.fetch.FetchTask
import app.sync.item.ItemLoadTask
import app.sync.item.ItemStatus
import app.sync.list.ListLoadTask
import app.sync.list.ListStatus
import com.google.gson.JsonElement
import com.nordalix.module_manga.bean.chapter.ChapterItemInfo

/**
 * A comic's content for the comic screens, through the content sync tasks under the user's token;
 * [cached] lets a task answer from the local cache. Calls go to the network: not on the main thread.
 */
object MangaContent {
    private fun token() = SessionHolder.get().getUserToken()

    fun comic(context: Context, comicId: String, cached: Boolean): ComicDetail? =
        ItemLoadTask().execute(context, ItemStatus().also { it.token = token(); it.comicId = comicId; it.valid = cached })

    /** The catalog in ascending order; the chapters up to the one last read count as read. */
    fun chapters(context: Context, comic: ComicDetail, cached: Boolean): List<ChapterItemInfo> {
        val comicId = comic.comicId ?: return emptyList()
        val list = ListLoadTask().execute(context, ListStatus().also { it.token = token(); it.comicId = comicId; it.valid = cached })
        val items = list?.items ?: emptyList()
        val readUpTo = items.indexOfFirst { it.episodeId == ReadingHistory.lastEpisode(comicId) }
        return items.mapIndexed { index, item ->
            val paid = item.unlockCondition != 0
            ChapterItemInfo(
                comicId, item.episodeId ?: "", item.title ?: "", if (paid) 2 else 0, !paid || item.purchased, index <= readUpTo,
                item.purchaseInfo?.let { ChapterItemInfo.CoinInfo(it.price.toLong(), ChapterItemInfo.Detail(item.unlockIcon?.url)) },
                comic.host ?: list?.token
            )
        }
    }

    /** A chapter and its pages; a cached answer without pages (a chapter locked then) is asked for again. */
    fun chapter(context: Context, comicId: String, episodeId: String): DetailResponse? {
        fun load(cached: Boolean) = DetailLoadTask().execute(context, DetailStatus().also {
            it.token = token(); it.comicId = comicId; it.episodeId = episodeId; it.valid = cached
        })
        return load(true)?.takeIf { !it.pics.isNullOrEmpty() } ?: load(false)
    }

    /** A call to the backend's comic routes; null when it failed. */
    fun fetch(context: Context, path: String, body: Any): JsonElement? = FetchTask().execute(context, FetchRequest("POST", path, body))?.data
}
