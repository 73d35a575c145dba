/*
 * Maps HostEntity objects, made of three nullable text fields plus a Long key, to and from one
 * SQLite table through greenDAO's AbstractDao. The bindValues overloads write the fields into a
 * statement, and the readEntity overloads read them back from a cursor row; all of them follow the
 * column order set in Properties and createTable. Every non-key column is TEXT and may be NULL, so
 * each field is checked for null on both the write path and the read path.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.local.db.session.DaoSession;
import app.client.data.local.host.HostEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.nordalix.pockettoon.toonhost_list".
*/
public class DBHostEntityDao extends AbstractDao<HostEntity, Long> {

    /**
     * The dots in the name require the double quotes used in the SQL below.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonhost_list";

    /**
     * Properties of entity HostEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
    	/**
    	 * Ordinals are cursor positions counted from offset, and bind indices add one, so
    	 * toonmHost at ordinal 3 binds at index 4.
    	 */
    	public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property TooninterfaceName = new Property(1, String.class, "tooninterfaceName", false, "com.nordalix.pockettoon.toonitf_name");
        public final static Property TooncontentType = new Property(2, String.class, "tooncontentType", false, "com.nordalix.pockettoon.tooncontent_type");
        public final static Property ToonmHost = new Property(3, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
    }

    /**
     * Set by the constructor and handed to each entity by attachEntity.
     */
    public DaoSession session;

    public DBHostEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The interface name column is UNIQUE, so there is at most one row per non-null interface
        // name, and a duplicate insert violates the constraint. No column is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonhost_list\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonitf_name\" TEXT UNIQUE ," + // 1: tooninterfaceName
                "\"com.nordalix.pockettoon.tooncontent_type\" TEXT," + // 2: tooncontentType
                "\"com.nordalix.pockettoon.toonhost\" TEXT);"); // 3: toonmHost
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonhost_list\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HostEntity entity) {
        // Clears the reused statement so that fields that are null now become NULL instead of
        // keeping earlier values.
        stmt.clearBindings();
 
        // Left unbound when null, so SQLite assigns the key on insert.
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String tooninterfaceName = entity.getInterfaceName();
        if (tooninterfaceName != null) {
            stmt.bindString(2, tooninterfaceName);
        }
 
        String tooncontentType = entity.getContentType();
        if (tooncontentType != null) {
            stmt.bindString(3, tooncontentType);
        }
 
        String toonmHost = entity.getHost();
        if (toonmHost != null) {
            stmt.bindString(4, toonmHost);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HostEntity entity) {
        // Same bindings as above, for Android's SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String tooninterfaceName = entity.getInterfaceName();
        if (tooninterfaceName != null) {
            stmt.bindString(2, tooninterfaceName);
        }
 
        String tooncontentType = entity.getContentType();
        if (tooncontentType != null) {
            stmt.bindString(3, tooncontentType);
        }
 
        String toonmHost = entity.getHost();
        if (toonmHost != null) {
            stmt.bindString(4, toonmHost);
        }
    }

    @Override
	public final void attachEntity(HostEntity entity) {
        // The base class registers the entity first, then the entity gets the session.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HostEntity readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one goes through isNull and a NULL becomes a null
        // field.
        HostEntity entity = new HostEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tooninterfaceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tooncontentType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // toonmHost
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HostEntity entity, int offset) {
        // Refills an existing entity using the same mapping as the constructing overload.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInterfaceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HostEntity entity, long rowId) {
        // The insert's rowid becomes the entity key; for example, rowid 3 sets toonid to 3.
        entity.setToonid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HostEntity entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HostEntity entity) {
        // Calls getToonid directly, so the entity must be non-null.
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so greenDAO treats HostEntity as updatable.
        return true;
    }
    
}
