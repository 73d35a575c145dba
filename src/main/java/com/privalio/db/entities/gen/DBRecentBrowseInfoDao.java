/*
 * Maps RecentBrowseInfo objects to rows of a SQLite table of browsed items, for greenDAO's
 * AbstractDao, which drives inserts, loads and updates through the hooks overridden here. Writes
 * go through either bindValues overload, which puts the field with Property ordinal n at bind
 * index n+1. Reads go through readEntity, which takes the same field from cursor column offset+n.
 * ThumbnailInfo values are turned to and from TEXT by a ThumbnailConverter held by the instance.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, and attachEntity
 * hands the shared DaoSession to each attached entity.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.entity.RecentBrowseInfo;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonrecent_browse".
 */
public class DBRecentBrowseInfoDao extends AbstractDao<RecentBrowseInfo, Long> {

    /**
     * createTable and dropTable spell out this same name in their SQL rather than using the
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonrecent_browse";
    /**
     * One converter instance serves both directions, and it is only ever given non-null values:
     * bindValues skips a null thumbnail and readEntity checks isNull before converting.
     */
    public final ThumbnailConverter thumbnailInfoConverter = new ThumbnailConverter();
    /**
     * Properties of entity RecentBrowseInfo.<br/>
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal fixes both positions, e.g. ToonmThumbnail at ordinal 5 binds at index 6 and
         * is read from cursor column offset+5.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * The primitive-typed properties (int, long) match the NOT NULL columns and are bound and
         * read without null checks.
         */
        public final static Property ToonmType = new Property(1, int.class, "toonmType", false, "com.nordalix.pockettoon.toontype");
        public final static Property ToonmContentId = new Property(2, String.class, "toonmContentId", false, "com.nordalix.pockettoon.tooncontent_id");
        public final static Property ToonmHost = new Property(3, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        public final static Property ToonmTitle = new Property(4, String.class, "toonmTitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property ToonmThumbnail = new Property(5, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToonmTime = new Property(6, long.class, "toonmTime", false, "com.nordalix.pockettoon.toonbrowse_time");
        public final static Property ToonmContentArea = new Property(7, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontent_area");
    }

    /**
     * Set once by the constructor and handed to each entity in attachEntity.
     */
    public DaoSession daoSession;


    public DBRecentBrowseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // toon_id is an INTEGER PRIMARY KEY, so in SQLite it is the row id itself, and
        // AUTOINCREMENT keeps new ids from reusing those of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonrecent_browse\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toontype\" INTEGER NOT NULL ," + // 1: toonmType
                "\"com.nordalix.pockettoon.tooncontent_id\" TEXT," + // 2: toonmContentId
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 3: toonmHost
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toonmTitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 5: toonmThumbnail
                "\"com.nordalix.pockettoon.toonbrowse_time\" INTEGER NOT NULL ," + // 6: toonmTime
                "\"com.nordalix.pockettoon.tooncontent_area\" INTEGER NOT NULL );"); // 7: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonrecent_browse\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RecentBrowseInfo entity) {
        // Clearing first matters because the null branches below bind nothing: a cleared parameter
        // is NULL, so a value bound for the previous entity cannot carry over into this row.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        // A null id leaves parameter 1 NULL, and on insert SQLite then assigns a new row id, which
        // updateKeyAfterInsert copies back.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
        // Type, browse time and content area are primitives, so they are always bound, matching
        // their NOT NULL columns.
        stmt.bindLong(2, entity.getType());
 
        String toonmContentId = entity.getContentId();
        if (toonmContentId != null) {
            stmt.bindString(3, toonmContentId);
        }
 
        String toonmHost = entity.getHost();
        if (toonmHost != null) {
            stmt.bindString(4, toonmHost);
        }
 
        String toonmTitle = entity.getTitle();
        if (toonmTitle != null) {
            stmt.bindString(5, toonmTitle);
        }
 
        ThumbnailInfo thumbnail = entity.getThumbnail();
        // The thumbnail is stored as the converter's TEXT form; a null thumbnail leaves parameter
        // 6 NULL.
        if (thumbnail != null) {
            stmt.bindString(6, thumbnailInfoConverter.convertToDatabaseValue(thumbnail));
        }
        stmt.bindLong(7, entity.getBrowseTime());
        stmt.bindLong(8, entity.getContentArea());
    }

    /**
     * Binds exactly as the DatabaseStatement overload but on a raw Android SQLiteStatement; both
     * must keep identical indices, or rows written through one path would be read back with fields
     * in the wrong places.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RecentBrowseInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
        stmt.bindLong(2, entity.getType());
 
        String toonmContentId = entity.getContentId();
        if (toonmContentId != null) {
            stmt.bindString(3, toonmContentId);
        }
 
        String toonmHost = entity.getHost();
        if (toonmHost != null) {
            stmt.bindString(4, toonmHost);
        }
 
        String toonmTitle = entity.getTitle();
        if (toonmTitle != null) {
            stmt.bindString(5, toonmTitle);
        }
 
        ThumbnailInfo thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnailInfoConverter.convertToDatabaseValue(thumbnail));
        }
        stmt.bindLong(7, entity.getBrowseTime());
        stmt.bindLong(8, entity.getContentArea());
    }

    @Override
    public final void attachEntity(RecentBrowseInfo entity) {
        // The base class attaches the entity first, then the entity receives the session so it can
        // reach it later.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, giving null when the id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecentBrowseInfo readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor: with offset 0 the id comes
        // from column 0 and content area from column 7, with offset 8 from columns 8 and 15.
        // Nullable columns are checked with isNull, NOT NULL ones are read directly.
        RecentBrowseInfo entity = new RecentBrowseInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.getInt(offset + 1), // toonmType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmContentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmHost
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmTitle
            cursor.isNull(offset + 5) ? null : thumbnailInfoConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonmThumbnail
            cursor.getLong(offset + 6), // toonmTime
            cursor.getInt(offset + 7) // toonmContentArea
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecentBrowseInfo entity, int offset) {
        // Refills an existing entity from the same columns as the constructor path, so both
        // readEntity methods must keep the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : thumbnailInfoConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setBrowseTime(cursor.getLong(offset + 6));
        entity.setContentArea(cursor.getInt(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(RecentBrowseInfo entity, long rowId) {
        // Because toon_id aliases the SQLite row id, rowId is the stored key; writing it back lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecentBrowseInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentBrowseInfo entity) {
        // An entity with no id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so the base DAO treats this entity type as updatable.
        return true;
    }
    
}
