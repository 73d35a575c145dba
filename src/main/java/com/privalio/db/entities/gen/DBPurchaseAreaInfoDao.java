/*
 * Stores PurchaseAreaInfo objects in a four-column SQLite table through greenDAO's AbstractDao.
 * Two fields are not plain values: a single PaymentMethodInfo and a list of PaymentMethodAreaInfo.
 * The two converter fields turn these into text when bindValues writes them and back into objects
 * when readEntity reads them, while id and host are stored as they are. Column positions are
 * shared by Properties, createTable, the bind indexes (position plus one) and the cursor offsets.
 * After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.PaymentMethodAreaInfo;
import app.net.api.model.PaymentMethodInfo;
import app.data.local.db.converter.AreaInfoConverter;
import app.data.local.db.converter.MethodConverter;
import app.storage.local.db.session.DaoSession;
import app.data.local.db.purchase.PurchaseAreaInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBPurchaseAreaInfoDao extends AbstractDao<PurchaseAreaInfo, Long> {

    /**
     * The name contains dots, so the SQL statements wrap it in double quotes.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonpurchase_area_info";

    /**
     * Properties of entity PurchaseAreaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property Toonhost = new Property(1, String.class, "toonhost", false, "com.nordalix.pockettoon.toonhost");
        /**
         * This column holds one PaymentMethodInfo serialized to text by googleMethodConverter.
         */
        public final static Property ToonmGoogleMethod = new Property(2, String.class, "toonmGoogleMethod", false, "com.nordalix.pockettoon.toongoogle_methods");
        /**
         * Declared as String because the column holds the list as converter text, not as the Java
         * list type.
         */
        public final static Property ToonmPaymentMethodAreaInfoList = new Property(3, String.class, "toonmPaymentMethodAreaInfoList", false, "com.nordalix.pockettoon.toonother_methods");
    }

    /**
     * One instance of each converter serves both writing and reading, so any change to their text
     * format also affects rows already stored.
     */
    public final MethodConverter googleMethodConverter = new MethodConverter();
    public final AreaInfoConverter areaInfoConverter = new AreaInfoConverter();

    public DaoSession session;


    public DBPurchaseAreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the key, every column is plain nullable TEXT with no UNIQUE constraint, so
        // several rows may share a host.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonpurchase_area_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 1: toonhost
                "\"com.nordalix.pockettoon.toongoogle_methods\" TEXT," + // 2: toonmGoogleMethod
                "\"com.nordalix.pockettoon.toonother_methods\" TEXT);"); // 3: toonmPaymentMethodAreaInfoList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonpurchase_area_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PurchaseAreaInfo entity) {
        // Clearing drops values left by a previous entity, so each null field skipped below ends
        // up NULL rather than stale.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonhost = entity.getToonhost();
        if (toonhost != null) {
            stmt.bindString(2, toonhost);
        }
 
        PaymentMethodInfo toonmGoogleMethod = entity.getToonmGoogleMethod();
        if (toonmGoogleMethod != null) {
            // The converter is only called with a non-null value; a null field stays unbound and
            // is stored as NULL.
            stmt.bindString(3, googleMethodConverter.convertToDatabaseValue(toonmGoogleMethod));
        }
 
        List<PaymentMethodAreaInfo> otherPaymentMethodList = entity.getToonmPaymentMethodAreaInfoList();
        if (otherPaymentMethodList != null) {
            // The whole list is written as one string. An empty list still goes through the
            // converter, while a null list leaves the column NULL.
            stmt.bindString(4, areaInfoConverter.convertToDatabaseValue(otherPaymentMethodList));
        }
    }

    /**
     * This mirrors the DatabaseStatement overload for the raw Android statement type; the two must
     * bind the same positions.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PurchaseAreaInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonhost = entity.getToonhost();
        if (toonhost != null) {
            stmt.bindString(2, toonhost);
        }
 
        PaymentMethodInfo toonmGoogleMethod = entity.getToonmGoogleMethod();
        if (toonmGoogleMethod != null) {
            stmt.bindString(3, googleMethodConverter.convertToDatabaseValue(toonmGoogleMethod));
        }
 
        List<PaymentMethodAreaInfo> otherPaymentMethodList = entity.getToonmPaymentMethodAreaInfoList();
        if (otherPaymentMethodList != null) {
            stmt.bindString(4, areaInfoConverter.convertToDatabaseValue(otherPaymentMethodList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, so the base class can check for an entity that is already
        // loaded first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final void attachEntity(PurchaseAreaInfo entity) {
        super.attachEntity(entity);
        // The entity receives the session after the base class has attached it.
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PurchaseAreaInfo entity) {
        if (entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PurchaseAreaInfo entity) {
        return entity.getToonid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows an existing instance to be refreshed through the three-argument
        // readEntity.
        return true;
    }
    
    @Override
    public PurchaseAreaInfo readEntity(Cursor cursor, int offset) {
        // A NULL column yields null without calling a converter, so a field stored as null reads
        // back as null. Any non-null text goes to the matching converter to rebuild the object.
        PurchaseAreaInfo entity = new PurchaseAreaInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonhost
            cursor.isNull(offset + 2) ? null : googleMethodConverter.convertToEntityProperty(cursor.getString(offset + 2)), // toonmGoogleMethod
            cursor.isNull(offset + 3) ? null : areaInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)) // toonmPaymentMethodAreaInfoList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PurchaseAreaInfo entity, int offset) {
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonhost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Uses the same conversion and null handling as the constructor-based readEntity, applied
        // to an existing instance.
        entity.setToonmGoogleMethod(cursor.isNull(offset + 2) ? null : googleMethodConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setToonmPaymentMethodAreaInfoList(cursor.isNull(offset + 3) ? null : areaInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PurchaseAreaInfo entity, long rowId) {
        // The id column is INTEGER PRIMARY KEY, so the row id returned by the insert is that id,
        // and it is written back to the entity.
        entity.setToonid(rowId);
        return rowId;
    }
    
}
