/*
 * Maps VideoSimpleInfo objects to and from an eleven-column SQLite table through greenDAO's
 * AbstractDao, keyed by an auto-assigned Long id and unique by video id. Properties, createTable,
 * both bindValues overloads and both readEntity overloads list the columns in one shared order:
 * ordinal n is bound at statement position n+1 and read at cursor offset+n. Two fields are stored
 * as text through converters, the thumbnail via thumbnailConverter and the preview file via
 * previewConverter, and the VIP flag is stored as 0 or 1. Inserts return their row id through
 * updateKeyAfterInsert, and attachEntity passes the constructor's DaoSession to each attached
 * entity.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.AccountInfo;
import app.net.api.model.ThumbnailInfo;
import app.video.core.data.converter.AccountInfoConverter;
import app.storage.local.db.converter.ThumbnailConverter;
import app.video.core.data.info.VideoSimpleInfo;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the video simple info table.
*/
public class DBVideoSimpleInfoDao extends AbstractDao<VideoSimpleInfo, Long> {

    /**
     * Table name containing dots; createTable and dropTable spell it out again, so all three must
     * stay equal.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonvideo_simple_info";

    /**
     * Properties of entity VideoSimpleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * Backed by a UNIQUE column: inserting a second row with the same video id fails with a
         * constraint error, though several NULL video ids are accepted.
         */
        public final static Property ToonmVideoId = new Property(1, String.class, "toonmVideoId", false, "com.nordalix.pockettoon.toonvideo_id");
        public final static Property ToonmTitle = new Property(2, String.class, "toonmTitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * This is declared String because the column stores thumbnailConverter's text, not the
         * ThumbnailInfo object.
         */
        public final static Property ToonmThumbnail = new Property(3, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToonmEpisodeAmount = new Property(4, int.class, "toonmEpisodeAmount", false, "com.nordalix.pockettoon.toonepisodes_amount");
        public final static Property ToonmDuration = new Property(5, long.class, "toonmDuration", false, "com.nordalix.pockettoon.toonduration");
        /**
         * Declared boolean but stored in an INTEGER column; bindValues writes 1 or 0 and
         * readEntity turns any non-zero value back into true.
         */
        public final static Property ToonmIsOnlyForVIP = new Property(6, boolean.class, "toonmIsOnlyForVIP", false, "com.nordalix.pockettoon.toonfor_vip");
        public final static Property ToonmTotalBrowse = new Property(7, String.class, "toonmTotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        public final static Property ToonmRegion = new Property(8, int.class, "toonmRegion", false, "com.nordalix.pockettoon.toonregion");
        /**
         * Declared String because the column holds previewConverter's text form of an AccountInfo,
         * not the object, so query values must be in that form.
         */
        public final static Property ToonmPreviewFile = new Property(9, String.class, "toonmPreviewFile", false, "com.nordalix.pockettoon.toonpreview");
        public final static Property ToonmContentArea = new Property(10, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * Converts the thumbnail, ordinal 3, in both directions; it is called only for non-null
     * values.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    /**
     * Converts the preview file, an AccountInfo, to text for ordinal 9 and back; like the
     * thumbnail converter it is never given null.
     */
    public final AccountInfoConverter previewConverter = new AccountInfoConverter();

    /**
     * Stored so attachEntity can pass it on to each attached entity.
     */
    public DaoSession daoSession;


    public DBVideoSimpleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS on request so creating an existing table does nothing rather than
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted because they contain dots; the five INTEGER NOT NULL columns
        // correspond to the primitive fields that bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonvideo_simple_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonvideo_id\" TEXT UNIQUE ," + // 1: toonmVideoId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 2: toonmTitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 3: toonmThumbnail
                "\"com.nordalix.pockettoon.toonepisodes_amount\" INTEGER NOT NULL ," + // 4: toonmEpisodeAmount
                "\"com.nordalix.pockettoon.toonduration\" INTEGER NOT NULL ," + // 5: toonmDuration
                "\"com.nordalix.pockettoon.toonfor_vip\" INTEGER NOT NULL ," + // 6: toonmIsOnlyForVIP
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 7: toonmTotalBrowse
                "\"com.nordalix.pockettoon.toonregion\" INTEGER NOT NULL ," + // 8: toonmRegion
                "\"com.nordalix.pockettoon.toonpreview\" TEXT," + // 9: toonmPreviewFile
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 10: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonvideo_simple_info\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoSimpleInfo entity) {
        // Clearing first matters when the statement is reused: a null field is simply not bound,
        // and only a cleared binding turns that into NULL rather than the previous row's value.
        stmt.clearBindings();
 
        // Leaving position 1 unbound for a null id lets SQLite pick the AUTOINCREMENT key.
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmVideoId = entity.getVideoId();
        if (toonmVideoId != null) {
            stmt.bindString(2, toonmVideoId);
        }
 
        String toonmTitle = entity.getTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
 
        ThumbnailInfo toonmThumbnail = entity.getThumbnail();
        if (toonmThumbnail != null) {
            stmt.bindString(4, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
        // Episode amount and duration are primitives and always bound, at positions 5 and 6.
        stmt.bindLong(5, entity.getEpisodesAmount());
        stmt.bindLong(6, entity.getDuration());
        // Example: an entity with isOnlyForVip true binds 1 at position 7, and false binds 0.
        stmt.bindLong(7, entity.isOnlyForVip() ? 1L: 0L);
 
        String toonmTotalBrowse = entity.getTotalBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(8, toonmTotalBrowse);
        }
        stmt.bindLong(9, entity.getRegion());
 
        AccountInfo toonmPreviewFile = entity.getPreviewFile();
        if (toonmPreviewFile != null) {
            // The preview file, ordinal 9, is bound at position 10 as previewConverter's text.
            stmt.bindString(10, previewConverter.convertToDatabaseValue(toonmPreviewFile));
        }
        stmt.bindLong(11, entity.getContentArea());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoSimpleInfo entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must
        // change together when a column is added or moved.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmVideoId = entity.getVideoId();
        if (toonmVideoId != null) {
            stmt.bindString(2, toonmVideoId);
        }
 
        String toonmTitle = entity.getTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
 
        ThumbnailInfo toonmThumbnail = entity.getThumbnail();
        if (toonmThumbnail != null) {
            stmt.bindString(4, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
        stmt.bindLong(5, entity.getEpisodesAmount());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.isOnlyForVip() ? 1L: 0L);
 
        String toonmTotalBrowse = entity.getTotalBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(8, toonmTotalBrowse);
        }
        stmt.bindLong(9, entity.getRegion());
 
        AccountInfo toonmPreviewFile = entity.getPreviewFile();
        if (toonmPreviewFile != null) {
            stmt.bindString(10, previewConverter.convertToDatabaseValue(toonmPreviewFile));
        }
        stmt.bindLong(11, entity.getContentArea());
    }

    @Override
    public final void attachEntity(VideoSimpleInfo entity) {
        // Base attachment runs first, then the session from the constructor is given to the
        // entity.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns, which start at offset in the
        // cursor; NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoSimpleInfo readEntity(Cursor cursor, int offset) {
        // Passes all eleven columns to the constructor in Properties order. Nullable text columns
        // and both converted columns become null when NULL, so the converters run only on stored
        // text; primitive columns are read without a null check because they are NOT NULL.
        // Example: at offset 2 the VIP flag is cursor column 8 and reads true for any non-zero
        // short.
        VideoSimpleInfo entity = new VideoSimpleInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmVideoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmTitle
            cursor.isNull(offset + 3) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 3)), // toonmThumbnail
            cursor.getInt(offset + 4), // toonmEpisodeAmount
            cursor.getLong(offset + 5), // toonmDuration
            cursor.getShort(offset + 6) != 0, // toonmIsOnlyForVIP
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toonmTotalBrowse
            cursor.getInt(offset + 8), // toonmRegion
            cursor.isNull(offset + 9) ? null : previewConverter.convertToEntityProperty(cursor.getString(offset + 9)), // toonmPreviewFile
            cursor.getInt(offset + 10) // toonmContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoSimpleInfo entity, int offset) {
        // Refills an existing object column by column, with the same mapping as the constructor
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setEpisodesAmount(cursor.getInt(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setOnlyForVip(cursor.getShort(offset + 6) != 0);
        entity.setTotalBrowse(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRegion(cursor.getInt(offset + 8));
        entity.setPreviewFile(cursor.isNull(offset + 9) ? null : previewConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setContentArea(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VideoSimpleInfo entity, long rowId) {
        // The row id SQLite returns equals this INTEGER PRIMARY KEY value, so the entity takes it
        // as its id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoSimpleInfo entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoSimpleInfo entity) {
        // Requires a non-null entity; returns true only once an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Always true, matching the setters used by the in-place readEntity and
        // updateKeyAfterInsert.
        return true;
    }
    
}
