/*
 * Maps OrderListInfo objects to and from rows of a ten-column SQLite table for the greenDAO
 * library, with a Long primary key. The path is the same as for order info: Properties fixes each
 * column's position, bindValues writes fields to parameter position+1, and the readEntity methods
 * read cursor column offset+position. This table has no converter, so every field is stored
 * directly. Several column names differ from the order info table (payment platform, pay state,
 * pay time), and the SKU id sits in the last column, so the two tables' column lists cannot be
 * swapped.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.local.db.session.DaoSession;
import app.toon.core.data.entity.OrderListInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonorder_list".
 */
public class DBOrderListInfoDao extends AbstractDao<OrderListInfo, Long> {

    /**
     * The dotted name is quoted in createTable and dropTable, which repeat the literal; a rename
     * must change all three places.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonorder_list";
    /**
     * Set once in the constructor and passed to each entity by attachEntity.
     */
    public DaoSession session;

    /**
     * Properties of entity OrderListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position shared by createTable, bindValues and both
         * readEntity methods. The true flag marks this column as the primary key.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * Declared UNIQUE in createTable. A plain insert of a second row with the same non-null
         * order id fails, while NULL order ids do not conflict with each other.
         */
        public final static Property ToonmOrderId = new Property(1, String.class, "toonmOrderId", false, "com.nordalix.pockettoon.toonorder_id");
        public final static Property ToonmOrderPaymentPlatform = new Property(2, int.class, "toonmOrderPaymentPlatform", false, "com.nordalix.pockettoon.toonpayment_platform");
        public final static Property ToonmOrderAmount = new Property(3, double.class, "toonmOrderAmount", false, "com.nordalix.pockettoon.toonorder_amount");
        public final static Property ToonmOrderCurrency = new Property(4, String.class, "toonmOrderCurrency", false, "com.nordalix.pockettoon.tooncurrency");
        public final static Property ToonmOrderCreateTime = new Property(5, long.class, "toonmOrderCreateTime", false, "com.nordalix.pockettoon.toonorder_create_time");
        public final static Property ToonmOrderState = new Property(6, int.class, "toonmOrderState", false, "com.nordalix.pockettoon.toonorder_state");
        public final static Property ToonmOrderPayState = new Property(7, int.class, "toonmOrderPayState", false, "com.nordalix.pockettoon.toonpay_state");
        public final static Property ToonmOrderPayTime = new Property(8, long.class, "toonmOrderPayTime", false, "com.nordalix.pockettoon.toonpay_time");
        /**
         * The SKU id is the last column here, so it binds at position 10 and is read at offset+9.
         */
        public final static Property ToonmSKUId = new Property(9, String.class, "toonmSKUId", false, "com.nordalix.pockettoon.toonsku_id");
    }


    public DBOrderListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is, even if its columns differ
        // from this definition.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonorder_list\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonorder_id\" TEXT UNIQUE ," + // 1: toonmOrderId
                "\"com.nordalix.pockettoon.toonpayment_platform\" INTEGER NOT NULL ," + // 2: toonmOrderPaymentPlatform
                "\"com.nordalix.pockettoon.toonorder_amount\" REAL NOT NULL ," + // 3: toonmOrderAmount
                "\"com.nordalix.pockettoon.tooncurrency\" TEXT," + // 4: toonmOrderCurrency
                "\"com.nordalix.pockettoon.toonorder_create_time\" INTEGER NOT NULL ," + // 5: toonmOrderCreateTime
                "\"com.nordalix.pockettoon.toonorder_state\" INTEGER NOT NULL ," + // 6: toonmOrderState
                "\"com.nordalix.pockettoon.toonpay_state\" INTEGER NOT NULL ," + // 7: toonmOrderPayState
                "\"com.nordalix.pockettoon.toonpay_time\" INTEGER NOT NULL ," + // 8: toonmOrderPayTime
                "\"com.nordalix.pockettoon.toonsku_id\" TEXT);"); // 9: toonmSKUId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonorder_list\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OrderListInfo entity) {
        // Clearing first stops a skipped null field, such as a null currency, from reusing a value
        // bound by an earlier execution of this statement.
        stmt.clearBindings();

        Long toonid = entity.getId();
        // Leaving a null id unbound stores NULL, so AUTOINCREMENT picks the row id.
        // updateKeyAfterInsert copies it back into the entity.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmOrderId = entity.getOrderId();
        if (toonmOrderId != null) {
            stmt.bindString(2, toonmOrderId);
        }
        // Primitive fields are always bound, matching their NOT NULL columns. Int values are
        // widened to long.
        stmt.bindLong(3, entity.getPaymentPlatform());
        stmt.bindDouble(4, entity.getOrderAmount());

        String toonmOrderCurrency = entity.getCurrency();
        if (toonmOrderCurrency != null) {
            stmt.bindString(5, toonmOrderCurrency);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getOrderState());
        stmt.bindLong(8, entity.getPayState());

        stmt.bindLong(9, entity.getPayTime());

        String toonmSKUId = entity.getSkuId();
        if (toonmSKUId != null) {
            stmt.bindString(10, toonmSKUId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OrderListInfo entity) {
        // Same bindings as the DatabaseStatement overload, but on an Android SQLiteStatement. The
        // two overloads must stay identical.
        stmt.clearBindings();

        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmOrderId = entity.getOrderId();
        if (toonmOrderId != null) {
            stmt.bindString(2, toonmOrderId);
        }
        stmt.bindLong(3, entity.getPaymentPlatform());
        stmt.bindDouble(4, entity.getOrderAmount());

        String toonmOrderCurrency = entity.getCurrency();
        if (toonmOrderCurrency != null) {
            stmt.bindString(5, toonmOrderCurrency);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getOrderState());
        stmt.bindLong(8, entity.getPayState());
        stmt.bindLong(9, entity.getPayTime());

        String toonmSKUId = entity.getSkuId();
        if (toonmSKUId != null) {
            stmt.bindString(10, toonmSKUId);
        }
    }

    @Override
    public final void attachEntity(OrderListInfo entity) {
        // Order matters: the superclass attach runs before the entity receives the session.
        super.attachEntity(entity);
        entity.__setDaoSession(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset. For example, with offset 5 the id comes from column 5
        // and the SKU id from column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderListInfo readEntity(Cursor cursor, int offset) {
        // The ten constructor arguments follow column order. Nullable text and the id are checked
        // with isNull, while primitives are read directly because their columns are NOT NULL.
        OrderListInfo entity = new OrderListInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmOrderId
                cursor.getInt(offset + 2), // toonmOrderPaymentPlatform
                cursor.getDouble(offset + 3), // toonmOrderAmount
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmOrderCurrency
                cursor.getLong(offset + 5), // toonmOrderCreateTime
                cursor.getInt(offset + 6), // toonmOrderState
                cursor.getInt(offset + 7), // toonmOrderPayState
                cursor.getLong(offset + 8), // toonmOrderPayTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // toonmSKUId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderListInfo entity, int offset) {
        // Refreshes an existing instance through its setters, with the same offsets and null rules
        // as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaymentPlatform(cursor.getInt(offset + 2));
        entity.setOrderAmount(cursor.getDouble(offset + 3));
        entity.setCurrency(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setOrderState(cursor.getInt(offset + 6));
        entity.setPayState(cursor.getInt(offset + 7));
        entity.setPayTime(cursor.getLong(offset + 8));
        entity.setSkuId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(OrderListInfo entity, long rowId) {
        // Writes the row id SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderListInfo entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderListInfo entity) {
        // Dereferences the entity, so a null argument throws. It returns false for an entity that
        // has not yet been inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Always true. The setter-based readEntity overload depends on entities being changeable
        // in place.
        return true;
    }

}
