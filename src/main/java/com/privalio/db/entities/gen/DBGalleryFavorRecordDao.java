/*
 * Maps GalleryFavorRecord objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long held in toonid. createTable and dropTable manage the table. The two
 * bindValues overloads write the entity's nine fields into an insert or update statement, and the
 * two readEntity overloads rebuild an entity from a cursor row. Properties, the CREATE TABLE text,
 * the bind indices and the cursor offsets share one column order, so they must change together.
 * The thumbnail passes through a ThumbnailConverter in both directions, and attachEntity gives
 * every attached entity this DAO's DaoSession.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.favor.GalleryFavorRecord;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.nordalix.pockettoon.toongallery_favor_records".
*/
public class DBGalleryFavorRecordDao extends AbstractDao<GalleryFavorRecord, Long> {

    /**
     * The table name contains dots, so every SQL statement here wraps it in double quotes;
     * unquoted, SQLite would read the part before a dot as a schema name.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toongallery_favor_records";

    /**
     * Properties of entity GalleryFavorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
    	/**
    	 * The first Property argument is the zero-based cursor position used by readEntity and
    	 * readKey, and the bind index for the same column is one higher: toonpicsAmount is ordinal
    	 * 3 and bind index 4. The true flag marks toonid as the primary key.
    	 */
    	public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonfavorId = new Property(1, String.class, "toonfavorId", false, "com.zhsbg.comictoonctfavor_id");
        public final static Property ToongalleryId = new Property(2, String.class, "toongalleryId", false, "com.zhsbg.comictoonctgallery_id");
        public final static Property ToonpicsAmount = new Property(3, int.class, "toonpicsAmount", false, "com.nordalix.pockettoon.toonpics_amount");
        public final static Property Toontitle = new Property(4, String.class, "toontitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property Toonthumbnail = new Property(5, String.class, "toonthumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToontotalBrowse = new Property(6, String.class, "toontotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        public final static Property ToonfavorTime = new Property(7, long.class, "toonfavorTime", false, "com.nordalix.pockettoon.toonfavor_time");
        public final static Property ToonmContentArea = new Property(8, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
    }

    /**
     * Turns a ThumbnailInfo into the TEXT stored in the thumbnail column and back again; one
     * instance serves every read and write of this DAO.
     */
    public final ThumbnailConverter toonthumbnailConverter = new ThumbnailConverter();
    /**
     * Set once in the constructor and handed to each entity by attachEntity.
     */
    public DaoSession session;

    public DBGalleryFavorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL key gets a
        // new rowid from SQLite. The favor id column is UNIQUE: a second row with the same
        // non-null favor id breaks the constraint, while several NULLs are allowed. The NOT NULL
        // columns back primitive fields and are read back without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toongallery_favor_records\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.zhsbg.comictoonctfavor_id\" TEXT UNIQUE ," + // 1: toonfavorId
                "\"com.zhsbg.comictoonctgallery_id\" TEXT," + // 2: toongalleryId
                "\"com.nordalix.pockettoon.toonpics_amount\" INTEGER NOT NULL ," + // 3: toonpicsAmount
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toontitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 5: toonthumbnail
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 6: toontotalBrowse
                "\"com.nordalix.pockettoon.toonfavor_time\" INTEGER NOT NULL ," + // 7: toonfavorTime
                "\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 8: toonmContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toongallery_favor_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GalleryFavorRecord entity) {
        // Clears values left from the previous entity, because greenDAO reuses the statement.
        // Without this, a field that is now null would keep the prior row's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null key stays unbound, so the column gets NULL and SQLite assigns the key on insert.
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonfavorId = entity.getToonfavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }
 
        String toongalleryId = entity.getToongalleryId();
        if (toongalleryId != null) {
            stmt.bindString(3, toongalleryId);
        }
        // This is a primitive int, so it is always bound and never NULL, which matches the NOT
        // NULL column.
        stmt.bindLong(4, entity.getToonpicsAmount());
 
        String toontitle = entity.getToontitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getToonthumbnail();
        if (toonthumbnail != null) {
            // The converter's string form is stored; a null thumbnail leaves the column NULL.
            stmt.bindString(6, toonthumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getToontotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(7, toontotalBrowse);
        }
        stmt.bindLong(8, entity.getToonfavorTime());
        // getContentArea feeds the ToonmContentArea column, which is at ordinal 8 and bind index
        // 9.
        stmt.bindLong(9, entity.getContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GalleryFavorRecord entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement;
        // both must stay in step with the column order.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonfavorId = entity.getToonfavorId();
        if (toonfavorId != null) {
            stmt.bindString(2, toonfavorId);
        }
 
        String toongalleryId = entity.getToongalleryId();
        if (toongalleryId != null) {
            stmt.bindString(3, toongalleryId);
        }
        stmt.bindLong(4, entity.getToonpicsAmount());
 
        String toontitle = entity.getToontitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }
 
        ThumbnailInfo toonthumbnail = entity.getToonthumbnail();
        if (toonthumbnail != null) {
            stmt.bindString(6, toonthumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }
 
        String toontotalBrowse = entity.getToontotalBrowse();
        if (toontotalBrowse != null) {
            stmt.bindString(7, toontotalBrowse);
        }
        stmt.bindLong(8, entity.getToonfavorTime());
        stmt.bindLong(9, entity.getContentArea());
    }

    @Override
	public final void attachEntity(GalleryFavorRecord entity) {
        // The base class registers the entity first; then the session is set so the entity can
        // reach the DaoSession.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. It is not 0 when the query also
        // selects other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GalleryFavorRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, so SQL NULL becomes Java null. The NOT NULL
        // columns at offsets 3, 7 and 8 are read straight into primitives.
        GalleryFavorRecord entity = new GalleryFavorRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonfavorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toongalleryId
            cursor.getInt(offset + 3), // toonpicsAmount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toontitle
            cursor.isNull(offset + 5) ? null : toonthumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonthumbnail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toontotalBrowse
            cursor.getLong(offset + 7), // toonfavorTime
            cursor.getInt(offset + 8) // toonmContentArea
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GalleryFavorRecord entity, int offset) {
        // Fills an existing instance instead of creating one, using the same column mapping as the
        // constructing overload above.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonfavorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToongalleryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonpicsAmount(cursor.getInt(offset + 3));
        entity.setToontitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToonthumbnail(cursor.isNull(offset + 5) ? null : toonthumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setToontotalBrowse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToonfavorTime(cursor.getLong(offset + 7));
        entity.setContentArea(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GalleryFavorRecord entity, long rowId) {
        // Copies the rowid from the insert into the entity: an insert that returns rowid 42 sets
        // toonid to 42 and returns 42 as the key.
        entity.setToonid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GalleryFavorRecord entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GalleryFavorRecord entity) {
        // Calls getToonid on the entity with no null check, so the entity must be non-null.
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so greenDAO treats this entity type as updatable.
        return true;
    }
    
}
