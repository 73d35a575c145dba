/*
 * Stores NovelFavorRecord entities in one SQLite table through greenDAO's AbstractDao. createTable
 * and dropTable handle the schema, bindValues writes the nine fields into statement parameters 1
 * to 9, and readKey and readEntity read them back from cursor columns starting at an offset. All
 * of these are positional, so Properties, the CREATE TABLE text and the bind and read code must
 * list the same columns in the same order. The ThumbnailInfo field is stored as text through
 * ThumbnailConverter, and the SQLite row id is written back to the entity after insert.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.novel.NovelFavorRecord;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonnovel_favor_records".
 */
public class DBNovelFavorRecordDao extends AbstractDao<NovelFavorRecord, Long> {

    /**
     * Wrapped in double quotes in every statement below because the name contains dots.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonnovel_favor_records";

    /**
     * Used in both directions, so its string form must convert back to the same thumbnail data.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();

    /**
     * Properties of the novel favor record entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; ordinals match cursor offset deltas and are one less than
         * bind indexes.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonfavorId = new Property(1, String.class, "toonfavorId", false, "com.nordalix.pockettoon.toonfavor_id");
        public final static Property ToonnovelId = new Property(2, String.class, "toonnovelId", false, "com.nordalix.pockettoon.toonnovel_id");
        /**
         * Primitive int, so the column is NOT NULL and is always bound.
         */
        public final static Property ToonepisodesAmount = new Property(3, int.class, "toonepisodesAmount", false, "com.nordalix.pockettoon.toonepisodes_amount");
        public final static Property Toontitle = new Property(4, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * Declared as String because the column stores the converted text.
         */
        public final static Property Toonthumbnail = new Property(5, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(6, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        public final static Property ToonfavorTime = new Property(7, long.class, "toonfavorTime", false, "com.nordalix.pockettoon.toonfavor_time");
        public final static Property ToonmContentArea = new Property(8, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * Passed to each entity in attachEntity.
     */
    public DaoSession daoSession;


    public DBNovelFavorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Uniqueness is on the favor id, not the novel id, so several rows may share a novel id
        // while a repeated favor id fails on plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonnovel_favor_records\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonfavor_id\" TEXT UNIQUE ," + // 1: toonfavorId
                "\"com.nordalix.pockettoon.toonnovel_id\" TEXT," + // 2: toonnovelId
                "\"com.nordalix.pockettoon.toonepisodes_amount\" INTEGER NOT NULL ," + // 3: toonepisodesAmount
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 5: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 6: toontotalBrowse
                "\"com.nordalix.pockettoon.toonfavor_time\" INTEGER NOT NULL ," + // 7: toonfavorTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 8: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonnovel_favor_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NovelFavorRecord entity) {
        // Cleared first because null fields skip binding; without it, a null field would reuse the
        // last entity's bound value.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            // A null id leaves the key NULL, so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, toonid);
        }
 
        String toonfavorId = entity.getToonfavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }
 
        String toonnovelId = entity.getToonnovelId();
        if (toonnovelId != null) {
            stmt.bindString(3, toonnovelId);
        }
        // The int widens to long and is bound unconditionally because its column is NOT NULL.
        stmt.bindLong(4, entity.getToonepisodesAmount());
 
        String toontitle = entity.getToontitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getToonthumbnail();
        if (toonthumbnail != null) {
            // A null thumbnail leaves the column NULL; otherwise the converter's string is stored.
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getToontotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(7, toontotalBrowse);
        }
        // The favor time and content area are primitives and are always bound.
        stmt.bindLong(8, entity.getToonfavorTime());
        stmt.bindLong(9, entity.getToonmContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NovelFavorRecord entity) {
        // Same binding sequence as the DatabaseStatement overload, for a raw SQLiteStatement; both
        // must be kept identical.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonfavorId = entity.getToonfavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }
 
        String toonnovelId = entity.getToonnovelId();
        if (toonnovelId != null) {
            stmt.bindString(3, toonnovelId);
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
    public final void attachEntity(NovelFavorRecord entity) {
        super.attachEntity(entity);
        // Called after the base class registers the entity, so the entity holds the session it was
        // attached through.
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NovelFavorRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order and the NovelFavorRecord constructor's parameter
        // order. Nullable columns go through isNull, while the NOT NULL primitives are read
        // directly.
        NovelFavorRecord entity = new NovelFavorRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonfavorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonnovelId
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
    public void readEntity(Cursor cursor, NovelFavorRecord entity, int offset) {
        // Overwrites an existing instance in place, reading the same offsets as the constructing
        // form.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonfavorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonnovelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonepisodesAmount(cursor.getInt(offset + 3));
        entity.setToontitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A NULL column sets a null thumbnail without invoking the converter.
        entity.setToonthumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setToontotalBrowse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToonfavorTime(cursor.getLong(offset + 7));
        entity.setToonmContentArea(cursor.getInt(offset + 8));
     }
    
    /**
     * Receives SQLite's row id after insert; for a new favor stored as row 5, the entity's id
     * becomes 5 and 5 is returned as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(NovelFavorRecord entity, long rowId) {
        entity.setToonid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NovelFavorRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelFavorRecord entity) {
        // The entity must be non-null; false means it has not yet been assigned a row id.
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True allows the base class to update and refresh stored rows of this entity.
        return true;
    }
    
}
