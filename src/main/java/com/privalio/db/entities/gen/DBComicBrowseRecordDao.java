/*
 * Maps ComicBrowseRecord objects to rows of a nine-column SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema. The bindValues
 * overloads copy entity fields into statement parameters 1 to 9, and the readEntity overloads copy
 * cursor columns back, starting at a caller-given offset. ThumbnailInfo values go through the
 * shared ThumbnailConverter, to text on write and back to an object on read. The Properties
 * ordinals, the CREATE TABLE column order, the bind indices and the cursor offsets all describe
 * the same layout and must change together.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.data.db.local.entity.ComicBrowseRecord;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Uses the Long toonid column as the primary key type for the base DAO's lookups and caching.
 */
public class DBComicBrowseRecordDao extends AbstractDao<ComicBrowseRecord, Long> {

    public static final String TABLENAME = "com.nordalix.pockettoon.tooncomic_browse_records";

    /**
     * Properties of entity ComicBrowseRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's zero-based position, which readEntity adds to the cursor
         * offset; Toonid is the only property flagged as primary key.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * The schema declares this column UNIQUE, so two rows cannot share the same non-null
         * tooncomicId.
         */
        public final static Property TooncomicId = new Property(1, String.class, "tooncomicId", false, "com.nordalix.pockettoon.tooncomic_id");
        public final static Property ToonepisodeAmount = new Property(2, int.class, "toonepisodeAmount", false, "com.nordalix.pockettoon.toonepisodes_amount");
        public final static Property ToonepisodeId = new Property(3, String.class, "toonepisodeId", false, "com.nordalix.pockettoon.toonepisode_id");
        public final static Property Toontitle = new Property(4, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property Toonthumbnail = new Property(5, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(6, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        public final static Property ToonlastBrowseTime = new Property(7, long.class, "toonlastBrowseTime", false, "com.nordalix.pockettoon.toonlast_browse_time");
        public final static Property ToonmContentArea = new Property(8, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * One converter per DAO instance, used by both bindValues overloads and both readEntity
     * overloads so the thumbnail text round-trips with a single format.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    /**
     * Kept so that attachEntity can hand the same session to every entity it attaches.
     */
    public DaoSession session;

    public DBComicBrowseRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields "CREATE TABLE IF NOT EXISTS ...", which lets the call run on a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are the ones backed by primitive fields, which bindValues always
        // binds. The AUTOINCREMENT key fills in when toonid is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.tooncomic_browse_records\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.tooncomic_id\" TEXT UNIQUE ," + // 1: tooncomicId
                "\"com.nordalix.pockettoon.toonepisodes_amount\" INTEGER NOT NULL ," + // 2: toonepisodeAmount
                "\"com.nordalix.pockettoon.toonepisode_id\" TEXT," + // 3: toonepisodeId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 5: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 6: toontotalBrowse
                "\"com.nordalix.pockettoon.toonlast_browse_time\" INTEGER NOT NULL ," + // 7: toonlastBrowseTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 8: toonmContentArea
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.tooncomic_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicBrowseRecord entity) {
        // Clearing is needed because nullable fields are skipped rather than bound. A reused
        // statement would otherwise keep the previous entity's value at that index instead of
        // writing NULL.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next key on insert.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String tooncomicId = entity.getTooncomicId();
        if (tooncomicId != null) {
            stmt.bindString(2, tooncomicId);
        }
        // Primitive fields cannot be null and are bound every time, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getToonepisodeAmount());
 
        String toonepisodeId = entity.getToonepisodeId();
        if (toonepisodeId != null) {
            stmt.bindString(4, toonepisodeId);
        }
 
        String toontitle = entity.getToontitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getToonthumbnail();
        if (toonthumbnail != null) {
            // Only the converter's string form is stored; readEntity reverses it with
            // convertToEntityProperty.
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getToontotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(7, toontotalBrowse);
        }
        stmt.bindLong(8, entity.getToonlastBrowseTime());
        // Parameter 9 is the last column; any new column needs a new index here and in the other
        // overload.
        stmt.bindLong(9, entity.getToonmContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ComicBrowseRecord entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement, with identical
        // indices, so the two must be edited together.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String tooncomicId = entity.getTooncomicId();
        if (tooncomicId != null) {
            stmt.bindString(2, tooncomicId);
        }
        stmt.bindLong(3, entity.getToonepisodeAmount());
 
        String toonepisodeId = entity.getToonepisodeId();
        if (toonepisodeId != null) {
            stmt.bindString(4, toonepisodeId);
        }
 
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
        stmt.bindLong(8, entity.getToonlastBrowseTime());
        stmt.bindLong(9, entity.getToonmContentArea());
    }

    @Override
    public final void attachEntity(ComicBrowseRecord entity) {
        // The base class handles the entity first, then the entity receives the session stored in
        // the constructor.
        super.attachEntity(entity);
        entity.attach(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so offset + 0. A NULL key yields null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ComicBrowseRecord readEntity(Cursor cursor, int offset) {
        // The offset lets the row begin partway through a cursor. With offset 9, for example, the
        // thumbnail is read from column 14. Primitive columns are read without a null check
        // because the schema forbids NULL there.
        ComicBrowseRecord entity = new ComicBrowseRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tooncomicId
            cursor.getInt(offset + 2), // toonepisodeAmount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonepisodeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toontitle
            cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonthumbnail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toontotalBrowse
            cursor.getLong(offset + 7), // toonlastBrowseTime
            cursor.getInt(offset + 8) // toonmContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ComicBrowseRecord entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above,
        // instead of allocating a new entity.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTooncomicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonepisodeAmount(cursor.getInt(offset + 2));
        entity.setToonepisodeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToontitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToonthumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setToontotalBrowse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToonlastBrowseTime(cursor.getLong(offset + 7));
        entity.setToonmContentArea(cursor.getInt(offset + 8));
    }
    
    @Override
    public final Long updateKeyAfterInsert(ComicBrowseRecord entity, long rowId) {
        // After an insert, the new row id becomes the entity's key. Because the key column is
        // INTEGER PRIMARY KEY, this row id is the toonid value.
        entity.setToonid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComicBrowseRecord entity) {
        // A null entity returns null instead of throwing. hasKey below has no such guard and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicBrowseRecord entity) {
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities of this type may be modified through
        // update calls.
        return true;
    }
    
}
