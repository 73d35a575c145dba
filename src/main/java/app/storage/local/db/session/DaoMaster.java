/*
 * Registers 31 generated DAO classes under one schema version and builds sessions that share their
 * configs over one database. AppDatabase opens the file through OpenHelper, wraps the writable
 * database in a DaoMaster and calls newSession once per open. The static createAllTables and
 * dropAllTables walk the same 31 DAOs in the same order as the constructor, and
 * OpenHelper.onCreate runs createAllTables when the file is first made, so a table added to one
 * list has to be added to all three.
 */
package app.storage.local.db.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.privalio.db.entities.gen.*;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to OpenHelper, which hands it to Android's
     * SQLiteOpenHelper; raising it on a device with an existing file leads to onUpgrade, which
     * OpenHelper does not override.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists goes unchanged to each DAO's createTable, so with true a second call leaves
     * existing tables alone, and with false it fails on the first table already present.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DBBannerInfoDao.createTable(db, ifNotExists);
        DBBrowseInfoDao.createTable(db, ifNotExists);
        DBCatalogInfoDao.createTable(db, ifNotExists);
        DBColumnDetailsInfoDao.createTable(db, ifNotExists);
        DBColumnInfoDao.createTable(db, ifNotExists);
        DBComicBrowseRecordDao.createTable(db, ifNotExists);
        DBComicDetailsInfoDao.createTable(db, ifNotExists);
        DBComicEpisodeDetailsDao.createTable(db, ifNotExists);
        DBComicFavorRecordDao.createTable(db, ifNotExists);
        DBFeedbackInfoDao.createTable(db, ifNotExists);
        DBFullUserInfoDao.createTable(db, ifNotExists);
        DBGalleryBrowseRecordDao.createTable(db, ifNotExists);
        DBGalleryDetailsInfoDao.createTable(db, ifNotExists);
        DBGalleryFavorRecordDao.createTable(db, ifNotExists);
        DBGallerySimpleInfoDao.createTable(db, ifNotExists);
        DBHostEntityDao.createTable(db, ifNotExists);
        DBNoticeInfoEntityDao.createTable(db, ifNotExists);
        DBNovelBrowseRecordDao.createTable(db, ifNotExists);
        DBNovelFavorRecordDao.createTable(db, ifNotExists);
        DBOrderInfoDao.createTable(db, ifNotExists);
        DBOrderListInfoDao.createTable(db, ifNotExists);
        DBPointProductInfoDao.createTable(db, ifNotExists);
        DBPurchaseAreaInfoDao.createTable(db, ifNotExists);
        DBPurchaseInfoDao.createTable(db, ifNotExists);
        DBRecentBrowseInfoDao.createTable(db, ifNotExists);
        DBUserAssetsDao.createTable(db, ifNotExists);
        DBUserFavorInfoDao.createTable(db, ifNotExists);
        DBVideoBrowseRecordDao.createTable(db, ifNotExists);
        DBVideoDetailsInfoDao.createTable(db, ifNotExists);
        DBVideoFavorRecordDao.createTable(db, ifNotExists);
        DBVideoSimpleInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Drops the same 31 tables in the same order, rows and all; ifExists is passed to each DAO's
     * dropTable.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBBannerInfoDao.dropTable(db, ifExists);
        DBBrowseInfoDao.dropTable(db, ifExists);
        DBCatalogInfoDao.dropTable(db, ifExists);
        DBColumnDetailsInfoDao.dropTable(db, ifExists);
        DBColumnInfoDao.dropTable(db, ifExists);
        DBComicBrowseRecordDao.dropTable(db, ifExists);
        DBComicDetailsInfoDao.dropTable(db, ifExists);
        DBComicEpisodeDetailsDao.dropTable(db, ifExists);
        DBComicFavorRecordDao.dropTable(db, ifExists);
        DBFeedbackInfoDao.dropTable(db, ifExists);
        DBFullUserInfoDao.dropTable(db, ifExists);
        DBGalleryBrowseRecordDao.dropTable(db, ifExists);
        DBGalleryDetailsInfoDao.dropTable(db, ifExists);
        DBGalleryFavorRecordDao.dropTable(db, ifExists);
        DBGallerySimpleInfoDao.dropTable(db, ifExists);
        DBHostEntityDao.dropTable(db, ifExists);
        DBNoticeInfoEntityDao.dropTable(db, ifExists);
        DBNovelBrowseRecordDao.dropTable(db, ifExists);
        DBNovelFavorRecordDao.dropTable(db, ifExists);
        DBOrderInfoDao.dropTable(db, ifExists);
        DBOrderListInfoDao.dropTable(db, ifExists);
        DBPointProductInfoDao.dropTable(db, ifExists);
        DBPurchaseAreaInfoDao.dropTable(db, ifExists);
        DBPurchaseInfoDao.dropTable(db, ifExists);
        DBRecentBrowseInfoDao.dropTable(db, ifExists);
        DBUserAssetsDao.dropTable(db, ifExists);
        DBUserFavorInfoDao.dropTable(db, ifExists);
        DBVideoBrowseRecordDao.dropTable(db, ifExists);
        DBVideoDetailsInfoDao.dropTable(db, ifExists);
        DBVideoFavorRecordDao.dropTable(db, ifExists);
        DBVideoSimpleInfoDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase and goes on to the Database
     * constructor, which does the registration.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // super keeps the database and version; each registerDaoClass that follows adds that DAO's
        // config to daoConfigMap, which newSession hands to every DaoSession, so a DAO left out
        // here has no config in the map the sessions receive.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBBannerInfoDao.class);
        registerDaoClass(DBBrowseInfoDao.class);
        registerDaoClass(DBCatalogInfoDao.class);
        registerDaoClass(DBColumnDetailsInfoDao.class);
        registerDaoClass(DBColumnInfoDao.class);
        registerDaoClass(DBComicBrowseRecordDao.class);
        registerDaoClass(DBComicDetailsInfoDao.class);
        registerDaoClass(DBComicEpisodeDetailsDao.class);
        registerDaoClass(DBComicFavorRecordDao.class);
        registerDaoClass(DBFeedbackInfoDao.class);
        registerDaoClass(DBFullUserInfoDao.class);
        registerDaoClass(DBGalleryBrowseRecordDao.class);
        registerDaoClass(DBGalleryDetailsInfoDao.class);
        registerDaoClass(DBGalleryFavorRecordDao.class);
        registerDaoClass(DBGallerySimpleInfoDao.class);
        registerDaoClass(DBHostEntityDao.class);
        registerDaoClass(DBNoticeInfoEntityDao.class);
        registerDaoClass(DBNovelBrowseRecordDao.class);
        registerDaoClass(DBNovelFavorRecordDao.class);
        registerDaoClass(DBOrderInfoDao.class);
        registerDaoClass(DBOrderListInfoDao.class);
        registerDaoClass(DBPointProductInfoDao.class);
        registerDaoClass(DBPurchaseAreaInfoDao.class);
        registerDaoClass(DBPurchaseInfoDao.class);
        registerDaoClass(DBRecentBrowseInfoDao.class);
        registerDaoClass(DBUserAssetsDao.class);
        registerDaoClass(DBUserFavorInfoDao.class);
        registerDaoClass(DBVideoBrowseRecordDao.class);
        registerDaoClass(DBVideoDetailsInfoDao.class);
        registerDaoClass(DBVideoFavorRecordDao.class);
        registerDaoClass(DBVideoSimpleInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session greenDAO caches loaded entities by key, so loading the
        // same row twice returns the same object; this is the overload AppDatabase uses.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to load
        // fresh objects on every query.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database file is new. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes the file name, app.db when called from AppDatabase, and SCHEMA_VERSION to
            // DatabaseOpenHelper.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because onCreate runs only for a file that has no tables yet, so a plain
            // CREATE TABLE for each of the 31 tables is enough.
            createAllTables(db, false);
        }
    }
}
