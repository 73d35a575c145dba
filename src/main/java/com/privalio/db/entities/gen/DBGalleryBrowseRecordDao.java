/*
 * Maps DBGalleryBrowseRecord objects to rows of an eight-column SQLite table through greenDAO's
 * AbstractDao. Writes go through bindValues, which copies entity fields into statement parameters
 * and turns the thumbnail object into text with thumbnailConverter. Reads go through readEntity,
 * which rebuilds or refills an entity from cursor columns. Column position is the shared contract:
 * Properties ordinal n, createTable column n, bind index n+1 and cursor column offset+n must all
 * name the same column. The row id is the key that readKey, getKey, hasKey and
 * updateKeyAfterInsert work on, and attachEntity passes the constructor's session on to each
 * entity.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.record.DBGalleryBrowseRecord;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toongallery_browse_records".
*/
public class DBGalleryBrowseRecordDao extends AbstractDao<DBGalleryBrowseRecord, Long> {

    /**
     * This must match the quoted table name in createTable and dropTable, which repeat the literal
     * instead of using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toongallery_browse_records";

    /**
     * Properties of entity DBGalleryBrowseRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property, and its Long type lets a null id mark a
         * record that has not been inserted yet.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * The column behind this property is UNIQUE TEXT, so two rows cannot share a non-null
         * gallery id, while SQLite still accepts several NULLs.
         */
        public final static Property ToongalleryId = new Property(1, String.class, "toongalleryId", false, "com.nordalix.pockettoon.toongallery_id");
        public final static Property ToonpicsAmount = new Property(2, int.class, "toonpicsAmount", false, "com.nordalix.pockettoon.toonpics_amount");
        public final static Property Toontitle = new Property(3, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * The type is String because the column holds the converter's text form, while the entity
         * itself carries a ThumbnailInfo.
         */
        public final static Property Toonthumbnail = new Property(4, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(5, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        public final static Property ToonlastBrowseTime = new Property(6, long.class, "toonlastBrowseTime", false, "com.nordalix.pockettoon.toonlast_browse_time");
        public final static Property ToonmContentArea = new Property(7, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * Converts ThumbnailInfo to column text on write and back on read. It is only called with
     * non-null values, because null fields and NULL columns skip it.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();

    /**
     * Set once in the constructor and handed to every entity that attachEntity attaches.
     */
    public DaoSession daoSession;


    public DBGalleryBrowseRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false this is empty, so creating over an existing table fails in
        // SQLite instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and object fields get nullable ones. AUTOINCREMENT
        // lets SQLite choose the id when parameter 1 is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toongallery_browse_records\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toongallery_id\" TEXT UNIQUE ," + // 1: toongalleryId
                "\"com.nordalix.pockettoon.toonpics_amount\" INTEGER NOT NULL ," + // 2: toonpicsAmount
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 3: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 4: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 5: toontotalBrowse
                "\"com.nordalix.pockettoon.toonlast_browse_time\" INTEGER NOT NULL ," + // 6: toonlastBrowseTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 7: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows; without IF EXISTS a missing table raises
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toongallery_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(DBGalleryBrowseRecord entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity and gives it the same session this DAO
        // was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DBGalleryBrowseRecord entity) {
        // Clearing first makes every parameter skipped below NULL, so a null field never carries
        // over a value bound for the previous entity on a reused statement.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column assigns a fresh id on
        // insert.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toongalleryId = entity.getGalleryId();
        if (toongalleryId != null) {
            stmt.bindString(2, toongalleryId);
        }
        // Bind indexes are 1-based: ordinal 2 goes to parameter 3, and so on up to ordinal 7 at
        // parameter 8. Primitive fields are always bound.
        stmt.bindLong(3, entity.getPicsAmount());
 
        String toontitle = entity.getTitle();
        if (toontitle != null) {
            stmt.bindString(4, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getThumbnail();
        if (toonthumbnail != null) {
            // Stores the converter's text form; readEntity reverses it with
            // convertToEntityProperty.
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getTotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(6, toontotalBrowse);
        }
        stmt.bindLong(7, entity.getLastBrowseTime());
        stmt.bindLong(8, entity.getContentArea());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on a raw Android statement,
     * so the two must be kept identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DBGalleryBrowseRecord entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toongalleryId = entity.getGalleryId();
        if (toongalleryId != null) {
            stmt.bindString(2, toongalleryId);
        }
        stmt.bindLong(3, entity.getPicsAmount());
 
        String toontitle = entity.getTitle();
        if (toontitle != null) {
            stmt.bindString(4, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getThumbnail();
        if (toonthumbnail != null) {
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getTotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(6, toontotalBrowse);
        }
        stmt.bindLong(7, entity.getLastBrowseTime());
        stmt.bindLong(8, entity.getContentArea());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBGalleryBrowseRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow both the column order and the entity constructor's parameter order.
        // Nullable columns are checked with isNull first, and NOT NULL columns are read directly.
        // For example, with offset 2 the title comes from cursor column 5.
        DBGalleryBrowseRecord entity = new DBGalleryBrowseRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toongalleryId
            cursor.getInt(offset + 2), // toonpicsAmount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toontitle
            cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)), // toonthumbnail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toontotalBrowse
            cursor.getLong(offset + 6), // toonlastBrowseTime
            cursor.getInt(offset + 7) // toonmContentArea
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBGalleryBrowseRecord entity, int offset) {
        // Overwrites the fields of an existing entity in place, using the same column mapping as
        // the constructing readEntity. A NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGalleryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicsAmount(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTotalBrowse(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastBrowseTime(cursor.getLong(offset + 6));
        entity.setContentArea(cursor.getInt(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DBGalleryBrowseRecord entity, long rowId) {
        // Writes back the row id SQLite assigned, so later updates or deletes of this entity find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBGalleryBrowseRecord entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBGalleryBrowseRecord entity) {
        // Unlike getKey, this needs a non-null entity. A null id means the record has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update stored rows of this type.
        return true;
    }
    
}
