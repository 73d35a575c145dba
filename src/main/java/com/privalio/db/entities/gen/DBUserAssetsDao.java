/*
 * Maps UserAssets objects, a user id with point and diamond counts, to a SQLite table through
 * greenDAO's AbstractDao hooks. Both bindValues overloads write the field with ordinal n at bind
 * index n+1, and both readEntity methods read it from cursor column offset+n. Properties,
 * createTable and every bind and read method therefore have to agree on the same four positions.
 * After an insert, updateKeyAfterInsert stores the generated row id on the entity, and
 * attachEntity gives each attached entity the DaoSession passed to the constructor.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.local.db.session.DaoSession;
import app.storage.local.db.assets.UserAssets;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonuser_assets".
 */
public class DBUserAssetsDao extends AbstractDao<UserAssets, Long> {

    public static final String TABLENAME = "com.nordalix.pockettoon.toonuser_assets";

    /**
     * Properties of entity UserAssets.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 here decide bind indices 1 to 4 and cursor columns offset+0 to offset+3.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmUserId = new Property(1, String.class, "toonmUserId", false, "com.nordalix.pockettoon.toonuser_id");
        public final static Property ToonmPoints = new Property(2, long.class, "toonmPoints", false, "com.nordalix.pockettoon.toonpoints");
        public final static Property ToonmDiamond = new Property(3, long.class, "toonmDiamond", false, "com.nordalix.pockettoon.toondiamond");
    }

    public DaoSession daoSession;


    public DBUserAssetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // user_id is UNIQUE, so inserting a second row with the same non-null user id fails with a
        // constraint error, while SQLite still allows several rows whose user id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonuser_assets\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonuser_id\" TEXT UNIQUE ," + // 1: toonmUserId
                "\"com.nordalix.pockettoon.toonpoints\" INTEGER NOT NULL ," + // 2: toonmPoints
                "\"com.nordalix.pockettoon.toondiamond\" INTEGER NOT NULL );"); // 3: toonmDiamond
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonuser_assets\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserAssets entity) {
        // Clearing makes any parameter skipped below NULL; an entity with null id and null user id
        // binds only 3 and 4, leaving 1 and 2 NULL, so SQLite assigns a new id.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmUserId = entity.getUserId();
        if (toonmUserId != null) {
            stmt.bindString(2, toonmUserId);
        }
        // Points and diamond are primitive longs and always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getPoints());
        stmt.bindLong(4, entity.getDiamond());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, and its indices must stay
     * identical to it.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserAssets entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmUserId = entity.getUserId();
        if (toonmUserId != null) {
            stmt.bindString(2, toonmUserId);
        }
        stmt.bindLong(3, entity.getPoints());
        stmt.bindLong(4, entity.getDiamond());
    }

    @Override
    public final void attachEntity(UserAssets entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserAssets readEntity(Cursor cursor, int offset) {
        // With offset 0 the id and user id come from columns 0 and 1 and the two NOT NULL counts
        // from 2 and 3, read without isNull checks.
        UserAssets entity = new UserAssets(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmUserId
            cursor.getLong(offset + 2), // toonmPoints
            cursor.getLong(offset + 3) // toonmDiamond
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserAssets entity, int offset) {
        // Same column order as the constructor path above, applied to an existing entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPoints(cursor.getLong(offset + 2));
        entity.setDiamond(cursor.getLong(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(UserAssets entity, long rowId) {
        // The row id equals toon_id because an INTEGER PRIMARY KEY column aliases it; storing it
        // lets later updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserAssets entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAssets entity) {
        // A null id marks an entity that has not been inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
