/*
 * Maps PointProductInfo objects to one SQLite table through greenDAO's AbstractDao. createTable
 * and dropTable manage the table. When writing, the base class calls bindValues to turn an entity
 * into seven statement parameters; when reading, it calls readKey and readEntity to rebuild
 * objects from cursor rows. Each column has a fixed position that Properties, createTable, the
 * bind indexes (position plus one) and the cursor offsets (offset plus position) all depend on, so
 * those four must change together. After an insert, updateKeyAfterInsert copies the new row id
 * back into the entity, and attachEntity passes the shared session to the entity.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.local.db.session.DaoSession;
import app.data.local.db.point.PointProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBPointProductInfoDao extends AbstractDao<PointProductInfo, Long> {

    /**
     * The table name contains dots, so createTable and dropTable wrap it in double quotes;
     * unquoted, SQL would read the first dot as a schema separator.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonpoint_product_info";

    /**
     * Properties of entity PointProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag. Every ordinal here must match the
         * column order used when binding and reading.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmHost = new Property(1, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        public final static Property ToonmProductId = new Property(2, String.class, "toonmProductId", false, "com.nordalix.pockettoon.toonproduct_id");
        /**
         * Properties typed int map to NOT NULL columns and are always bound, unlike the nullable
         * String and Long fields.
         */
        public final static Property ToonmProductIndex = new Property(3, int.class, "toonmProductIndex", false, "com.nordalix.pockettoon.toonproduct_index");
        public final static Property ToonmProductIcon = new Property(4, String.class, "toonmProductIcon", false, "com.nordalix.pockettoon.toonproduct_icon");
        public final static Property ToonmProductName = new Property(5, String.class, "toonmProductName", false, "com.nordalix.pockettoon.toonproduct_name");
        public final static Property ToonmProductPrice = new Property(6, int.class, "toonmProductPrice", false, "com.nordalix.pockettoon.toonproduct_price");
    }

    /**
     * This session comes from the constructor, and attachEntity hands it to each entity.
     */
    public DaoSession session;


    public DBPointProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The product id column is UNIQUE. A second row with the same non-null product id violates
        // the constraint, but SQLite lets any number of rows leave it NULL. AUTOINCREMENT keeps
        // ids from being reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonpoint_product_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 1: toonmHost
                "\"com.nordalix.pockettoon.toonproduct_id\" TEXT UNIQUE ," + // 2: toonmProductId
                "\"com.nordalix.pockettoon.toonproduct_index\" INTEGER NOT NULL ," + // 3: toonmProductIndex
                "\"com.nordalix.pockettoon.toonproduct_icon\" TEXT," + // 4: toonmProductIcon
                "\"com.nordalix.pockettoon.toonproduct_name\" TEXT," + // 5: toonmProductName
                "\"com.nordalix.pockettoon.toonproduct_price\" INTEGER NOT NULL );"); // 6: toonmProductPrice
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonpoint_product_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PointProductInfo entity) {
        // Clearing first matters because a null field below is skipped rather than bound. Without
        // the clear, a reused statement would keep the previous entity's value for that parameter
        // instead of NULL.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next id on insert.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(2, toonmHost);
        }
 
        String toonmProductId = entity.getToonmProductId();
        if (toonmProductId != null) {
            stmt.bindString(3, toonmProductId);
        }
        // Primitive fields are bound without a check, so an unset value is stored as 0, not NULL.
        stmt.bindLong(4, entity.getToonmProductIndex());
 
        String toonmProductIcon = entity.getToonmProductIcon();
        if (toonmProductIcon != null) {
            stmt.bindString(5, toonmProductIcon);
        }
 
        String toonmProductName = entity.getToonmProductName();
        if (toonmProductName != null) {
            stmt.bindString(6, toonmProductName);
        }
        stmt.bindLong(7, entity.getToonmProductPrice());
    }

    /**
     * These are the same bindings as the DatabaseStatement overload, written for the raw Android
     * statement type. The two overloads must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PointProductInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(2, toonmHost);
        }
 
        String toonmProductId = entity.getToonmProductId();
        if (toonmProductId != null) {
            stmt.bindString(3, toonmProductId);
        }
        stmt.bindLong(4, entity.getToonmProductIndex());
 
        String toonmProductIcon = entity.getToonmProductIcon();
        if (toonmProductIcon != null) {
            stmt.bindString(5, toonmProductIcon);
        }
 
        String toonmProductName = entity.getToonmProductName();
        if (toonmProductName != null) {
            stmt.bindString(6, toonmProductName);
        }
        stmt.bindLong(7, entity.getToonmProductPrice());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read here, so the base class can look up an entity that is
        // already loaded before it builds a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final void attachEntity(PointProductInfo entity) {
        super.attachEntity(entity);
        // The session is set after the base class has attached the entity.
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PointProductInfo entity) {
        if (entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PointProductInfo entity) {
        // Returns true once the entity carries an id, for example after updateKeyAfterInsert has
        // run.
        return entity.getToonid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows the base class to refresh an existing instance in place through
        // the three-argument readEntity.
        return true;
    }
    
    @Override
    public PointProductInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position, so the row may start anywhere in the
        // cursor; with offset 3, for example, the price comes from column 9. Nullable columns
        // become null, while the two int columns are read directly.
        PointProductInfo entity = new PointProductInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmHost
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmProductId
            cursor.getInt(offset + 3), // toonmProductIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmProductIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toonmProductName
            cursor.getInt(offset + 6) // toonmProductPrice
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PointProductInfo entity, int offset) {
        // Overwrites every field of the given instance from the row, using the same positions as
        // the constructor-based readEntity.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonmHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonmProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonmProductIndex(cursor.getInt(offset + 3));
        entity.setToonmProductIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToonmProductName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToonmProductPrice(cursor.getInt(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PointProductInfo entity, long rowId) {
        // Because the id column is INTEGER PRIMARY KEY, it is the row id SQLite returns. If ids 1
        // to 4 have been issued, an insert with a null id gets 5, and the entity's id becomes 5.
        entity.setToonid(rowId);
        return rowId;
    }
    
}
