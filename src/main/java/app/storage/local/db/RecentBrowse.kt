package app.storage.local.db

import app.net.api.model.ThumbnailInfo
import app.storage.local.db.entity.RecentBrowseInfo
import com.privalio.db.entities.gen.DBRecentBrowseInfoDao

/** The Me tab's recently viewed strip: one row per comic (type 0) or video (type 1), moved to now on each visit. */
object RecentBrowse {
    fun record(type: Int, contentId: String, title: String?, thumbnail: ThumbnailInfo?) {
        val dao = AppDatabase.session.dbRecentBrowseInfoDao
        val row = dao.queryBuilder().where(DBRecentBrowseInfoDao.Properties.ToonmType.eq(type),
            DBRecentBrowseInfoDao.Properties.ToonmContentId.eq(contentId)).unique()
            ?: RecentBrowseInfo().apply { this.type = type; this.contentId = contentId }
        row.title = title
        row.thumbnail = thumbnail
        row.browseTime = System.currentTimeMillis()
        dao.insertOrReplace(row)
    }
}
