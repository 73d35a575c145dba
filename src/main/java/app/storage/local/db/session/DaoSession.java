/*
 * Builds one greenDAO DAO per table over a single Database and registers each under its entity
 * class, so that the base session's generic calls can find it. The caller supplies a config map
 * keyed by DAO class. add clones the matching entry, gives the clone an identity scope of the
 * requested type, builds the DAO from that config and this session, then registers it. The DAOs
 * share this session but not their configs, so each table keeps its own entity cache, and clear
 * empties all of them at once. Callers reach a table through its getter, and the DAO objects do
 * not change for the session's lifetime.
 */
package app.storage.local.db.session;

import app.client.data.local.comic.ComicDetailsInfo;
import app.client.data.local.comic.ComicEpisodeDetails;
import app.client.data.local.host.HostEntity;
import app.client.data.local.page.BannerInfo;
import app.client.data.local.page.ColumnInfo;
import app.client.data.local.page.ComicCatalog;
import app.data.db.local.entity.ComicBrowseRecord;
import app.data.local.db.feedback.ToonFeedback;
import app.data.local.db.point.PointProductInfo;
import app.data.local.db.purchase.PurchaseAreaInfo;
import app.data.local.db.purchase.PurchaseInfo;
import app.data.local.db.user.FullUserInfo;
import app.database.local.core.favor.ComicFavorRecord;
import app.storage.db.core.entity.DBVideoDetailsInfo;
import app.storage.db.local.entity.ColumnDetails;
import app.storage.local.db.assets.UserAssets;
import app.storage.local.db.details.DBGalleryDetailsInfo;
import app.storage.local.db.entity.RecentBrowseInfo;
import app.storage.local.db.entity.UserFavorInfo;
import app.storage.local.db.favor.GalleryFavorRecord;
import app.storage.local.db.gallery.GallerySimpleInfo;
import app.storage.local.db.notice.NoticeInfo;
import app.storage.local.db.novel.NovelBrowseRecord;
import app.storage.local.db.novel.NovelFavorRecord;
import app.storage.local.db.record.DBGalleryBrowseRecord;
import app.toon.core.data.entity.OrderInfo;
import app.toon.core.data.entity.OrderListInfo;
import app.video.core.data.favor.VideoFavorRecord;
import app.video.core.data.info.VideoSimpleInfo;
import core.storage.db.greendao.entity.VideoBrowseRecord;
import h.u.a.a.c.BrowseInfo;
import com.privalio.db.entities.gen.*;
import java.util.Map;
import java.util.function.BiFunction;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** The one session over all 31 tables: each DAO gets its own copy of the config and its identity scope. */
public class DaoSession extends AbstractDaoSession {

    /**
     * Every cloned config in add gets this scope type. With IdentityScopeType.None the DAOs cache
     * no entities. With Session, loading the same key twice returns the same object until clear or
     * a detach.
     */
    private final IdentityScopeType type;
    /**
     * The caller supplies this map, and add only reads it and clones the entry, so the configs in
     * the map are not changed by this session. Each DAO class added in the constructor needs an
     * entry here; otherwise get returns null and the clone call throws NullPointerException.
     */
    private final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap;
    /**
     * There is one final field per table, assigned once by add in the constructor and returned
     * unchanged by its getter.
     */
    private final DBBannerInfoDao dbBannerInfoDao;
    private final DBBrowseInfoDao dbBrowseInfoDao;
    private final DBCatalogInfoDao dbCatalogInfoDao;
    private final DBColumnDetailsInfoDao dbColumnDetailsInfoDao;
    private final DBColumnInfoDao dbColumnInfoDao;
    private final DBComicBrowseRecordDao dbComicBrowseRecordDao;
    private final DBComicDetailsInfoDao dbComicDetailsInfoDao;
    private final DBComicEpisodeDetailsDao dbComicEpisodeDetailsDao;
    private final DBComicFavorRecordDao dbComicFavorRecordDao;
    private final DBFeedbackInfoDao dbFeedbackInfoDao;
    private final DBFullUserInfoDao dbFullUserInfoDao;
    private final DBGalleryBrowseRecordDao dbGalleryBrowseRecordDao;
    private final DBGalleryDetailsInfoDao dbGalleryDetailsInfoDao;
    private final DBGalleryFavorRecordDao dbGalleryFavorRecordDao;
    private final DBGallerySimpleInfoDao dbGallerySimpleInfoDao;
    private final DBHostEntityDao dbHostEntityDao;
    private final DBNoticeInfoEntityDao dbNoticeInfoEntityDao;
    private final DBNovelBrowseRecordDao dbNovelBrowseRecordDao;
    private final DBNovelFavorRecordDao dbNovelFavorRecordDao;
    private final DBOrderInfoDao dbOrderInfoDao;
    private final DBOrderListInfoDao dbOrderListInfoDao;
    private final DBPointProductInfoDao dbPointProductInfoDao;
    private final DBPurchaseAreaInfoDao dbPurchaseAreaInfoDao;
    private final DBPurchaseInfoDao dbPurchaseInfoDao;
    private final DBRecentBrowseInfoDao dbRecentBrowseInfoDao;
    private final DBUserAssetsDao dbUserAssetsDao;
    private final DBUserFavorInfoDao dbUserFavorInfoDao;
    private final DBVideoBrowseRecordDao dbVideoBrowseRecordDao;
    private final DBVideoDetailsInfoDao dbVideoDetailsInfoDao;
    private final DBVideoFavorRecordDao dbVideoFavorRecordDao;
    private final DBVideoSimpleInfoDao dbVideoSimpleInfoDao;

    /**
     * super(db) hands the database to the base session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // These two assignments must come before the first add, because add reads both fields.
        this.type = type;
        this.daoConfigMap = daoConfigMap;
        dbBannerInfoDao = add(BannerInfo.class, DBBannerInfoDao.class, DBBannerInfoDao::new);
        dbBrowseInfoDao = add(BrowseInfo.class, DBBrowseInfoDao.class, DBBrowseInfoDao::new);
        // Entity and DAO names need not match, because the session looks DAOs up by entity class.
        // A generic call given a ComicCatalog reaches DBCatalogInfoDao, a ToonFeedback reaches
        // DBFeedbackInfoDao, and a NoticeInfo reaches DBNoticeInfoEntityDao.
        dbCatalogInfoDao = add(ComicCatalog.class, DBCatalogInfoDao.class, DBCatalogInfoDao::new);
        dbColumnDetailsInfoDao = add(ColumnDetails.class, DBColumnDetailsInfoDao.class, DBColumnDetailsInfoDao::new);
        dbColumnInfoDao = add(ColumnInfo.class, DBColumnInfoDao.class, DBColumnInfoDao::new);
        dbComicBrowseRecordDao = add(ComicBrowseRecord.class, DBComicBrowseRecordDao.class, DBComicBrowseRecordDao::new);
        dbComicDetailsInfoDao = add(ComicDetailsInfo.class, DBComicDetailsInfoDao.class, DBComicDetailsInfoDao::new);
        dbComicEpisodeDetailsDao = add(ComicEpisodeDetails.class, DBComicEpisodeDetailsDao.class, DBComicEpisodeDetailsDao::new);
        dbComicFavorRecordDao = add(ComicFavorRecord.class, DBComicFavorRecordDao.class, DBComicFavorRecordDao::new);
        dbFeedbackInfoDao = add(ToonFeedback.class, DBFeedbackInfoDao.class, DBFeedbackInfoDao::new);
        dbFullUserInfoDao = add(FullUserInfo.class, DBFullUserInfoDao.class, DBFullUserInfoDao::new);
        dbGalleryBrowseRecordDao = add(DBGalleryBrowseRecord.class, DBGalleryBrowseRecordDao.class, DBGalleryBrowseRecordDao::new);
        dbGalleryDetailsInfoDao = add(DBGalleryDetailsInfo.class, DBGalleryDetailsInfoDao.class, DBGalleryDetailsInfoDao::new);
        dbGalleryFavorRecordDao = add(GalleryFavorRecord.class, DBGalleryFavorRecordDao.class, DBGalleryFavorRecordDao::new);
        dbGallerySimpleInfoDao = add(GallerySimpleInfo.class, DBGallerySimpleInfoDao.class, DBGallerySimpleInfoDao::new);
        dbHostEntityDao = add(HostEntity.class, DBHostEntityDao.class, DBHostEntityDao::new);
        dbNoticeInfoEntityDao = add(NoticeInfo.class, DBNoticeInfoEntityDao.class, DBNoticeInfoEntityDao::new);
        dbNovelBrowseRecordDao = add(NovelBrowseRecord.class, DBNovelBrowseRecordDao.class, DBNovelBrowseRecordDao::new);
        dbNovelFavorRecordDao = add(NovelFavorRecord.class, DBNovelFavorRecordDao.class, DBNovelFavorRecordDao::new);
        dbOrderInfoDao = add(OrderInfo.class, DBOrderInfoDao.class, DBOrderInfoDao::new);
        dbOrderListInfoDao = add(OrderListInfo.class, DBOrderListInfoDao.class, DBOrderListInfoDao::new);
        dbPointProductInfoDao = add(PointProductInfo.class, DBPointProductInfoDao.class, DBPointProductInfoDao::new);
        dbPurchaseAreaInfoDao = add(PurchaseAreaInfo.class, DBPurchaseAreaInfoDao.class, DBPurchaseAreaInfoDao::new);
        dbPurchaseInfoDao = add(PurchaseInfo.class, DBPurchaseInfoDao.class, DBPurchaseInfoDao::new);
        dbRecentBrowseInfoDao = add(RecentBrowseInfo.class, DBRecentBrowseInfoDao.class, DBRecentBrowseInfoDao::new);
        dbUserAssetsDao = add(UserAssets.class, DBUserAssetsDao.class, DBUserAssetsDao::new);
        dbUserFavorInfoDao = add(UserFavorInfo.class, DBUserFavorInfoDao.class, DBUserFavorInfoDao::new);
        dbVideoBrowseRecordDao = add(VideoBrowseRecord.class, DBVideoBrowseRecordDao.class, DBVideoBrowseRecordDao::new);
        dbVideoDetailsInfoDao = add(DBVideoDetailsInfo.class, DBVideoDetailsInfoDao.class, DBVideoDetailsInfoDao::new);
        dbVideoFavorRecordDao = add(VideoFavorRecord.class, DBVideoFavorRecordDao.class, DBVideoFavorRecordDao::new);
        dbVideoSimpleInfoDao = add(VideoSimpleInfo.class, DBVideoSimpleInfoDao.class, DBVideoSimpleInfoDao::new);
    }

    /**
     * The generic bounds tie the entity class to the DAO type, so the compiler rejects a pair
     * whose DAO serves another entity. create is the DAO's two-argument constructor, passed in as
     * DBBannerInfoDao::new and so on.
     */
    private <T, D extends AbstractDao<T, ?>> D add(Class<T> entityClass, Class<D> daoClass, BiFunction<DaoConfig, DaoSession, D> create) {
        // Cloning gives this DAO a config of its own, so the identity scope set on the next line
        // belongs to this session alone.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        D dao = create.apply(config, this);
        // registerDao maps the entity class to this DAO in the base session, where generic calls
        // such as insert or load look it up. A second registration for the same entity class would
        // replace the first in that lookup, though both fields would stay set.
        registerDao(entityClass, dao);
        return dao;
    }

    /** Forgets every cached entity, so the next load reads the row from SQLite. */
    public void clear() {
        // getAllDaos yields the DAOs that add registered, so all 31 are covered. detachAll empties
        // a DAO's identity scope, and under type None there is no scope to empty. Rows in the
        // database are not touched, and objects callers already hold stay usable but are no longer
        // the cached instances.
        for (AbstractDao<?, ?> dao : getAllDaos()) {
            dao.detachAll();
        }
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls on one session give
     * the same instance.
     */
    public DBBannerInfoDao getDBBannerInfoDao() { return dbBannerInfoDao; }
    public DBBrowseInfoDao getDBBrowseInfoDao() { return dbBrowseInfoDao; }
    public DBCatalogInfoDao getDBCatalogInfoDao() { return dbCatalogInfoDao; }
    public DBColumnDetailsInfoDao getDBColumnDetailsInfoDao() { return dbColumnDetailsInfoDao; }
    public DBColumnInfoDao getDBColumnInfoDao() { return dbColumnInfoDao; }
    public DBComicBrowseRecordDao getDBComicBrowseRecordDao() { return dbComicBrowseRecordDao; }
    public DBComicDetailsInfoDao getDBComicDetailsInfoDao() { return dbComicDetailsInfoDao; }
    public DBComicEpisodeDetailsDao getDBComicEpisodeDetailsDao() { return dbComicEpisodeDetailsDao; }
    public DBComicFavorRecordDao getDBComicFavorRecordDao() { return dbComicFavorRecordDao; }
    public DBFeedbackInfoDao getDBFeedbackInfoDao() { return dbFeedbackInfoDao; }
    public DBFullUserInfoDao getDBFullUserInfoDao() { return dbFullUserInfoDao; }
    public DBGalleryBrowseRecordDao getDBGalleryBrowseRecordDao() { return dbGalleryBrowseRecordDao; }
    public DBGalleryDetailsInfoDao getDBGalleryDetailsInfoDao() { return dbGalleryDetailsInfoDao; }
    public DBGalleryFavorRecordDao getDBGalleryFavorRecordDao() { return dbGalleryFavorRecordDao; }
    public DBGallerySimpleInfoDao getDBGallerySimpleInfoDao() { return dbGallerySimpleInfoDao; }
    public DBHostEntityDao getDBHostEntityDao() { return dbHostEntityDao; }
    public DBNoticeInfoEntityDao getDBNoticeInfoEntityDao() { return dbNoticeInfoEntityDao; }
    public DBNovelBrowseRecordDao getDBNovelBrowseRecordDao() { return dbNovelBrowseRecordDao; }
    public DBNovelFavorRecordDao getDBNovelFavorRecordDao() { return dbNovelFavorRecordDao; }
    public DBOrderInfoDao getDBOrderInfoDao() { return dbOrderInfoDao; }
    public DBOrderListInfoDao getDBOrderListInfoDao() { return dbOrderListInfoDao; }
    public DBPointProductInfoDao getDBPointProductInfoDao() { return dbPointProductInfoDao; }
    public DBPurchaseAreaInfoDao getDBPurchaseAreaInfoDao() { return dbPurchaseAreaInfoDao; }
    public DBPurchaseInfoDao getDBPurchaseInfoDao() { return dbPurchaseInfoDao; }
    public DBRecentBrowseInfoDao getDBRecentBrowseInfoDao() { return dbRecentBrowseInfoDao; }
    public DBUserAssetsDao getDBUserAssetsDao() { return dbUserAssetsDao; }
    public DBUserFavorInfoDao getDBUserFavorInfoDao() { return dbUserFavorInfoDao; }
    public DBVideoBrowseRecordDao getDBVideoBrowseRecordDao() { return dbVideoBrowseRecordDao; }
    public DBVideoDetailsInfoDao getDBVideoDetailsInfoDao() { return dbVideoDetailsInfoDao; }
    public DBVideoFavorRecordDao getDBVideoFavorRecordDao() { return dbVideoFavorRecordDao; }
    public DBVideoSimpleInfoDao getDBVideoSimpleInfoDao() { return dbVideoSimpleInfoDao; }
}
