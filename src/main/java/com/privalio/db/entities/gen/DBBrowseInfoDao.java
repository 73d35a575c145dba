/*
 * Maps BrowseInfo objects to a four-column SQLite table through greenDAO's AbstractDao, keyed by a
 * nullable Long id. bindValues fills statement parameters 1 to 4 in Properties order, and readKey
 * and readEntity read the same columns from a cursor starting at an offset. The list of content
 * ids is stored as one TEXT value through contentIdsConverter. After an insert,
 * updateKeyAfterInsert copies the row id into the entity, and attachEntity passes the shared
 * DaoSession to each managed entity.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import h.u.a.a.c.BrowseInfo;
import app.storage.local.db.converter.StringListConverter;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.nordalix.pockettoon.toonbrowse_info".
*/
public class DBBrowseInfoDao extends AbstractDao<BrowseInfo, Long> {

    public static final String TABLENAME = "com.nordalix.pockettoon.toonbrowse_info";

    /**
     * Properties of entity BrowseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property TooncontentType = new Property(1, String.class, "tooncontentType", false, "com.nordalix.pockettoon.tooncontent_type");
        public final static Property Toonhost = new Property(2, String.class, "toonhost", false, "com.nordalix.pockettoon.toonhost");
        /**
         * This column name must match the one in createTable exactly, because queries built from
         * this Property use it. Ordinal 3 means bind index 4 and cursor column offset + 3.
         */
        public final static Property TooncontentIds = new Property(3, String.class, "tooncontentIds", false, "com.zhsbg.comictoonctcontent_id_list");
    }

    /**
     * Turns the List<String> into a single string for column 4 and back again on read; null lists
     * never reach it.
     */
    public final StringListConverter contentIdsConverter = new StringListConverter();
    public DaoSession daoSession;


    public DBBrowseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, repeated calls do nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // content_type is UNIQUE, so a second insert with the same non-null content type fails,
        // while NULL may repeat. All ids of one row share a single TEXT column rather than taking
        // one row each.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonbrowse_info\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.tooncontent_type\" TEXT UNIQUE ," + // 1: tooncontentType
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 2: toonhost
                "\"com.zhsbg.comictoonctcontent_id_list\" TEXT);"); // 3: tooncontentIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonbrowse_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BrowseInfo entity) {
        // Clearing stops reused statements from keeping an earlier entity's values; skipped null
        // fields become NULL, and a NULL id lets AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String tooncontentType = entity.getContentType();
        if (tooncontentType != null) {
            stmt.bindString(2, tooncontentType);
        }
 
        String toonhost = entity.getHost();
        if (toonhost != null) {
            stmt.bindString(3, toonhost);
        }
 
        // A null list stays NULL. An empty list is non-null, so it goes to the converter, and its
        // stored form depends on that converter.
        List<String> tooncontentIds = entity.getContentIds();
        if (tooncontentIds != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(tooncontentIds));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the Android statement type; keep both in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BrowseInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String tooncontentType = entity.getContentType();
        if (tooncontentType != null) {
            stmt.bindString(2, tooncontentType);
        }
 
        String toonhost = entity.getHost();
        if (toonhost != null) {
            stmt.bindString(3, toonhost);
        }
 
        List<String> tooncontentIds = entity.getContentIds();
        if (tooncontentIds != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(tooncontentIds));
        }
    }

    @Override
    public final void attachEntity(BrowseInfo entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL id into null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BrowseInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so the converter only sees non-null strings.
        BrowseInfo entity = new BrowseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tooncontentType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonhost
            cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // tooncontentIds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BrowseInfo entity, int offset) {
        // Refresh path: it overwrites all four fields of an existing instance, in constructor
        // order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHost(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentIds(cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BrowseInfo entity, long rowId) {
        // Writes the generated row id back, so an entity inserted without an id ends up with its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BrowseInfo entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowseInfo entity) {
        // Dereferences entity directly, so the argument must be non-null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows in-place refresh through the three-argument readEntity.
        return true;
    }
    
}
