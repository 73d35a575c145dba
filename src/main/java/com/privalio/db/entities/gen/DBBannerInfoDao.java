/*
 * Maps BannerInfo objects to and from rows of a nine-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. Writes go through bindValues, which fills a
 * statement's 1-based parameters in Properties order. Reads go through readKey and readEntity,
 * which take cursor columns in the same order, counted from an offset. The thumbnail and recommend
 * fields are stored as TEXT, and both directions use the same two converter fields. After an
 * insert, updateKeyAfterInsert writes the generated row id back into the entity, and attachEntity
 * hands each managed entity the shared DaoSession.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.network.api.model.Recommend;
import app.net.api.model.ThumbnailInfo;
import app.client.data.local.page.BannerInfo;
import app.storage.local.db.converter.ThumbnailConverter;
import h.u.a.a.f.RecommendInfoConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.nordalix.pockettoon.toonbanner_info".
*/
public class DBBannerInfoDao extends AbstractDao<BannerInfo, Long> {

    /**
     * The name contains dots, which is why createTable and dropTable wrap it in double quotes;
     * unquoted, SQL would split it into schema and table parts.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonbanner_info";

    /**
     * Properties of entity BannerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: the bind index is ordinal + 1 and the cursor
         * column is offset + ordinal. For example, ToonmThumbnail has ordinal 5, so it is bound at
         * 6 and read at offset + 5. Only Toonid passes true, marking it as the primary key.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmBannerIndex = new Property(1, int.class, "toonmBannerIndex", false, "com.nordalix.pockettoon.toonindex");
        public final static Property ToonmBannerActionType = new Property(2, int.class, "toonmBannerActionType", false, "com.nordalix.pockettoon.toonaction_type");
        public final static Property ToonmBannerId = new Property(3, String.class, "toonmBannerId", false, "com.nordalix.pockettoon.toonbanner_id");
        public final static Property ToonmBannerTitle = new Property(4, String.class, "toonmBannerTitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property ToonmThumbnail = new Property(5, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumbnail");
        public final static Property ToonmBannerLink = new Property(6, String.class, "toonmBannerLink", false, "com.nordalix.pockettoon.toonbanner_link");
        public final static Property ToonmGAPContent = new Property(7, String.class, "toonmGAPContent", false, "com.nordalix.pockettoon.toongap_content");
        public final static Property ToonmBannerRecommendInfo = new Property(8, String.class, "toonmBannerRecommendInfo", false, "com.nordalix.pockettoon.toonrecommend");
    }

    /**
     * One instance per DAO: bindValues turns a ThumbnailInfo into the string stored in column 6,
     * and both readEntity overloads parse that string back.
     */
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    /**
     * Serializes RecommendInfo for column 9 on write and parses it back on read; it only ever
     * receives non-null values.
     */
    public final RecommendInfoConverter recommendConverter = new RecommendInfoConverter();
    /**
     * Set once in the constructor so attachEntity can pass it to every entity this DAO manages.
     */
    public DaoSession daoSession;


    public DBBannerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, repeated calls do nothing when the table already exists; with false, a second
        // call makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the bind and read indices. Index and
        // action type are NOT NULL to fit their int getters, which are always bound. Banner id is
        // UNIQUE, so a second row with the same non-null banner id is rejected, while SQLite
        // allows any number of NULL banner ids.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonbanner_info\" (" + //
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonindex\" INTEGER NOT NULL ," + // 1: toonmBannerIndex
                "\"com.nordalix.pockettoon.toonaction_type\" INTEGER NOT NULL ," + // 2: toonmBannerActionType
                "\"com.nordalix.pockettoon.toonbanner_id\" TEXT UNIQUE ," + // 3: toonmBannerId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toonmBannerTitle
                "\"com.nordalix.pockettoon.toonthumbnail\" TEXT," + // 5: toonmThumbnail
                "\"com.nordalix.pockettoon.toonbanner_link\" TEXT," + // 6: toonmBannerLink
                "\"com.nordalix.pockettoon.toongap_content\" TEXT," + // 7: toonmGAPContent
                "\"com.nordalix.pockettoon.toonrecommend\" TEXT);"); // 8: toonmBannerRecommendInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonbanner_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BannerInfo entity) {
        // Clearing first matters because statements can be reused: any parameter skipped below for
        // a null field becomes NULL instead of keeping the previous entity's value. A null id
        // stays NULL, so AUTOINCREMENT assigns a new row id.
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
        // Int fields are bound every time, so a default of 0 is stored as 0, never as NULL.
        stmt.bindLong(2, entity.getIndex());
        stmt.bindLong(3, entity.getActionType());
 
        String toonmBannerId = entity.getBannerId();
        if (toonmBannerId != null) {
            stmt.bindString(4, toonmBannerId);
        }
 
        String toonmBannerTitle = entity.getTitle();
        if (toonmBannerTitle != null) {
            stmt.bindString(5, toonmBannerTitle);
        }
 
        ThumbnailInfo thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            // Only non-null thumbnails reach the converter, and its string result is stored as
            // TEXT.
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }
 
        String bannerUrl = entity.getBannerLink();
        if (bannerUrl != null) {
            stmt.bindString(7, bannerUrl);
        }
 
        String gapContent = entity.getGapContent();
        if (gapContent != null) {
            stmt.bindString(8, gapContent);
        }
 
        Recommend.RecommendInfo recommendInfo = entity.getRecommend();
        if (recommendInfo != null) {
            stmt.bindString(9, recommendConverter.convertToDatabaseValue(recommendInfo));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for the raw Android statement type;
     * change both together, or rows written through the two paths will differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BannerInfo entity) {
        stmt.clearBindings();
 
        Long toonid = entity.getId();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
        stmt.bindLong(2, entity.getIndex());
        stmt.bindLong(3, entity.getActionType());
 
        String toonmBannerId = entity.getBannerId();
        if (toonmBannerId != null) {
            stmt.bindString(4, toonmBannerId);
        }
 
        String toonmBannerTitle = entity.getTitle();
        if (toonmBannerTitle != null) {
            stmt.bindString(5, toonmBannerTitle);
        }
 
        ThumbnailInfo thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }
 
        String bannerUrl = entity.getBannerLink();
        if (bannerUrl != null) {
            stmt.bindString(7, bannerUrl);
        }
 
        String gapContent = entity.getGapContent();
        if (gapContent != null) {
            stmt.bindString(8, gapContent);
        }
 
        Recommend.RecommendInfo recommendInfo = entity.getRecommend();
        if (recommendInfo != null) {
            stmt.bindString(9, recommendConverter.convertToDatabaseValue(recommendInfo));
        }
    }

    @Override
    public final void attachEntity(BannerInfo entity) {
        // Runs the base hook first, then gives the entity this DAO's session.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; the isNull check makes a NULL id come back as null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BannerInfo readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull before it is read, so the converters only
        // get non-null strings. Index and action type are read directly because the schema forbids
        // NULL in those columns.
        BannerInfo entity = new BannerInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.getInt(offset + 1), // toonmBannerIndex
            cursor.getInt(offset + 2), // toonmBannerActionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmBannerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmBannerTitle
            cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // thumbnail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toonmBannerLink
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toonmGAPContent
            cursor.isNull(offset + 8) ? null : recommendConverter.convertToEntityProperty(cursor.getString(offset + 8)) // recommendInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BannerInfo entity, int offset) {
        // Refresh path: it overwrites every field of an existing instance, in the same column
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setActionType(cursor.getInt(offset + 2));
        entity.setBannerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setBannerLink(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGapContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecommend(cursor.isNull(offset + 8) ? null : recommendConverter.convertToEntityProperty(cursor.getString(offset + 8)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BannerInfo entity, long rowId) {
        // The insert's rowId becomes the id, so an entity inserted with a null id carries its
        // generated key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BannerInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerInfo entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must be non-null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing instances in place through the
        // three-argument readEntity.
        return true;
    }
    
}
