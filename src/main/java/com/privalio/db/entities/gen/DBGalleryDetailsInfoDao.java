/*
 * Maps DBGalleryDetailsInfo objects to rows of a 19-column SQLite table through greenDAO's
 * AbstractDao. On write, bindValues copies each field into a statement parameter, turns the
 * thumbnail, tag, tag-info, picture-list and author objects into text through five converter
 * fields, and stores the three booleans as 1 or 0. On read, readEntity reverses each of those
 * steps from cursor columns. Properties ordinal n, createTable column n, bind index n+1 and cursor
 * column offset+n must all describe the same column, so a new column has to be added at the same
 * position in all four. The row id is the key used by readKey, getKey, hasKey and
 * updateKeyAfterInsert.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.remote.api.model.AuthorInfo;
import app.remote.api.model.TagInfo;
import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.converter.AuthorInfoConverter;
import app.storage.local.db.converter.PicsListConverter;
import app.storage.local.db.converter.StringListConverter;
import app.storage.local.db.converter.TagInfoListConverter;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.details.DBGalleryDetailsInfo;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toongallery_details".
*/
public class DBGalleryDetailsInfoDao extends AbstractDao<DBGalleryDetailsInfo, Long> {

    /**
     * This must match the quoted name in createTable and dropTable, which repeat the literal
     * rather than using this constant.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toongallery_details";

    /**
     * Properties of entity DBGalleryDetailsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary-key property. Its Long type allows null, which hasKey reads as not yet
         * inserted.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * The column behind this property is UNIQUE TEXT, so no two rows may hold the same
         * non-null gallery id, while SQLite still accepts several NULLs.
         */
        public final static Property ToonmGalleryId = new Property(1, String.class, "toonmGalleryId", false, "com.nordalix.pockettoon.toongallery_id");
        public final static Property ToonmTitle = new Property(2, String.class, "toonmTitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property ToonmRegion = new Property(3, int.class, "toonmRegion", false, "com.nordalix.pockettoon.toonregion");
        public final static Property ToonmDescription = new Property(4, String.class, "toonmDescription", false, "com.nordalix.pockettoon.toondesc");
        public final static Property ToonmHost = new Property(5, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        /**
         * Declared String because the column stores converted text while the entity field is a
         * ThumbnailInfo. Ordinals 7, 8, 15 and 17 follow the same pattern for the lists and the
         * author info.
         */
        public final static Property ToonmThumbnail = new Property(6, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToonmTagsList = new Property(7, String.class, "toonmTagsList", false, "com.nordalix.pockettoon.toontags");
        public final static Property ToonmTagInfoList = new Property(8, String.class, "toonmTagInfoList", false, "com.nordalix.pockettoon.toontag_info_list");
        public final static Property ToonmTotalBrowse = new Property(9, String.class, "toonmTotalBrowse", false, "com.nordalix.pockettoon.toonbrowse");
        public final static Property ToonmOrientation = new Property(10, int.class, "toonmOrientation", false, "com.nordalix.pockettoon.toonorientation");
        public final static Property ToonmDisplayType = new Property(11, int.class, "toonmDisplayType", false, "com.nordalix.pockettoon.toonshow_type");
        /**
         * Boolean properties (ordinals 12, 13 and 16) live in INTEGER NOT NULL columns as 1 or 0.
         */
        public final static Property ToonmShowMargin = new Property(12, boolean.class, "toonmShowMargin", false, "com.nordalix.pockettoon.toonshow_margin");
        public final static Property ToonmIsOnlyForVIP = new Property(13, boolean.class, "toonmIsOnlyForVIP", false, "com.nordalix.pockettoon.toonfor_vip");
        public final static Property ToonmPicsAmount = new Property(14, int.class, "toonmPicsAmount", false, "com.nordalix.pockettoon.toonpics_amount");
        public final static Property ToonmPicsList = new Property(15, String.class, "toonmPicsList", false, "com.nordalix.pockettoon.toonpics_list");
        public final static Property ToonmCollected = new Property(16, boolean.class, "toonmCollected", false, "com.nordalix.pockettoon.tooncollected");
        public final static Property ToonauthorInfo = new Property(17, String.class, "toonauthorInfo", false, "com.nordalix.pockettoon.toonauthor_info");
        public final static Property ToonpublishTime = new Property(18, long.class, "toonpublishTime", false, "com.nordalix.pockettoon.toonpublish_time");
    }

    /**
     * Each converter serves exactly one column: thumbnail 6, tag strings 7, tag infos 8, picture
     * list 15 and author info 17. None of them is called for a null field or a NULL column.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    public final StringListConverter stringListConverter = new StringListConverter();
    public final TagInfoListConverter tagInfoListConverter = new TagInfoListConverter();
    /**
     * Handles a List<ThumbnailInfo>, which is why it is separate from thumbnailConverter, the one
     * used for the single thumbnail.
     */
    public final PicsListConverter picsListConverter = new PicsListConverter();
    public final AuthorInfoConverter authorInfoConverter = new AuthorInfoConverter();

    /**
     * Set in the constructor and passed to each entity in attachEntity.
     */
    public DaoSession daoSession;


    public DBGalleryDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false this is empty, so running createTable against an existing
        // table fails instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns and object or converted fields to nullable
        // TEXT. The id is AUTOINCREMENT, so SQLite fills it when parameter 1 stays NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toongallery_details\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toongallery_id\" TEXT UNIQUE ," + // 1: toonmGalleryId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 2: toonmTitle
                "\"com.nordalix.pockettoon.toonregion\" INTEGER NOT NULL ," + // 3: toonmRegion
                "\"com.nordalix.pockettoon.toondesc\" TEXT," + // 4: toonmDescription
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 5: toonmHost
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 6: toonmThumbnail
                "\"com.nordalix.pockettoon.toontags\" TEXT," + // 7: toonmTagsList
                "\"com.nordalix.pockettoon.toontag_info_list\" TEXT," + // 8: toonmTagInfoList
                "\"com.nordalix.pockettoon.toonbrowse\" TEXT," + // 9: toonmTotalBrowse
                "\"com.nordalix.pockettoon.toonorientation\" INTEGER NOT NULL ," + // 10: toonmOrientation
                "\"com.nordalix.pockettoon.toonshow_type\" INTEGER NOT NULL ," + // 11: toonmDisplayType
                "\"com.nordalix.pockettoon.toonshow_margin\" INTEGER NOT NULL ," + // 12: toonmShowMargin
                "\"com.nordalix.pockettoon.toonfor_vip\" INTEGER NOT NULL ," + // 13: toonmIsOnlyForVIP
                "\"com.nordalix.pockettoon.toonpics_amount\" INTEGER NOT NULL ," + // 14: toonmPicsAmount
                "\"com.nordalix.pockettoon.toonpics_list\" TEXT," + // 15: toonmPicsList
                "\"com.nordalix.pockettoon.tooncollected\" INTEGER NOT NULL ," + // 16: toonmCollected
                "\"com.nordalix.pockettoon.toonauthor_info\" TEXT," + // 17: toonauthorInfo
                "\"com.nordalix.pockettoon.toonpublish_time\" INTEGER NOT NULL );"); // 18: toonpublishTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its rows; without IF EXISTS a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toongallery_details\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(DBGalleryDetailsInfo entity) {
        super.attachEntity(entity);
        // Runs after the base class attach, giving the entity this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DBGalleryDetailsInfo entity) {
        // Clearing first means every parameter skipped below is NULL rather than left over from
        // the previous entity bound on the same statement.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert gets a fresh AUTOINCREMENT id.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmGalleryId = entity.getGalleryId();
        if (toonmGalleryId != null) {
            stmt.bindString(2, toonmGalleryId);
        }
 
        String toonmTitle = entity.getTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
        // Region is an int, so it is bound unconditionally; ordinal 3 lands at parameter 4.
        stmt.bindLong(4, entity.getRegion());
 
        String toonmDescription = entity.getDescription();
        if (toonmDescription != null) {
            stmt.bindString(5, toonmDescription);
        }
 
        String toonmHost = entity.getHost();
        if (toonmHost != null) {
            stmt.bindString(6, toonmHost);
        }
 
        ThumbnailInfo toonmThumbnail = entity.getThumbnail();
        if (toonmThumbnail != null) {
            // Stored as the converter's text, which readEntity turns back into a ThumbnailInfo.
            stmt.bindString(7, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
 
        List<String> toonmTagsList = entity.getTags();
        if (toonmTagsList != null) {
            // An empty list is not null, so it still goes through the converter and is stored as
            // whatever text the converter returns. Only a null list leaves the column NULL.
            stmt.bindString(8, stringListConverter.convertToDatabaseValue(toonmTagsList));
        }
 
        List<TagInfo> toonmTagInfoList = entity.getTagInfoList();
        if (toonmTagInfoList != null) {
            stmt.bindString(9, tagInfoListConverter.convertToDatabaseValue(toonmTagInfoList));
        }
 
        String toonmTotalBrowse = entity.getBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(10, toonmTotalBrowse);
        }
        stmt.bindLong(11, entity.getOrientation());
        stmt.bindLong(12, entity.getDisplayType());
        // true binds 1 and false binds 0 at parameter 13, and readEntity turns any non-zero value
        // back into true. Parameters 14 and 17 follow the same rule.
        stmt.bindLong(13, entity.isShowMargin() ? 1L: 0L);
        stmt.bindLong(14, entity.isOnlyForVip() ? 1L: 0L);
        stmt.bindLong(15, entity.getPicsAmount());
 
        List<ThumbnailInfo> toonmPicsList = entity.getPicsList();
        if (toonmPicsList != null) {
            // Passes the whole picture list through picsListConverter as one text value.
            stmt.bindString(16, picsListConverter.convertToDatabaseValue(toonmPicsList));
        }
        stmt.bindLong(17, entity.isCollected() ? 1L: 0L);
 
        AuthorInfo toonauthorInfo = entity.getAuthorInfo();
        if (toonauthorInfo != null) {
            stmt.bindString(18, authorInfoConverter.convertToDatabaseValue(toonauthorInfo));
        }
        // The last parameter is 19, matching ordinal 18 and the last column in createTable.
        stmt.bindLong(19, entity.getPublishTime());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on a raw Android statement,
     * so any change must be made to both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DBGalleryDetailsInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmGalleryId = entity.getGalleryId();
        if (toonmGalleryId != null) {
            stmt.bindString(2, toonmGalleryId);
        }
 
        String toonmTitle = entity.getTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
        stmt.bindLong(4, entity.getRegion());
 
        String toonmDescription = entity.getDescription();
        if (toonmDescription != null) {
            stmt.bindString(5, toonmDescription);
        }
 
        String toonmHost = entity.getHost();
        if (toonmHost != null) {
            stmt.bindString(6, toonmHost);
        }
 
        ThumbnailInfo toonmThumbnail = entity.getThumbnail();
        if (toonmThumbnail != null) {
            stmt.bindString(7, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }
 
        List<String> toonmTagsList = entity.getTags();
        if (toonmTagsList != null) {
            stmt.bindString(8, stringListConverter.convertToDatabaseValue(toonmTagsList));
        }
 
        List<TagInfo> toonmTagInfoList = entity.getTagInfoList();
        if (toonmTagInfoList != null) {
            stmt.bindString(9, tagInfoListConverter.convertToDatabaseValue(toonmTagInfoList));
        }
 
        String toonmTotalBrowse = entity.getBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(10, toonmTotalBrowse);
        }
        stmt.bindLong(11, entity.getOrientation());
        stmt.bindLong(12, entity.getDisplayType());
        stmt.bindLong(13, entity.isShowMargin() ? 1L: 0L);
        stmt.bindLong(14, entity.isOnlyForVip() ? 1L: 0L);
        stmt.bindLong(15, entity.getPicsAmount());
 
        List<ThumbnailInfo> toonmPicsList = entity.getPicsList();
        if (toonmPicsList != null) {
            stmt.bindString(16, picsListConverter.convertToDatabaseValue(toonmPicsList));
        }
        stmt.bindLong(17, entity.isCollected() ? 1L: 0L);
 
        AuthorInfo toonauthorInfo = entity.getAuthorInfo();
        if (toonauthorInfo != null) {
            stmt.bindString(18, authorInfoConverter.convertToDatabaseValue(toonauthorInfo));
        }
        stmt.bindLong(19, entity.getPublishTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBGalleryDetailsInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow both the column order and the entity constructor's parameter order.
        // Nullable columns are tested with isNull before reading or converting, and NOT NULL
        // columns are read directly. With offset 0 the description comes from column 4. If the row
        // starts with another entity's 19 columns, offset is 19 and the description comes from
        // column 23.
        DBGalleryDetailsInfo entity = new DBGalleryDetailsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmGalleryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmTitle
            cursor.getInt(offset + 3), // toonmRegion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toonmHost
            cursor.isNull(offset + 6) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 6)), // toonmThumbnail
            cursor.isNull(offset + 7) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // toonmTagsList
            cursor.isNull(offset + 8) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)), // toonmTagInfoList
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // toonmTotalBrowse
            cursor.getInt(offset + 10), // toonmOrientation
            cursor.getInt(offset + 11), // toonmDisplayType
            cursor.getShort(offset + 12) != 0, // toonmShowMargin
            cursor.getShort(offset + 13) != 0, // toonmIsOnlyForVIP
            cursor.getInt(offset + 14), // toonmPicsAmount
            cursor.isNull(offset + 15) ? null : picsListConverter.convertToEntityProperty(cursor.getString(offset + 15)), // toonmPicsList
            cursor.getShort(offset + 16) != 0, // toonmCollected
            cursor.isNull(offset + 17) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)), // toonauthorInfo
            cursor.getLong(offset + 18) // toonpublishTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBGalleryDetailsInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity. Every field is overwritten, and a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGalleryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion(cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHost(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnail(cursor.isNull(offset + 6) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setTags(cursor.isNull(offset + 7) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTagInfoList(cursor.isNull(offset + 8) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setBrowse(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrientation(cursor.getInt(offset + 10));
        entity.setDisplayType(cursor.getInt(offset + 11));
        // A stored 1 gives true and 0 gives false, matching the 1L and 0L that bindValues writes.
        entity.setShowMargin(cursor.getShort(offset + 12) != 0);
        entity.setOnlyForVip(cursor.getShort(offset + 13) != 0);
        entity.setPicsAmount(cursor.getInt(offset + 14));
        entity.setPicsList(cursor.isNull(offset + 15) ? null : picsListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setCollected(cursor.getShort(offset + 16) != 0);
        entity.setAuthorInfo(cursor.isNull(offset + 17) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setPublishTime(cursor.getLong(offset + 18));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DBGalleryDetailsInfo entity, long rowId) {
        // Writes back the row id SQLite assigned, so later updates or deletes of this entity
        // target the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBGalleryDetailsInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBGalleryDetailsInfo entity) {
        // Unlike getKey, this needs a non-null entity. A null id means the record has not been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this type.
        return true;
    }
    
}
