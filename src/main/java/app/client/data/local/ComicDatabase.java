package app.client.data.local;

import app.client.data.local.comic.ComicDetailsInfo;
import app.client.data.local.comic.ComicEpisodeDetails;
import app.client.data.local.comic.ComicSimpleInfo;
import app.client.data.local.host.HostEntity;
import app.client.data.local.page.BannerInfo;
import app.client.data.local.page.ColumnInfo;
import app.client.data.local.page.ComicCatalog;
import app.storage.local.db.AppDatabase;
import app.storage.local.db.notice.NoticeInfo;
import app.storage.local.db.session.DaoSession;
import app.text.TextChecks;
import com.privalio.db.entities.gen.DBBannerInfoDao;
import com.privalio.db.entities.gen.DBCatalogInfoDao;
import com.privalio.db.entities.gen.DBColumnInfoDao;
import com.privalio.db.entities.gen.DBComicDetailsInfoDao;
import com.privalio.db.entities.gen.DBComicEpisodeDetailsDao;
import com.privalio.db.entities.gen.DBHostEntityDao;
import com.privalio.db.entities.gen.DBNoticeInfoEntityDao;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * The content cache on the app database. The content tables have no token column, so each table
 * holds the rows of one request token: the token is kept in the host table under the table's
 * name, rows of another token are dropped when a new token writes, and a query under another or
 * an empty token finds nothing (null). An empty token writes nothing.
 */
public final class ComicDatabase {
    private static final ComicDatabase INSTANCE = new ComicDatabase();

    public static ComicDatabase getInstance() {
        return INSTANCE;
    }

    private static DaoSession session() {
        return AppDatabase.getSession();
    }

    public HostEntity queryHost(String key) {
        return key == null ? null : session().getDBHostEntityDao().queryBuilder()
                .where(DBHostEntityDao.Properties.TooninterfaceName.eq(key)).unique();
    }

    /** The key is unique: a host saved again under its key replaces the old one. */
    public void saveHost(HostEntity entity) {
        session().getDBHostEntityDao().insertOrReplace(entity);
    }

    private boolean holds(AbstractDao<?, ?> dao, String token) {
        HostEntity owner = TextChecks.isEmpty(token) ? null : queryHost(dao.getTablename());
        return owner != null && token.equals(owner.getToken());
    }

    /** Makes the table the token's (dropping another token's rows); false for an empty token. */
    private boolean claim(AbstractDao<?, ?> dao, String token) {
        if (TextChecks.isEmpty(token)) {
            return false;
        }
        if (!holds(dao, token)) {
            dao.deleteAll();
            HostEntity owner = new HostEntity();
            owner.setKey(dao.getTablename());
            owner.setToken(token);
            saveHost(owner);
        }
        return true;
    }

    /** The token's rows become exactly these. */
    private <T> void replace(AbstractDao<T, ?> dao, String token, List<T> rows) {
        session().runInTx(() -> {
            if (claim(dao, token)) {
                dao.deleteAll();
                dao.insertOrReplaceInTx(rows);
            }
        });
    }

    private <T> void put(AbstractDao<T, ?> dao, String token, T row) {
        session().runInTx(() -> {
            if (row != null && claim(dao, token)) {
                dao.insertOrReplace(row);
            }
        });
    }

    public List<ColumnInfo> queryColumns(String token) {
        DBColumnInfoDao dao = session().getDBColumnInfoDao();
        return holds(dao, token) ? dao.queryBuilder().orderAsc(DBColumnInfoDao.Properties.TooncolumnIndex, DBColumnInfoDao.Properties.Toonid).list() : null;
    }

    public void saveColumns(String token, List<ColumnInfo> columns) {
        replace(session().getDBColumnInfoDao(), token, columns);
    }

    public List<BannerInfo> queryBanners(String token) {
        DBBannerInfoDao dao = session().getDBBannerInfoDao();
        return holds(dao, token) ? dao.queryBuilder().orderAsc(DBBannerInfoDao.Properties.ToonmBannerIndex, DBBannerInfoDao.Properties.Toonid).list() : null;
    }

    public void saveBanners(String token, List<BannerInfo> banners) {
        replace(session().getDBBannerInfoDao(), token, banners);
    }

    /** Notices live in the notice table, in the order they came. */
    public List<ComicSimpleInfo> querySimpleInfos(String token) {
        DBNoticeInfoEntityDao dao = session().getDBNoticeInfoEntityDao();
        if (!holds(dao, token)) {
            return null;
        }
        List<ComicSimpleInfo> infos = new ArrayList<>();
        for (NoticeInfo row : dao.queryBuilder().orderAsc(DBNoticeInfoEntityDao.Properties.ToonmId).list()) {
            infos.add(new ComicSimpleInfo(row));
        }
        return infos;
    }

    public void saveSimpleInfos(String token, List<ComicSimpleInfo> infos) {
        List<NoticeInfo> rows = new ArrayList<>();
        for (ComicSimpleInfo info : infos) {
            rows.add(info.getRow());
        }
        replace(session().getDBNoticeInfoEntityDao(), token, rows);
    }

    public ComicDetailsInfo queryComicDetails(String token, String comicId) {
        DBComicDetailsInfoDao dao = session().getDBComicDetailsInfoDao();
        return comicId != null && holds(dao, token) ? dao.queryBuilder()
                .where(DBComicDetailsInfoDao.Properties.ToonmComicId.eq(comicId)).unique() : null;
    }

    public void saveComicDetails(String token, ComicDetailsInfo details) {
        put(session().getDBComicDetailsInfoDao(), token, details);
    }

    public ComicEpisodeDetails queryEpisodeDetails(String token, String comicId, String episodeId) {
        DBComicEpisodeDetailsDao dao = session().getDBComicEpisodeDetailsDao();
        return comicId != null && episodeId != null && holds(dao, token) ? dao.queryBuilder()
                .where(DBComicEpisodeDetailsDao.Properties.ToonmComicId.eq(comicId), DBComicEpisodeDetailsDao.Properties.ToonmEpisodeId.eq(episodeId))
                .unique() : null;
    }

    /** A null entity (nothing to find it again by) is not stored. */
    public void saveEpisodeDetails(String token, ComicEpisodeDetails details) {
        put(session().getDBComicEpisodeDetailsDao(), token, details);
    }

    /** A comic's chapters (content id = comic id) in stored order, each with its rank as order. */
    public List<ComicCatalog> queryCatalogs(String token, String comicId) {
        DBCatalogInfoDao dao = session().getDBCatalogInfoDao();
        if (comicId == null || !holds(dao, token)) {
            return null;
        }
        List<ComicCatalog> rows = dao.queryBuilder().where(DBCatalogInfoDao.Properties.ToonmContentId.eq(comicId))
                .orderAsc(DBCatalogInfoDao.Properties.Toonid).list();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setOrder(Integer.toString(i + 1));
        }
        return rows;
    }

    /** Replaces the comic's chapters, stored in ascending numeric order. */
    public void saveCatalogs(String token, List<ComicCatalog> catalogs) {
        if (catalogs.isEmpty() || catalogs.get(0).getToonmContentId() == null) {
            return;
        }
        String comicId = catalogs.get(0).getToonmContentId();
        List<ComicCatalog> rows = new ArrayList<>(catalogs);
        rows.sort(Comparator.comparingInt(row -> Integer.parseInt(row.getOrder())));
        DBCatalogInfoDao dao = session().getDBCatalogInfoDao();
        session().runInTx(() -> {
            if (claim(dao, token)) {
                dao.queryBuilder().where(DBCatalogInfoDao.Properties.ToonmContentId.eq(comicId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao.insertInTx(rows);
            }
        });
    }
}
