/*
 * Maps VideoBrowseRecord entities to and from one SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into statement
 * positions 1 to 10, and both readEntity methods rebuild fields from cursor columns in the same
 * order, shifted by a start offset. The thumbnail is stored as text through one ThumbnailConverter
 * instance that the write and read paths share. After an insert, updateKeyAfterInsert copies the
 * row id back onto the entity, and attachEntity gives each attached entity this DAO's session.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import core.storage.db.greendao.entity.VideoBrowseRecord;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonvideo_browse_records".
 */
public class DBVideoBrowseRecordDao extends AbstractDao<VideoBrowseRecord, Long> {

    public static final String TABLENAME = "com.nordalix.pockettoon.toonvideo_browse_records";
    /**
     * Shared by bindValues and readEntity, so the text it produces for a ThumbnailInfo must
     * convert back to an equivalent object, or thumbnails change on each save and load.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    /**
     * Kept so attachEntity can hand the same session to every entity it attaches.
     */
    public DaoSession session;
    /**
     * Properties of entity VideoBrowseRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset, and bind
         * positions are that ordinal plus one. The true flag marks toonid as the primary key.
         * Column names here must match those written in createTable.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonvideoId = new Property(1, String.class, "toonvideoId", false, "com.nordalix.pockettoon.toonvideo_id");
        public final static Property ToonrecentEpisodeId = new Property(2, String.class, "toonrecentEpisodeId", false, "com.nordalix.pockettoon.toonrecent_episode_id");
        public final static Property Toontitle = new Property(3, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property Toonthumbnail = new Property(4, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(5, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        /**
         * These primitive-typed properties map to NOT NULL columns, which is why bindValues always
         * binds them and readEntity reads them without a null check.
         */
        public final static Property Toonduration = new Property(6, long.class, "toonduration", false, "com.nordalix.pockettoon.toonduration");
        public final static Property ToonwatchedTime = new Property(7, long.class, "toonwatchedTime", false, "com.nordalix.pockettoon.toonwatched_time");
        public final static Property ToonlastBrowseTime = new Property(8, long.class, "toonlastBrowseTime", false, "com.nordalix.pockettoon.toonlast_browse_time");
        public final static Property ToonmContentArea = new Property(9, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    public DBVideoBrowseRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session=daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // toonvideo_id is UNIQUE, so inserting a second row with a video id that is already stored
        // violates the constraint. The AUTOINCREMENT key lets SQLite pick ids when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonvideo_browse_records\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonvideo_id\" TEXT UNIQUE ," + // 1: toonvideoId
                "\"com.nordalix.pockettoon.toonrecent_episode_id\" TEXT," + // 2: toonrecentEpisodeId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 3: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 4: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 5: toontotalBrowse
                "\"com.nordalix.pockettoon.toonduration\" INTEGER NOT NULL ," + // 6: toonduration
                "\"com.nordalix.pockettoon.toonwatched_time\" INTEGER NOT NULL ," + // 7: toonwatchedTime
                "\"com.nordalix.pockettoon.toonlast_browse_time\" INTEGER NOT NULL ," + // 8: toonlastBrowseTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 9: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonvideo_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoBrowseRecord entity) {
        // The statement is reused across entities, and nullable fields are bound only when
        // non-null. Without clearing, a null field would keep the previous entity's value instead
        // of reverting to NULL.
        stmt.clearBindings();

        Long toonid = entity.getId();
        // A null id leaves position 1 as NULL, so SQLite assigns the next integer key on insert.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonvideoId = entity.getVideoId();
        if (toonvideoId != null) {
            stmt.bindString(2, toonvideoId);
        }
 
        String recentEpisodeId = entity.getRecentEpisodeId();
        if (recentEpisodeId != null) {
            stmt.bindString(3, recentEpisodeId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        ThumbnailInfo thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            // A null ThumbnailInfo is stored as SQL NULL, and the converter only ever sees
            // non-null values.
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }
 
        String totalBrowse = entity.getTotalBrowse();
        if (totalBrowse != null) {
            stmt.bindString(6, totalBrowse);
        }
        // Positions 7 to 10 are always bound because the getters return primitives and the columns
        // are NOT NULL.
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getWatchedTime());
        stmt.bindLong(9, entity.getLastBrowseTime());
        // The int content area is widened to long for binding. readEntity narrows it back with
        // getInt.
        stmt.bindLong(10, entity.getContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoBrowseRecord entity) {
        // Mirrors the DatabaseStatement variant for Android's SQLiteStatement. Both must keep the
        // same positions and null handling, or rows written by one path are read wrongly.
        stmt.clearBindings();

        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonvideoId = entity.getVideoId();
        if (toonvideoId != null) {
            stmt.bindString(2, toonvideoId);
        }
 
        String recentEpisodeId = entity.getRecentEpisodeId();
        if (recentEpisodeId != null) {
            stmt.bindString(3, recentEpisodeId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        ThumbnailInfo thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }
 
        String totalBrowse = entity.getTotalBrowse();
        if (totalBrowse != null) {
            stmt.bindString(6, totalBrowse);
        }
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getWatchedTime());
        stmt.bindLong(9, entity.getLastBrowseTime());
        stmt.bindLong(10, entity.getContentArea());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 0. A NULL column gives null rather than 0, matching getKey
        // for an entity without an id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoBrowseRecord readEntity(Cursor cursor, int offset) {
        // The offset lets this read rows whose entity columns start partway along. For example,
        // with offset 3 the id comes from column 3 and the content area from column 12.
        VideoBrowseRecord entity = new VideoBrowseRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonvideoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonrecentEpisodeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toontitle
            cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)), // toonthumbnail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toontotalBrowse
            cursor.getLong(offset + 6), // toonduration
            cursor.getLong(offset + 7), // toonwatchedTime
            cursor.getLong(offset + 8), // toonlastBrowseTime
            cursor.getInt(offset + 9) // toonmContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoBrowseRecord entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column order as
        // the constructor-based variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecentEpisodeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTotalBrowse(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
        entity.setWatchedTime(cursor.getLong(offset + 7));
        entity.setLastBrowseTime(cursor.getLong(offset + 8));
        entity.setContentArea(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VideoBrowseRecord entity, long rowId) {
        // Stores the inserted row id as the entity's key. For an INTEGER PRIMARY KEY column, the
        // row id and the key are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoBrowseRecord entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be updated through
        // their key.
        return true;
    }
    
    @Override
    public final void attachEntity(VideoBrowseRecord entity) {
        // The base class attaches the entity first. Only then does the entity receive the session
        // reference.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoBrowseRecord entity) {
        // An entity whose id is still null, such as one not yet inserted, reports that it has no
        // key.
        return entity.getId() != null;
    }
    
}
