/*
 * Maps VideoFavorRecord objects to and from one SQLite table through greenDAO's AbstractDao, keyed
 * by an auto-assigned Long id. Properties, createTable, the two bindValues overloads and the two
 * readEntity overloads all describe the same nine columns in the same order, so property ordinal n
 * is bound at statement position n+1 and read at cursor offset+n. The thumbnail is stored as text
 * and passes through thumbnailConverter in both directions. After an insert the base class hands
 * the new row id back through updateKeyAfterInsert, and attachEntity gives each entity the
 * DaoSession kept from the constructor.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.converter.ThumbnailConverter;
import app.video.core.data.favor.VideoFavorRecord;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the video favor records table.
*/
public class DBVideoFavorRecordDao extends AbstractDao<VideoFavorRecord, Long> {

    /**
     * Table name containing dots; createTable and dropTable spell it out again rather than using
     * this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonvideo_favor_records";

    /**
     * Properties of entity VideoFavorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true); readKey, getKey, hasKey and
         * updateKeyAfterInsert all work on this column.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * The column is UNIQUE in createTable, so a plain insert of a second record with the same
         * favor id fails, while SQLite accepts several rows whose favor id is NULL.
         */
        public final static Property ToonfavorId = new Property(1, String.class, "toonfavorId", false, "com.nordalix.pockettoon.toonfavor_id");
        public final static Property ToonvideoId = new Property(2, String.class, "toonvideoId", false, "com.nordalix.pockettoon.toonvideo_id");
        public final static Property Toontitle = new Property(3, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * This is declared String because the column holds the text that thumbnailConverter produces,
         * not the ThumbnailInfo object. Query values for it must be in that converted form.
         */
        public final static Property Toonthumbnail = new Property(4, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(5, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        /**
         * Primitive long, matching a NOT NULL column that bindValues always binds, so the reads
         * skip the null check.
         */
        public final static Property Toonduration = new Property(6, long.class, "toonduration", false, "com.nordalix.pockettoon.toonduration");
        public final static Property ToonfavorTime = new Property(7, long.class, "toonfavorTime", false, "com.nordalix.pockettoon.toonfavor_time");
        public final static Property ToonmContentArea = new Property(8, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * One converter per DAO, used by both bindValues overloads to write the thumbnail and by both
     * readEntity overloads to rebuild it; it is called only with non-null values.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();

    /**
     * Kept so attachEntity can hand the session to each entity the base class attaches.
     */
    public DaoSession daoSession;


    public DBVideoFavorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on an existing table into a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Table and column names are wrapped in double quotes because they contain dots, which
        // SQLite would otherwise read as a schema qualifier.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonvideo_favor_records\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonfavor_id\" TEXT UNIQUE ," + // 1: toonfavorId
                "\"com.nordalix.pockettoon.toonvideo_id\" TEXT," + // 2: toonvideoId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 3: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 4: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 5: toontotalBrowse
                "\"com.nordalix.pockettoon.toonduration\" INTEGER NOT NULL ," + // 6: toonduration
                "\"com.nordalix.pockettoon.toonfavor_time\" INTEGER NOT NULL ," + // 7: toonfavorTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 8: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonvideo_favor_records\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoFavorRecord entity) {
        // The statement may be reused, so clearing first makes every column skipped below for a
        // null field bind as NULL instead of keeping the previous record's value.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, so SQLite assigns the next AUTOINCREMENT key on
        // insert.
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonfavorId = entity.getFavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }
 
        String toonvideoId = entity.getVideoId();
        if (toonvideoId != null) {
            stmt.bindString(3, toonvideoId);
        }
 
        String toontitle = entity.getTitle();
        if (toontitle != null) {
            stmt.bindString(4, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getThumbnail();
        if (toonthumbnail != null) {
            // The thumbnail, ordinal 4, goes to position 5 in the converter's text form.
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getTotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(6, toontotalBrowse);
        }
        // Primitive fields are bound unconditionally, so the NOT NULL columns at positions 7 to 9
        // never receive NULL.
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getFavorTime());
        stmt.bindLong(9, entity.getContentArea());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoFavorRecord entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; any
        // column change must be made in both.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonfavorId = entity.getFavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }
 
        String toonvideoId = entity.getVideoId();
        if (toonvideoId != null) {
            stmt.bindString(3, toonvideoId);
        }
 
        String toontitle = entity.getTitle();
        if (toontitle != null) {
            stmt.bindString(4, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getThumbnail();
        if (toonthumbnail != null) {
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getTotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(6, toontotalBrowse);
        }
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getFavorTime());
        stmt.bindLong(9, entity.getContentArea());
    }

    @Override
    public final void attachEntity(VideoFavorRecord entity) {
        // Base attachment runs first, then the entity receives the session stored by the
        // constructor.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column starts in the cursor, so the key is read from
        // the first of the nine columns; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoFavorRecord readEntity(Cursor cursor, int offset) {
        // Builds a new record from cursor columns offset to offset+8 in Properties order; nullable
        // columns become null and the NOT NULL columns are read directly. Example: with offset 0
        // the thumbnail text is at column 4 and is converted back only when it is not NULL.
        VideoFavorRecord entity = new VideoFavorRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonfavorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonvideoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toontitle
            cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)), // toonthumbnail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toontotalBrowse
            cursor.getLong(offset + 6), // toonduration
            cursor.getLong(offset + 7), // toonfavorTime
            cursor.getInt(offset + 8) // toonmContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoFavorRecord entity, int offset) {
        // Overwrites every field of an existing record, using the same column mapping as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFavorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTotalBrowse(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
        entity.setFavorTime(cursor.getLong(offset + 7));
        entity.setContentArea(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VideoFavorRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's row id is the key itself, so the id assigned
        // on insert is copied into the entity and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoFavorRecord entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoFavorRecord entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null; it returns false
        // while the id is null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returns true; the in-place readEntity and updateKeyAfterInsert both rely on the entity's
        // setters.
        return true;
    }
    
}
