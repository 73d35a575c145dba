/*
 * Maps ComicFavorRecord entities to and from one SQLite table through greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates, loads and caches rows. Writing goes
 * through bindValues, which binds nine fields to 1-based statement parameters and serializes the
 * thumbnail with the one thumbnailConverter. Reading goes through readEntity, which takes the same
 * nine columns from a cursor offset. Three numeric fields are NOT NULL and always bound, while the
 * object and string fields become NULL when absent. The auto-assigned row id in column 0 is the
 * key and is copied into the entity after an insert.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.database.local.core.favor.ComicFavorRecord;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the comic favor record table.
 */
public class DBComicFavorRecordDao extends AbstractDao<ComicFavorRecord, Long> {

    /**
     * greenDAO uses this as the table name. createTable and dropTable repeat the same quoted
     * string, so a rename has to change all three.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.tooncomic_favor_record";

    /**
     * Properties of entity ComicFavorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: it is the cursor offset in readEntity
         * and one less than the bind index. For example, ToonfavorTime has ordinal 7 and is bound
         * at index 8.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * This column name must match the one in createTable exactly, because QueryBuilder
         * conditions built on this Property use it as written.
         */
        public final static Property ToonfavorId = new Property(1, String.class, "toonfavorId", false, "com.zhsbg.comictoonctfavor_id");
        public final static Property TooncomicId = new Property(2, String.class, "tooncomicId", false, "com.nordalix.pockettoon.tooncomic_id");
        public final static Property ToonepisodesAmount = new Property(3, int.class, "toonepisodesAmount", false, "com.nordalix.pockettoon.toonepisodes_amount");
        public final static Property Toontitle = new Property(4, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * Stored as the text made by thumbnailConverter, even though the entity holds a
         * ThumbnailInfo.
         */
        public final static Property Toonthumbnail = new Property(5, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(6, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        /**
         * A long column, read with getLong so that values beyond int range are kept whole.
         */
        public final static Property ToonfavorTime = new Property(7, long.class, "toonfavorTime", false, "com.nordalix.pockettoon.toonfavor_time");
        public final static Property ToonmContentArea = new Property(8, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * The only converter here. Both bindValues overloads and both readEntity methods use it for
     * the thumbnail column.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();

    /**
     * Kept so that attachEntity can hand this session to each attached record.
     */
    public DaoSession daoSession;


    public DBComicFavorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on the favor id column makes a second insert with the same non-null favor id fail
        // with a constraint error. The three INTEGER NOT NULL columns match the primitive fields
        // that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.tooncomic_favor_record\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.zhsbg.comictoonctfavor_id\" TEXT UNIQUE ," + // 1: toonfavorId
                "\"com.nordalix.pockettoon.tooncomic_id\" TEXT," + // 2: tooncomicId
                "\"com.nordalix.pockettoon.toonepisodes_amount\" INTEGER NOT NULL ," + // 3: toonepisodesAmount
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 5: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 6: toontotalBrowse
                "\"com.nordalix.pockettoon.toonfavor_time\" INTEGER NOT NULL ," + // 7: toonfavorTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 8: toonmContentArea
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.tooncomic_favor_record\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicFavorRecord entity) {
        // Resets every parameter to NULL so that fields skipped below for being null do not
        // inherit values from the previous entity bound to this reused statement.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        // A null toonid leaves parameter 1 NULL, so SQLite assigns a new row id on insert.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonfavorId = entity.getToonfavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }

        String tooncomicId = entity.getTooncomicId();
        if (tooncomicId != null) {
            stmt.bindString(3, tooncomicId);
        }
        // The primitive episode count is bound even when it is 0, because its column rejects NULL.
        stmt.bindLong(4, entity.getToonepisodesAmount());

        String toontitle = entity.getToontitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }

        ThumbnailInfo toonthumbnail = entity.getToonthumbnail();
        // The converter runs only for a present thumbnail. Otherwise the column stays NULL, and
        // readEntity returns null for it.
        if (toonthumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }

        String toontotalBrowse = entity.getToontotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(7, toontotalBrowse);
        }
        // Favor time and content area are primitives and are always bound, so a value of 0 is
        // stored as 0, not NULL.
        stmt.bindLong(8, entity.getToonfavorTime());
        stmt.bindLong(9, entity.getToonmContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ComicFavorRecord entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Both overloads must
        // bind the same indices in the same way.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonfavorId = entity.getToonfavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }

        String tooncomicId = entity.getTooncomicId();
        if (tooncomicId != null) {
            stmt.bindString(3, tooncomicId);
        }
        stmt.bindLong(4, entity.getToonepisodesAmount());

        String toontitle = entity.getToontitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }

        ThumbnailInfo toonthumbnail = entity.getToonthumbnail();
        if (toonthumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }

        String toontotalBrowse = entity.getToontotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(7, toontotalBrowse);
        }
        stmt.bindLong(8, entity.getToonfavorTime());
        stmt.bindLong(9, entity.getToonmContentArea());
    }

    @Override
    public final void attachEntity(ComicFavorRecord entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the record, giving it the session this DAO was built
        // with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0, where offset is the cursor index of this entity's
        // first column. A NULL there means no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ComicFavorRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Columns 3, 7 and 8 are primitives read
        // without isNull checks, so with offset 0 a record's favor time comes from cursor column 7
        // via getLong.
        ComicFavorRecord entity = new ComicFavorRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonfavorId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tooncomicId
                cursor.getInt(offset + 3), // toonepisodesAmount
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toontitle
                cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonthumbnail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toontotalBrowse
                cursor.getLong(offset + 7), // toonfavorTime
                cursor.getInt(offset + 8) // toonmContentArea
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ComicFavorRecord entity, int offset) {
        // Refreshes an existing instance in place. A NULL in a nullable column sets that field to
        // null, and the three primitive fields are always overwritten.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonfavorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTooncomicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonepisodesAmount(cursor.getInt(offset + 3));
        entity.setToontitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToonthumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setToontotalBrowse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToonfavorTime(cursor.getLong(offset + 7));
        entity.setToonmContentArea(cursor.getInt(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(ComicFavorRecord entity, long rowId) {
        // Copies the id SQLite assigned on insert into toonid, so later updates and deletes target
        // that row and hasKey returns true.
        entity.setToonid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ComicFavorRecord entity) {
        // Returns null for a null record and for a record that has not been inserted yet.
        if (entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicFavorRecord entity) {
        // True once toonid is set, either by the caller or after insert through
        // updateKeyAfterInsert.
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this entity in place.
        return true;
    }

}
