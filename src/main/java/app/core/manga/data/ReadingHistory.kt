package app.core.manga.data

import app.data.db.local.entity.ComicBrowseRecord
import app.net.api.model.ThumbnailInfo
import app.network.api.model.ComicDetail
import app.storage.local.db.AppDatabase
import app.storage.local.db.RecentBrowse
import com.privalio.db.entities.gen.DBComicBrowseRecordDao

/**
 * The comics the user opened, newest last (the browse history the Me tab lists), each with the
 * chapter last read: the reading progress the detail screen's continue button reads.
 */
object ReadingHistory {
    private val dao get() = AppDatabase.session.dbComicBrowseRecordDao

    private fun row(comicId: String): ComicBrowseRecord? =
        dao.queryBuilder().where(DBComicBrowseRecordDao.Properties.TooncomicId.eq(comicId)).unique()

    /** The chapter last read, or null when none was read yet. */
    fun lastEpisode(comicId: String): String? = row(comicId)?.toonepisodeId

    /** Records the comic as opened now; [episodeId], when given, as the chapter last read. */
    fun record(comic: ComicDetail, chapterCount: Int, episodeId: String?) {
        val comicId = comic.comicId ?: return
        val row = row(comicId) ?: ComicBrowseRecord().apply { tooncomicId = comicId }
        row.toonepisodeAmount = chapterCount
        episodeId?.let { row.toonepisodeId = it }
        row.toontitle = comic.title
        row.toonthumbnail = cover(comic)
        row.toontotalBrowse = comic.totalBrowse
        row.toonlastBrowseTime = System.currentTimeMillis()
        dao.insertOrReplace(row)
        RecentBrowse.record(0, comicId, row.toontitle, row.toonthumbnail)
    }

    /** Records [episodeId] as the chapter last read of a comic opened before. */
    fun recordRead(comicId: String, episodeId: String) {
        val row = row(comicId) ?: return
        row.toonepisodeId = episodeId
        row.toonlastBrowseTime = System.currentTimeMillis()
        dao.update(row)
    }

    /** The comic's cover with its full URL. */
    fun cover(comic: ComicDetail): ThumbnailInfo = ThumbnailInfo().apply {
        url = (comic.host ?: "") + (comic.thumbnail?.url ?: "")
        width = comic.thumbnail?.width ?: 0
        height = comic.thumbnail?.height ?: 0
    }
}
