/*
 * Maps UserFavorInfo objects to a SQLite table holding one row per content type, through
 * greenDAO's AbstractDao hooks. The list of content ids has no table of its own. A
 * StringListConverter turns it into one TEXT value when bindValues writes a row, and back into a
 * List<String> when readEntity reads one. Both bindValues overloads place field n at bind index
 * n+1 and both readEntity methods read it at cursor column offset+n, so all four must stay aligned
 * with the ordinals in Properties. updateKeyAfterInsert stores the new row id on the entity, and
 * attachEntity gives each attached entity the DaoSession.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.local.db.entity.UserFavorInfo;
import app.storage.local.db.converter.StringListConverter;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonuser_favor_info".
 */
public class DBUserFavorInfoDao extends AbstractDao<UserFavorInfo, Long> {

    public static final String TABLENAME = "com.nordalix.pockettoon.toonuser_favor_info";
    /**
     * Shared by writes and reads, and only called with non-null values, since null lists are
     * skipped when binding and NULL columns are checked before converting.
     */
    public final StringListConverter stringListConverter = new StringListConverter();
    /**
     * Properties of entity UserFavorInfo.<br/>
     */
    public static class Properties {
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property Toonhost = new Property(1, String.class, "toonhost", false, "com.nordalix.pockettoon.toonhost");
        public final static Property TooncontentType = new Property(2, String.class, "tooncontentType", false, "com.nordalix.pockettoon.tooncontent_type");
        /**
         * Declared with String.class because the column holds the converter's text, while the
         * entity field itself is a List<String>.
         */
        public final static Property TooncontentId = new Property(3, String.class, "tooncontentId", false, "com.nordalix.pockettoon.tooncontent_id");
    }

    public DaoSession daoSession;


    public DBUserFavorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // content_type is UNIQUE, so a second row with the same non-null content type fails on
        // insert, though several rows may have a NULL content type.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonuser_favor_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 1: toonhost
                "\"com.nordalix.pockettoon.tooncontent_type\" TEXT UNIQUE ," + // 2: tooncontentType
                "\"com.nordalix.pockettoon.tooncontent_id\" TEXT);"); // 3: tooncontentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonuser_favor_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserFavorInfo entity) {
        // A parameter not bound below stays NULL after clearing, so a null id lets SQLite assign a
        // new row id on insert.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonhost = entity.getHost();
        if (toonhost != null) {
            stmt.bindString(2, toonhost);
        }
 
        String tooncontentType = entity.getContentType();
        if (tooncontentType != null) {
            stmt.bindString(3, tooncontentType);
        }
 
        // The whole list is stored as the converter's single string in column 4; a null list
        // leaves it NULL and reads back as null.
        List<String> tooncontentId = entity.getContentIds();
        if (tooncontentId != null) {
            stmt.bindString(4, stringListConverter.convertToDatabaseValue(tooncontentId));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, and its indices must stay
     * identical to it.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserFavorInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonhost = entity.getHost();
        if (toonhost != null) {
            stmt.bindString(2, toonhost);
        }
 
        String tooncontentType = entity.getContentType();
        if (tooncontentType != null) {
            stmt.bindString(3, tooncontentType);
        }
 
        List<String> tooncontentId = entity.getContentIds();
        if (tooncontentId != null) {
            stmt.bindString(4, stringListConverter.convertToDatabaseValue(tooncontentId));
        }
    }

    @Override
    public final void attachEntity(UserFavorInfo entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserFavorInfo readEntity(Cursor cursor, int offset) {
        // With offset 0 the list text comes from column 3 and is converted back only when not
        // NULL; every column here may be NULL, so each is checked.
        UserFavorInfo entity = new UserFavorInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonhost
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tooncontentType
            cursor.isNull(offset + 3) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 3)) // tooncontentId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserFavorInfo entity, int offset) {
        // Refills an existing entity in the same column order as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentIds(cursor.isNull(offset + 3) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(UserFavorInfo entity, long rowId) {
        // toon_id aliases the SQLite row id, so rowId is the stored key and later updates can find
        // the row by it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserFavorInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserFavorInfo entity) {
        // An entity with no id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so the base DAO treats this entity type as updatable.
        return true;
    }
    
}
