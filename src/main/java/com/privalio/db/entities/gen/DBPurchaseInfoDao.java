/*
 * Persists PurchaseInfo objects in a five-column SQLite table through greenDAO's AbstractDao. The
 * subscription type is an int column that must be unique, so the table holds at most one row per
 * type. purchaseConverter turns the payment-method list into text in bindValues and back into a
 * list in readEntity. Column positions are shared by Properties, createTable, the bind indexes
 * (position plus one) and the cursor offsets. updateKeyAfterInsert writes the new row id back into
 * the entity after an insert.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.PaymentMethodInfo;
import app.data.local.db.converter.PurchaseConverter;
import app.storage.local.db.session.DaoSession;
import app.data.local.db.purchase.PurchaseInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBPurchaseInfoDao extends AbstractDao<PurchaseInfo, Long> {

    public static final String TABLENAME = "com.nordalix.pockettoon.toonpurchase_info";

    /**
     * Properties of entity PurchaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * This is a primitive int, so it is always bound, and its column is NOT NULL.
         */
        public final static Property ToonmSubscriptionType = new Property(1, int.class, "toonmSubscriptionType", false, "com.nordalix.pockettoon.toonpurchase_type");
        public final static Property ToonmSubtitle = new Property(2, String.class, "toonmSubtitle", false, "com.nordalix.pockettoon.toonsubtitle");
        public final static Property ToonmHost = new Property(3, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        /**
         * The Java field is a list, but this property is String because the column holds converter
         * text.
         */
        public final static Property ToonmPaymentMethodInfoList = new Property(4, String.class, "toonmPaymentMethodInfoList", false, "com.nordalix.pockettoon.toonpayment_methods");
    }

    /**
     * Serializes the payment-method list on write and parses it back on read.
     */
    public final PurchaseConverter purchaseConverter = new PurchaseConverter();

    public DaoSession session;


    public DBPurchaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The type column is NOT NULL UNIQUE, so inserting a second row with an existing type
        // violates the constraint. Since the field is a primitive int, an unset value of 0 counts
        // as a real type and also takes up that slot.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonpurchase_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonpurchase_type\" INTEGER NOT NULL UNIQUE ," + // 1: toonmSubscriptionType
                "\"com.nordalix.pockettoon.toonsubtitle\" TEXT," + // 2: toonmSubtitle
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 3: toonmHost
                "\"com.nordalix.pockettoon.toonpayment_methods\" TEXT);"); // 4: toonmPaymentMethodInfoList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonpurchase_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PurchaseInfo entity) {
        // Clearing first keeps a skipped null field from inheriting the previous entity's value on
        // a reused statement.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
        // Bound without a check because the column is NOT NULL and the field cannot be null.
        stmt.bindLong(2, entity.getToonmSubscriptionType());
 
        String toonmSubtitle = entity.getToonmSubtitle();
        if (toonmSubtitle != null) {
            stmt.bindString(3, toonmSubtitle);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(4, toonmHost);
        }
 
        List<PaymentMethodInfo> toonmPaymentMethodInfoList = entity.getToonmPaymentMethodInfoList();
        if (toonmPaymentMethodInfoList != null) {
            // Only a non-null list reaches the converter; a null list leaves the column NULL.
            stmt.bindString(5, purchaseConverter.convertToDatabaseValue(toonmPaymentMethodInfoList));
        }
    }

    /**
     * This mirrors the DatabaseStatement overload for the raw Android statement type; keep the
     * positions identical in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PurchaseInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
        stmt.bindLong(2, entity.getToonmSubscriptionType());
 
        String toonmSubtitle = entity.getToonmSubtitle();
        if (toonmSubtitle != null) {
            stmt.bindString(3, toonmSubtitle);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(4, toonmHost);
        }
 
        List<PaymentMethodInfo> toonmPaymentMethodInfoList = entity.getToonmPaymentMethodInfoList();
        if (toonmPaymentMethodInfoList != null) {
            stmt.bindString(5, purchaseConverter.convertToDatabaseValue(toonmPaymentMethodInfoList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, so the base class can look up an already loaded entity
        // before building one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final void attachEntity(PurchaseInfo entity) {
        super.attachEntity(entity);
        // The entity gets the session after the base class has attached it.
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PurchaseInfo entity) {
        if (entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PurchaseInfo entity) {
        // Returns true once the entity carries an id, for example after updateKeyAfterInsert.
        return entity.getToonid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public PurchaseInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus position; with offset 0, the type is column 1 and the
        // list is column 4. A NULL list column reads back as null without calling the converter.
        PurchaseInfo entity = new PurchaseInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.getInt(offset + 1), // toonmSubscriptionType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmSubtitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmHost
            cursor.isNull(offset + 4) ? null : purchaseConverter.convertToEntityProperty(cursor.getString(offset + 4)) // toonmPaymentMethodInfoList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PurchaseInfo entity, int offset) {
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The type is read without a null check, matching its NOT NULL column.
        entity.setToonmSubscriptionType(cursor.getInt(offset + 1));
        entity.setToonmSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonmHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToonmPaymentMethodInfoList(cursor.isNull(offset + 4) ? null : purchaseConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PurchaseInfo entity, long rowId) {
        // The INTEGER PRIMARY KEY column holds the row id, so the id SQLite assigned on insert is
        // copied into the entity and returned.
        entity.setToonid(rowId);
        return rowId;
    }
    
}
