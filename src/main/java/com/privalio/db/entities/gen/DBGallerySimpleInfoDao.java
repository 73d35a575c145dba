/*
 * Maps GallerySimpleInfo objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long in toonid. createTable and dropTable manage the table. The two
 * bindValues overloads write the eight fields into a statement, and the two readEntity overloads
 * rebuild them from a cursor row. Properties, the CREATE TABLE text, the bind indices and the
 * cursor offsets share one column order and must change together. The thumbnail is stored as TEXT
 * through a ThumbnailConverter, the VIP flag is stored as an integer 0 or 1, and attachEntity
 * hands each entity this DAO's DaoSession.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.gallery.GallerySimpleInfo;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.nordalix.pockettoon.toongallery_simple_info".
*/
public class DBGallerySimpleInfoDao extends AbstractDao<GallerySimpleInfo, Long> {

    /**
     * Quoted wherever it appears in SQL, since SQLite would otherwise read the dots as a schema
     * qualifier.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toongallery_simple_info";

    /**
     * Properties of entity GallerySimpleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
    	/**
    	 * Ordinals are zero-based cursor positions and bind indices are one higher, so toonmRegion
    	 * at ordinal 7 binds at index 8. Only toonid is flagged as the primary key.
    	 */
    	public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmGalleryId = new Property(1, String.class, "toonmGalleryId", false, "com.nordalix.pockettoon.toongallery_id");
        public final static Property ToonmTitle = new Property(2, String.class, "toonmTitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property ToonmThumbnail = new Property(3, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToonmTotalBrowse = new Property(4, String.class, "toonmTotalBrowse", false, "com.nordalix.pockettoon.toonbrowse");
        public final static Property ToonmIsOnlyForVIP = new Property(5, boolean.class, "toonmIsOnlyForVIP", false, "com.nordalix.pockettoon.toonfor_vip");
        public final static Property ToonmPicsAmount = new Property(6, int.class, "toonmPicsAmount", false, "com.nordalix.pockettoon.toonpics_amount");
        public final static Property ToonmRegion = new Property(7, int.class, "toonmRegion", false, "com.nordalix.pockettoon.toonregion");
    }

    /**
     * Shared by both write paths and both read paths of this DAO for the thumbnail column.
     */
    public final ThumbnailConverter toonmThumbnailConverter = new ThumbnailConverter();
    /**
     * Set by the constructor and given to each entity in attachEntity.
     */
    public DaoSession session;

    public DBGallerySimpleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The gallery id column is UNIQUE, so two rows with the same non-null gallery id cannot
        // coexist, while NULLs may repeat. The boolean is kept in an INTEGER NOT NULL column
        // because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toongallery_simple_info\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toongallery_id\" TEXT UNIQUE ," + // 1: toonmGalleryId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 2: toonmTitle
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 3: toonmThumbnail
                "\"com.nordalix.pockettoon.toonbrowse\" TEXT," + // 4: toonmTotalBrowse
                "\"com.nordalix.pockettoon.toonfor_vip\" INTEGER NOT NULL ," + // 5: toonmIsOnlyForVIP
                "\"com.nordalix.pockettoon.toonpics_amount\" INTEGER NOT NULL ," + // 6: toonmPicsAmount
                "\"com.nordalix.pockettoon.toonregion\" INTEGER NOT NULL );"); // 7: toonmRegion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toongallery_simple_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GallerySimpleInfo entity) {
        // Resets the reused statement so that a null field ends up NULL instead of keeping the
        // last entity's value.
        stmt.clearBindings();
 
        // Left unbound when null, so SQLite picks the key on insert.
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmGalleryId = entity.getToonmGalleryId();
        if (toonmGalleryId != null) {
            stmt.bindString(2, toonmGalleryId);
        }
 
        String toonmTitle = entity.getToonmTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
 
        ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
        if (toonmThumbnail != null) {
            // The converter's string form is stored; a null thumbnail leaves the column NULL.
            stmt.bindString(4, toonmThumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
 
        String toonmTotalBrowse = entity.getToonmTotalBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(5, toonmTotalBrowse);
        }
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.isOnlyForVip() ? 1L: 0L);
        stmt.bindLong(7, entity.getToonmPicsAmount());
        // The primitive ints at bind indices 7 and 8 are always bound, which matches their NOT
        // NULL columns.
        stmt.bindLong(8, entity.getToonmRegion());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GallerySimpleInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must bind
        // the same indices.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmGalleryId = entity.getToonmGalleryId();
        if (toonmGalleryId != null) {
            stmt.bindString(2, toonmGalleryId);
        }
 
        String toonmTitle = entity.getToonmTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
 
        ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
        if (toonmThumbnail != null) {
            stmt.bindString(4, toonmThumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
 
        String toonmTotalBrowse = entity.getToonmTotalBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(5, toonmTotalBrowse);
        }
        stmt.bindLong(6, entity.isOnlyForVip() ? 1L: 0L);
        stmt.bindLong(7, entity.getToonmPicsAmount());
        stmt.bindLong(8, entity.getToonmRegion());
    }

    @Override
	public final void attachEntity(GallerySimpleInfo entity) {
        // The base class registers the entity first, then the session is attached.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first of this entity's columns, counted from offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GallerySimpleInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that NULL becomes null. Columns 5 to 7 are NOT
        // NULL and are read directly; a stored 1 in column 5 gives true and a 0 gives false.
        GallerySimpleInfo entity = new GallerySimpleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmGalleryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmTitle
            cursor.isNull(offset + 3) ? null : toonmThumbnailConverter.convertToEntityProperty(cursor.getString(offset + 3)), // toonmThumbnail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmTotalBrowse
            cursor.getShort(offset + 5) != 0, // toonmIsOnlyForVIP
            cursor.getInt(offset + 6), // toonmPicsAmount
            cursor.getInt(offset + 7) // toonmRegion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GallerySimpleInfo entity, int offset) {
        // Uses the same mapping as the constructing overload, but writes into an existing
        // instance.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonmGalleryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonmTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonmThumbnail(cursor.isNull(offset + 3) ? null : toonmThumbnailConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setToonmTotalBrowse(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value reads as true.
        entity.setOnlyForVip(cursor.getShort(offset + 5) != 0);
        entity.setToonmPicsAmount(cursor.getInt(offset + 6));
        entity.setToonmRegion(cursor.getInt(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GallerySimpleInfo entity, long rowId) {
        // Stores the new rowid in the entity and returns it as the key; for example, rowid 7 makes
        // toonid 7.
        entity.setToonid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GallerySimpleInfo entity) {
        // Returns null for a null entity, and also for one that was never inserted.
        if(entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GallerySimpleInfo entity) {
        // Requires a non-null entity, because getToonid is called on it directly.
        return entity.getToonid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so greenDAO treats this entity type as updatable.
        return true;
    }
    
}
