/*
 * Maps ComicEpisodeDetails entities to and from one SQLite table through greenDAO's AbstractDao,
 * which calls these overrides while it inserts, updates, loads and caches rows. On write,
 * bindValues copies each entity field to a 1-based statement parameter and turns the thumbnail,
 * picture list and privacy list into strings through the three converter fields. On read,
 * readEntity takes the same nine columns from a cursor offset and converts them back. Properties,
 * createTable, bindValues and readEntity are all indexed by column position, so their order must
 * stay identical. The row id in column 0 is the key, and updateKeyAfterInsert copies it into the
 * entity after an insert.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.comic.data.model.PrivacyInfo;
import app.net.api.model.ThumbnailInfo;
import app.client.data.local.comic.ComicEpisodeDetails;
import app.storage.local.db.converter.PicsListConverter;
import app.database.local.core.converter.PrivacyInfoListConverter;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the episode details table.
 */
public class DBComicEpisodeDetailsDao extends AbstractDao<ComicEpisodeDetails, Long> {

    /**
     * greenDAO uses this as the table name. createTable and dropTable repeat the same quoted
     * string instead of using the constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonepisode_details";

    /**
     * Properties of entity ComicEpisodeDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its column ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues. Only this property passes
         * true as the primary-key flag.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmComicId = new Property(1, String.class, "toonmComicId", false, "com.nordalix.pockettoon.tooncomic_id");
        public final static Property ToonmEpisodeId = new Property(2, String.class, "toonmEpisodeId", false, "com.nordalix.pockettoon.toonepisode_id");
        public final static Property ToonmEpisodeTitle = new Property(3, String.class, "toonmEpisodeTitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property ToonmHost = new Property(4, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        /**
         * Declared as String because the column holds the text produced by thumbnailConverter,
         * while the entity itself holds a ThumbnailInfo.
         */
        public final static Property ToonmThumbnail = new Property(5, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumb");
        /**
         * An int property whose column is created NOT NULL, so it is always bound and is read
         * without an isNull check.
         */
        public final static Property ToonmUnlockCondition = new Property(6, int.class, "toonmUnlockCondition", false, "com.nordalix.pockettoon.toonunlock_condition");
        /**
         * The entity holds a List of ThumbnailInfo here, but the column stores the single string
         * made by picsListConverter.
         */
        public final static Property ToonmPicsList = new Property(7, String.class, "toonmPicsList", false, "com.nordalix.pockettoon.toonpics_list");
        /**
         * The entity holds a List of PrivacyInfo here, but the column stores the single string
         * made by privacyInfoListConverter.
         */
        public final static Property ToonmPrivacyInfoList = new Property(8, String.class, "toonmPrivacyInfoList", false, "com.nordalix.pockettoon.toonpriv_list");
    }

    /**
     * These converters are shared by both bindValues overloads and both readEntity methods. Each
     * one turns a single object type into a string column and back.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    public final PicsListConverter picsListConverter = new PicsListConverter();
    public final PrivacyInfoListConverter privacyInfoListConverter = new PrivacyInfoListConverter();

    /**
     * Kept so that attachEntity can hand this same session to each entity the DAO attaches.
     */
    public DaoSession daoSession;


    public DBComicEpisodeDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. UNIQUE on the episode
        // id column makes a second insert with the same non-null episode id fail with a constraint
        // error, while several NULL episode ids are still allowed because SQLite treats NULLs as
        // distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonepisode_details\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.tooncomic_id\" TEXT," + // 1: toonmComicId
                "\"com.nordalix.pockettoon.toonepisode_id\" TEXT UNIQUE ," + // 2: toonmEpisodeId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 3: toonmEpisodeTitle
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 4: toonmHost
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 5: toonmThumbnail
                "\"com.nordalix.pockettoon.toonunlock_condition\" INTEGER NOT NULL ," + // 6: toonmUnlockCondition
                "\"com.nordalix.pockettoon.toonpics_list\" TEXT," + // 7: toonmPicsList
                "\"com.nordalix.pockettoon.toonpriv_list\" TEXT);"); // 8: toonmPrivacyInfoList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, SQLite does not raise an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonepisode_details\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicEpisodeDetails entity) {
        // clearBindings resets every parameter to NULL. This matters because the statement is
        // reused across entities: any field skipped below for being null is stored as NULL rather
        // than keeping the previous entity's value.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        // A null toonid leaves parameter 1 NULL, so on insert SQLite assigns the next row id,
        // which updateKeyAfterInsert then writes back to the entity.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmComicId = entity.getToonmComicId();
        if (toonmComicId != null) {
            stmt.bindString(2, toonmComicId);
        }

        String toonmEpisodeId = entity.getToonmEpisodeId();
        if (toonmEpisodeId != null) {
            stmt.bindString(3, toonmEpisodeId);
        }

        String toonmEpisodeTitle = entity.getToonmEpisodeTitle();
        if (toonmEpisodeTitle != null) {
            stmt.bindString(4, toonmEpisodeTitle);
        }

        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(5, toonmHost);
        }

        ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
        // The converter runs only for a present thumbnail. A null thumbnail is stored as NULL, and
        // readEntity maps NULL back to null without calling the converter.
        if (toonmThumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
        // Bound without a null check because the property is a primitive int and the column is NOT
        // NULL. For example, an unlock condition of 0 is stored as 0, not NULL.
        stmt.bindLong(7, entity.getToonmUnlockCondition());

        List<ThumbnailInfo> toonmPicsList = entity.getToonmPicsList();
        // The whole list is stored in one text column. A null list becomes NULL, and whatever
        // string the converter returns for a non-null list is what readEntity will later pass back
        // to it.
        if (toonmPicsList != null) {
            stmt.bindString(8, picsListConverter.convertToDatabaseValue(toonmPicsList));
        }

        List<PrivacyInfo> toonmPrivacyInfoList = entity.getToonmPrivacyInfoList();
        if (toonmPrivacyInfoList != null) {
            stmt.bindString(9, privacyInfoListConverter.convertToDatabaseValue(toonmPrivacyInfoList));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ComicEpisodeDetails entity) {
        // Binds the same indices as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement. A column change has to be made in both overloads.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmComicId = entity.getToonmComicId();
        if (toonmComicId != null) {
            stmt.bindString(2, toonmComicId);
        }

        String toonmEpisodeId = entity.getToonmEpisodeId();
        if (toonmEpisodeId != null) {
            stmt.bindString(3, toonmEpisodeId);
        }

        String toonmEpisodeTitle = entity.getToonmEpisodeTitle();
        if (toonmEpisodeTitle != null) {
            stmt.bindString(4, toonmEpisodeTitle);
        }

        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(5, toonmHost);
        }

        ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
        if (toonmThumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
        stmt.bindLong(7, entity.getToonmUnlockCondition());

        List<ThumbnailInfo> toonmPicsList = entity.getToonmPicsList();
        if (toonmPicsList != null) {
            stmt.bindString(8, picsListConverter.convertToDatabaseValue(toonmPicsList));
        }

        List<PrivacyInfo> toonmPrivacyInfoList = entity.getToonmPrivacyInfoList();
        if (toonmPrivacyInfoList != null) {
            stmt.bindString(9, privacyInfoListConverter.convertToDatabaseValue(toonmPrivacyInfoList));
        }
    }

    @Override
    public final void attachEntity(ComicEpisodeDetails entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity ends up holding the
        // same session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits at offset +
        // 0. With offset 3, for example, the key is read from cursor column 3, and a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ComicEpisodeDetails readEntity(Cursor cursor, int offset) {
        // Builds a new entity from nine consecutive columns, and the constructor arguments must
        // follow column order. With offset 0, column 6 feeds toonmUnlockCondition through getInt
        // without an isNull check, because that column is NOT NULL.
        ComicEpisodeDetails entity = new ComicEpisodeDetails( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmComicId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmEpisodeId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmEpisodeTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmHost
                cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonmThumbnail
                cursor.getInt(offset + 6), // toonmUnlockCondition
                cursor.isNull(offset + 7) ? null : picsListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // toonmPicsList
                cursor.isNull(offset + 8) ? null : privacyInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)) // toonmPrivacyInfoList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ComicEpisodeDetails entity, int offset) {
        // Overwrites every field of an existing instance from the cursor. A NULL column sets the
        // field to null rather than leaving its old value in place.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonmComicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonmEpisodeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonmEpisodeTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToonmHost(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToonmThumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setToonmUnlockCondition(cursor.getInt(offset + 6));
        entity.setToonmPicsList(cursor.isNull(offset + 7) ? null : picsListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setToonmPrivacyInfoList(cursor.isNull(offset + 8) ? null : privacyInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    @Override
    public final Long updateKeyAfterInsert(ComicEpisodeDetails entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it in toonid makes later updates or
        // deletes of this object target that row, and makes hasKey return true.
        entity.setToonid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ComicEpisodeDetails entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicEpisodeDetails entity) {
        // True only once toonid is set, either by the caller or by updateKeyAfterInsert.
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place.
        return true;
    }

}
