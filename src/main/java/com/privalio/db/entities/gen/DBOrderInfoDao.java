/*
 * Maps OrderInfo objects to and from rows of a fifteen-column SQLite table for the greenDAO
 * library, with a Long primary key. Properties fixes each column's position, and that position
 * drives every other step. bindValues writes an entity's fields into parameter position+1 of an
 * insert or update statement. readEntity and readKey read cursor column offset+position back into
 * a new or existing entity. The extra-params map is the one field that is not stored as-is:
 * extraParamsConverter turns it into a single TEXT value on write and back into a map on read.
 * attachEntity passes the session to each entity the library tracks.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.toon.core.data.convert.ExtraParamsConverter;
import app.storage.local.db.session.DaoSession;
import app.toon.core.data.entity.OrderInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonorder_info".
 */
public class DBOrderInfoDao extends AbstractDao<OrderInfo, Long> {

    /**
     * The name contains dots, so createTable and dropTable wrap it in double quotes. They repeat
     * the literal instead of using this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonorder_info";
    /**
     * One converter instance serves both bindValues overloads and both readEntity methods. Stored
     * text must stay readable by convertToEntityProperty, or existing rows can no longer be
     * loaded.
     */
    public final ExtraParamsConverter extraParamsConverter = new ExtraParamsConverter();
    /**
     * Kept only so attachEntity can hand it to each entity. It is the same session the constructor
     * passes to the superclass.
     */
    public DaoSession session;

    /**
     * Properties of entity OrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by every bind and read in this class. The
         * fourth argument, true, marks the primary key. Reordering these properties without
         * reordering createTable, bindValues and readEntity would shift every column.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonskuId = new Property(1, String.class, "toonskuId", false, "com.nordalix.pockettoon.toonsku_id");
        public final static Property ToonmUserId = new Property(2, String.class, "toonmUserId", false, "com.nordalix.pockettoon.toonuser_id");
        public final static Property ToonmUserArea = new Property(3, String.class, "toonmUserArea", false, "com.nordalix.pockettoon.toonuser_area");
        /**
         * createTable declares this column UNIQUE. A plain insert of a second row with the same
         * non-null order id fails on that constraint, while rows whose order id is NULL do not
         * conflict with each other.
         */
        public final static Property ToonmOrderId = new Property(4, String.class, "toonmOrderId", false, "com.nordalix.pockettoon.toonorder_id");
        public final static Property ToonmOrderPaymentPlatform = new Property(5, int.class, "toonmOrderPaymentPlatform", false, "com.nordalix.pockettoon.toonplatform");
        public final static Property ToonmOrderAmount = new Property(6, double.class, "toonmOrderAmount", false, "com.nordalix.pockettoon.toonorder_amount");
        public final static Property ToonmOrderCurrency = new Property(7, String.class, "toonmOrderCurrency", false, "com.nordalix.pockettoon.tooncurrency");
        public final static Property ToonmOrderCreateTime = new Property(8, long.class, "toonmOrderCreateTime", false, "com.nordalix.pockettoon.toonorder_create_time");
        public final static Property ToonmOrderExpireTime = new Property(9, long.class, "toonmOrderExpireTime", false, "com.nordalix.pockettoon.toonorder_exp_time");
        public final static Property ToonmOrderState = new Property(10, int.class, "toonmOrderState", false, "com.nordalix.pockettoon.toonorder_state");
        public final static Property ToonmOrderPayState = new Property(11, int.class, "toonmOrderPayState", false, "com.nordalix.pockettoon.toonorder_pay_state");
        public final static Property ToonmOrderPayTime = new Property(12, long.class, "toonmOrderPayTime", false, "com.nordalix.pockettoon.toonorder_pay_time");
        public final static Property ToonmPayLink = new Property(13, String.class, "toonmPayLink", false, "com.nordalix.pockettoon.toonpay_link");
        public final static Property ToonmExtraParams = new Property(14, String.class, "toonmExtraParams", false, "com.nordalix.pockettoon.toonextra_params");
    }


    public DBOrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched, so columns added here later
        // will not appear in it. With false, creating an existing table raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonorder_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonsku_id\" TEXT," + // 1: toonskuId
                "\"com.nordalix.pockettoon.toonuser_id\" TEXT," + // 2: toonmUserId
                "\"com.nordalix.pockettoon.toonuser_area\" TEXT," + // 3: toonmUserArea
                "\"com.nordalix.pockettoon.toonorder_id\" TEXT UNIQUE ," + // 4: toonmOrderId
                "\"com.nordalix.pockettoon.toonplatform\" INTEGER NOT NULL ," + // 5: toonmOrderPaymentPlatform
                "\"com.nordalix.pockettoon.toonorder_amount\" REAL NOT NULL ," + // 6: toonmOrderAmount
                "\"com.nordalix.pockettoon.tooncurrency\" TEXT," + // 7: toonmOrderCurrency
                "\"com.nordalix.pockettoon.toonorder_create_time\" INTEGER NOT NULL ," + // 8: toonmOrderCreateTime
                "\"com.nordalix.pockettoon.toonorder_exp_time\" INTEGER NOT NULL ," + // 9: toonmOrderExpireTime
                "\"com.nordalix.pockettoon.toonorder_state\" INTEGER NOT NULL ," + // 10: toonmOrderState
                "\"com.nordalix.pockettoon.toonorder_pay_state\" INTEGER NOT NULL ," + // 11: toonmOrderPayState
                "\"com.nordalix.pockettoon.toonorder_pay_time\" INTEGER NOT NULL ," + // 12: toonmOrderPayTime
                "\"com.nordalix.pockettoon.toonpay_link\" TEXT," + // 13: toonmPayLink
                "\"com.nordalix.pockettoon.toonextra_params\" TEXT);"); // 14: toonmExtraParams
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonorder_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OrderInfo entity) {
        // Bindings stay on a statement between executions. Without this clear, a null field that
        // is skipped below would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();

        Long toonid = entity.getId();
        // A null id is left unbound, so the column gets NULL and AUTOINCREMENT assigns the next
        // row id. updateKeyAfterInsert then writes that id back into the entity.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonskuId = entity.getSkuId();
        if (toonskuId != null) {
            stmt.bindString(2, toonskuId);
        }

        String toonmUserId = entity.getUserId();
        if (toonmUserId != null) {
            stmt.bindString(3, toonmUserId);
        }

        String toonmUserArea = entity.getUserArea();
        if (toonmUserArea != null) {
            stmt.bindString(4, toonmUserArea);
        }

        String toonmOrderId = entity.getOrderId();
        if (toonmOrderId != null) {
            stmt.bindString(5, toonmOrderId);
        }
        // Primitive fields are bound with no null check, which matches the NOT NULL columns in
        // createTable. Ints are widened to long for bindLong.
        stmt.bindLong(6, entity.getPaymentPlatform());
        stmt.bindDouble(7, entity.getOrderAmount());

        String toonmOrderCurrency = entity.getCurrency();
        if (toonmOrderCurrency != null) {
            stmt.bindString(8, toonmOrderCurrency);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getExpireTime());
        stmt.bindLong(11, entity.getOrderState());

        stmt.bindLong(12, entity.getPayState());
        stmt.bindLong(13, entity.getPayTime());

        String toonmPayLink = entity.getPayLink();
        if (toonmPayLink != null) {
            stmt.bindString(14, toonmPayLink);
        }

        // The map is stored as a single TEXT value produced by extraParamsConverter. A null map stays NULL
        // and the converter is not called.
        Map<String, String> toonmExtraParams = entity.getExtraParams();
        if (toonmExtraParams != null) {
            stmt.bindString(15, extraParamsConverter.convertToDatabaseValue(toonmExtraParams));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OrderInfo entity) {
        // Binds the same columns in the same order as the DatabaseStatement overload, directly on
        // an Android SQLiteStatement. Any column change must be made in both overloads.
        stmt.clearBindings();

        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonskuId = entity.getSkuId();
        if (toonskuId != null) {
            stmt.bindString(2, toonskuId);
        }

        String toonmUserId = entity.getUserId();
        if (toonmUserId != null) {
            stmt.bindString(3, toonmUserId);
        }

        String toonmUserArea = entity.getUserArea();
        if (toonmUserArea != null) {
            stmt.bindString(4, toonmUserArea);
        }

        String toonmOrderId = entity.getOrderId();
        if (toonmOrderId != null) {
            stmt.bindString(5, toonmOrderId);
        }
        stmt.bindLong(6, entity.getPaymentPlatform());
        stmt.bindDouble(7, entity.getOrderAmount());

        String toonmOrderCurrency = entity.getCurrency();
        if (toonmOrderCurrency != null) {
            stmt.bindString(8, toonmOrderCurrency);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getExpireTime());
        stmt.bindLong(11, entity.getOrderState());
        stmt.bindLong(12, entity.getPayState());
        stmt.bindLong(13, entity.getPayTime());

        String toonmPayLink = entity.getPayLink();
        if (toonmPayLink != null) {
            stmt.bindString(14, toonmPayLink);
        }

        Map<String, String> toonmExtraParams = entity.getExtraParams();
        if (toonmExtraParams != null) {
            stmt.bindString(15, extraParamsConverter.convertToDatabaseValue(toonmExtraParams));
        }
    }

    @Override
    public final void attachEntity(OrderInfo entity) {
        // The superclass runs first, then the entity receives the session. After this, the entity
        // holds the same DaoSession this DAO was built with.
        super.attachEntity(entity);
        entity.__setDaoSession(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0, the key is
        // column 0. When another table's columns come first, for example three of them, the key is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the fifteen-argument constructor, whose argument order
        // must match the column positions. Nullable columns are checked with isNull first.
        // Primitive columns are read directly, relying on their NOT NULL constraint. A NULL
        // extra-params column gives a null map without calling the converter.
        OrderInfo entity = new OrderInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonskuId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmUserId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmUserArea
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmOrderId
                cursor.getInt(offset + 5), // toonmOrderPaymentPlatform
                cursor.getDouble(offset + 6), // toonmOrderAmount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toonmOrderCurrency
                cursor.getLong(offset + 8), // toonmOrderCreateTime
                cursor.getLong(offset + 9), // toonmOrderExpireTime
                cursor.getInt(offset + 10), // toonmOrderState
                cursor.getInt(offset + 11), // toonmOrderPayState
                cursor.getLong(offset + 12), // toonmOrderPayTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // toonmPayLink
                cursor.isNull(offset + 14) ? null : extraParamsConverter.convertToEntityProperty(cursor.getString(offset + 14)) // toonmExtraParams
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and null
        // handling as the constructor-based readEntity. This is why OrderInfo needs a setter for
        // each column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserArea(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPaymentPlatform(cursor.getInt(offset + 5));
        entity.setOrderAmount(cursor.getDouble(offset + 6));
        entity.setCurrency(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setExpireTime(cursor.getLong(offset + 9));
        entity.setOrderState(cursor.getInt(offset + 10));
        entity.setPayState(cursor.getInt(offset + 11));
        entity.setPayTime(cursor.getLong(offset + 12));
        entity.setPayLink(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The converter runs only when the column holds text. An empty map written earlier goes
        // through the converter in both directions, while a null map comes back as null.
        entity.setExtraParams(cursor.isNull(offset + 14) ? null : extraParamsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
    }

    @Override
    public final Long updateKeyAfterInsert(OrderInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and also returns it as the key. For
        // example, if the insert got row id 42, getId() now returns 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderInfo entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderInfo entity) {
        // Calls getId on the argument without a null check, so it expects a non-null entity. It
        // returns false for an entity that has not yet been inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Always returns true. The in-place readEntity, which fills an existing object through
        // setters, depends on the entity being mutable.
        return true;
    }

}
