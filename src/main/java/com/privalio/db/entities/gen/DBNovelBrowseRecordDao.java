/*
 * Stores NovelBrowseRecord entities in one SQLite table through greenDAO's AbstractDao, with
 * createTable and dropTable managing the schema. The bind and read methods translate between
 * entity fields and positional columns 0 to 8; each bind index is the column ordinal plus one.
 * Properties, the CREATE TABLE text and all bind and read calls must therefore list columns in the
 * same order. The ThumbnailInfo field is kept as one TEXT value through ThumbnailConverter. After
 * an insert, SQLite's row id becomes the entity's key.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.novel.NovelBrowseRecord;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonnovel_browse_records".
 */
public class DBNovelBrowseRecordDao extends AbstractDao<NovelBrowseRecord, Long> {

    /**
     * Quoted in every SQL statement below because the name contains dots.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonnovel_browse_records";

    /**
     * One converter serves both binding and reading, so the text produced by
     * convertToDatabaseValue must convert back to an equivalent ThumbnailInfo.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();

    /**
     * Properties of the novel browse record entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal also equals the cursor offset delta used when
         * reading.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonnovelId = new Property(1, String.class, "toonnovelId", false, "com.nordalix.pockettoon.toonnovel_id");
        /**
         * Primitive int, so the column is NOT NULL and is bound without a null check.
         */
        public final static Property ToonepisodesAmount = new Property(2, int.class, "toonepisodesAmount", false, "com.nordalix.pockettoon.toonepisodes_amount");
        public final static Property ToonrecentEpisodeId = new Property(3, String.class, "toonrecentEpisodeId", false, "com.nordalix.pockettoon.toonrecent_episode_id");
        public final static Property Toontitle = new Property(4, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * Typed String because the column holds the converter's text, not the ThumbnailInfo
         * object.
         */
        public final static Property Toonthumbnail = new Property(5, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(6, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        public final static Property ToonlastBrowseTime = new Property(7, long.class, "toonlastBrowseTime", false, "com.nordalix.pockettoon.toonlast_browse_time");
        public final static Property ToonmContentArea = new Property(8, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * Handed to each entity in attachEntity.
     */
    public DaoSession daoSession;


    public DBNovelBrowseRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The novel id column is UNIQUE, so plain inserts allow at most one record per novel id; a
        // second record for the same novel fails unless the insert replaces the existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonnovel_browse_records\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonnovel_id\" TEXT UNIQUE ," + // 1: toonnovelId
                "\"com.nordalix.pockettoon.toonepisodes_amount\" INTEGER NOT NULL ," + // 2: toonepisodesAmount
                "\"com.nordalix.pockettoon.toonrecent_episode_id\" TEXT," + // 3: toonrecentEpisodeId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 5: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 6: toontotalBrowse
                "\"com.nordalix.pockettoon.toonlast_browse_time\" INTEGER NOT NULL ," + // 7: toonlastBrowseTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 8: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonnovel_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NovelBrowseRecord entity) {
        // Bindings are cleared first because null fields below skip their bind call; otherwise
        // values from the previously bound entity would stay in those slots.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            // A null id leaves the key NULL so SQLite assigns an AUTOINCREMENT value.
            stmt.bindLong(1, toonid);
        }
 
        String toonnovelId = entity.getToonnovelId();
        if (toonnovelId != null) {
            stmt.bindString(2, toonnovelId);
        }
        // The int is widened to long for bindLong; it is always bound because the column is NOT
        // NULL.
        stmt.bindLong(3, entity.getToonepisodesAmount());
 
        String toonrecentEpisodeId = entity.getToonrecentEpisodeId();
        if (toonrecentEpisodeId != null) {
            stmt.bindString(4, toonrecentEpisodeId);
        }
 
        String toontitle = entity.getToontitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getToonthumbnail();
        if (toonthumbnail != null) {
            // A null thumbnail leaves column 6 NULL; otherwise the converter turns it into one
            // string.
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getToontotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(7, toontotalBrowse);
        }
        // Both remaining primitive fields are bound unconditionally to satisfy their NOT NULL
        // columns.
        stmt.bindLong(8, entity.getToonlastBrowseTime());
        stmt.bindLong(9, entity.getToonmContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NovelBrowseRecord entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so both must change
        // together when a column is added or reordered.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonnovelId = entity.getToonnovelId();
        if (toonnovelId != null) {
            stmt.bindString(2, toonnovelId);
        }
        stmt.bindLong(3, entity.getToonepisodesAmount());
 
        String toonrecentEpisodeId = entity.getToonrecentEpisodeId();
        if (toonrecentEpisodeId != null) {
            stmt.bindString(4, toonrecentEpisodeId);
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
    public final void attachEntity(NovelBrowseRecord entity) {
        super.attachEntity(entity);
        // The base class registers the entity first, then the entity receives the session.
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's starting offset; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NovelBrowseRecord readEntity(Cursor cursor, int offset) {
        // Arguments must match both the column order and the NovelBrowseRecord constructor. The
        // isNull checks keep NULL text and keys as null, while the primitive columns are read
        // directly because they are NOT NULL.
        NovelBrowseRecord entity = new NovelBrowseRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonnovelId
            cursor.getInt(offset + 2), // toonepisodesAmount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonrecentEpisodeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toontitle
            cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonthumbnail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toontotalBrowse
            cursor.getLong(offset + 7), // toonlastBrowseTime
            cursor.getInt(offset + 8) // toonmContentArea
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NovelBrowseRecord entity, int offset) {
        // Refreshes an existing instance field by field, with the same offsets as the constructing
        // form.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonnovelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonepisodesAmount(cursor.getInt(offset + 2));
        entity.setToonrecentEpisodeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToontitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A NULL thumbnail column sets null without calling the converter.
        entity.setToonthumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setToontotalBrowse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToonlastBrowseTime(cursor.getLong(offset + 7));
        entity.setToonmContentArea(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(NovelBrowseRecord entity, long rowId) {
        // Writes the new row id back; an entity stored as row 7 gets id 7, and 7 is returned as
        // its key.
        entity.setToonid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NovelBrowseRecord entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelBrowseRecord entity) {
        // Requires a non-null entity; false means the record has not received a row id.
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets the base class update and refresh rows of this entity.
        return true;
    }
    
}
