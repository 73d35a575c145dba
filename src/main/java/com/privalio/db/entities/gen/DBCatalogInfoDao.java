/*
 * Maps ComicCatalog objects to rows of one SQLite table through greenDAO's AbstractDao, which
 * calls the bind and read methods here during inserts, updates, loads and refreshes. Each field is
 * written to a numbered statement parameter in bindValues and read back by cursor position in
 * readEntity. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets must therefore stay aligned. Thumbnail, unlock icon and purchase info are object
 * fields stored as TEXT through converter instances held by the DAO. The nullable row id is the
 * key: SQLite fills it in on insert, and it is copied back into the entity afterwards.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.ThumbnailInfo;
import app.net.api.model.PurchaseInfo;
import app.client.data.local.page.ComicCatalog;
import app.storage.db.local.converter.PurchaseInfoConverter;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings({"all", "unchecked"})
public class DBCatalogInfoDao extends AbstractDao<ComicCatalog, Long> {
    // Table name used by the SQL below; createTable and dropTable repeat the same literal, so
    // renaming the table means changing all three.
    public static final String TABLENAME = "com.nordalix.pockettoon.tooncomic_catalog";
    // Session set once in the constructor and handed to each entity in attachEntity.
    public DaoSession daoSession;

    /**
     * Properties of entity ComicCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the 0-based cursor position used in readEntity, one less
         * than the bind index. Only this property has the key flag set.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmContentId = new Property(1, String.class, "toonmContentId", false, "com.nordalix.pockettoon.tooncontent_id");
        public final static Property ToonmContentType = new Property(2, String.class, "toonmContentType", false, "com.nordalix.pockettoon.tooncontent_type");
        public final static Property ToonmEpisodeId = new Property(3, String.class, "toonmEpisodeId", false, "com.nordalix.pockettoon.toonepisode_id");
        public final static Property ToonmTitle = new Property(4, String.class, "toonmTitle", false, "com.nordalix.pockettoon.toontitle");
        public final static Property ToonmThumbnail = new Property(5, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumbnail");
        /**
         * Primitive int, so it cannot be null; it matches a NOT NULL column and is always bound.
         */
        public final static Property ToonmUnlockCondition = new Property(6, int.class, "toonmUnlockCondition", false, "com.nordalix.pockettoon.toonunlock_cond");
        public final static Property ToonmHasPurchased = new Property(7, boolean.class, "toonmHasPurchased", false, "com.nordalix.pockettoon.toonhasPurchased");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field is a PurchaseInfo object.
         */
        public final static Property ToonmPurchaseInfo = new Property(8, String.class, "toonmPurchaseInfo", false, "com.nordalix.pockettoon.toonpurchaseInfo");

        public final static Property ToonmHasUnlockTimeLimited = new Property(9, boolean.class, "toonmHasUnlockTimeLimited", false, "com.nordalix.pockettoon.toonhasUnlockTimeLimited");
        /**
         * Boxed Long, so unlike the boolean flags around it the value may be absent; a null end
         * time is stored as SQL NULL.
         */
        public final static Property ToonmUnlockEndTime = new Property(10, Long.class, "toonmUnlockEndTime", false, "com.nordalix.pockettoon.toonunlockEndTime");
        public final static Property ToonmUnlockIcon = new Property(11, String.class, "toonmUnlockIcon", false, "com.nordalix.pockettoon.toonunlockIcon");
    };

    // Turns ThumbnailInfo values into column text and back, for the thumbnail column only.
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    public final PurchaseInfoConverter purchaseInfoConverter = new PurchaseInfoConverter();
    // A separate ThumbnailConverter instance for the unlock icon column; it is the same converter
    // type, so both columns share one text format.
    public final ThumbnailConverter unlockIconConverter = new ThumbnailConverter();


    public DBCatalogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so the statement then fails if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the positions that bindValues and readEntity rely on. The three
        // NOT NULL columns are the primitive int and boolean fields, which readEntity reads
        // without a null check. AUTOINCREMENT keeps SQLite from reusing the rowid of a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.tooncomic_catalog\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.tooncontent_id\" TEXT," + // 1: toonmContentId
                "\"com.nordalix.pockettoon.tooncontent_type\" TEXT," + // 2: toonmContentType
                "\"com.nordalix.pockettoon.toonepisode_id\" TEXT," + // 3: toonmEpisodeId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 4: toonmTitle
                "\"com.nordalix.pockettoon.toonthumbnail\" TEXT," + // 5: toonmThumbnail
                "\"com.nordalix.pockettoon.toonunlock_cond\" INTEGER NOT NULL ," + // 6: toonmUnlockCondition
                "\"com.nordalix.pockettoon.toonhasPurchased\" INTEGER NOT NULL ," + // 7: toonmHasPurchased
                "\"com.nordalix.pockettoon.toonpurchaseInfo\" TEXT," + // 8: toonmPurchaseInfo

                "\"com.nordalix.pockettoon.toonhasUnlockTimeLimited\" INTEGER NOT NULL ," + // 9: toonmHasUnlockTimeLimited
                "\"com.nordalix.pockettoon.toonunlockEndTime\" INTEGER," + // 10: toonmUnlockEndTime
                "\"com.nordalix.pockettoon.toonunlockIcon\" TEXT);"); // 11: toonmUnlockIcon
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.tooncomic_catalog\"";
        db.execSQL(sql);
    }

    // Overload for greenDAO's Database wrapper statement. Its body must stay identical to the
    // SQLiteStatement overload below, because the base class may use either one.
    @Override
    public final void bindValues(DatabaseStatement stmt, ComicCatalog entity) {
        // Clears parameters left over from the previous entity bound on this reused statement; any
        // parameter not bound afterwards is SQL NULL.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        // A null key leaves parameter 1 NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then copies back.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String tooncontentId = entity.getToonmContentId();
        if (tooncontentId != null) {
            stmt.bindString(2, tooncontentId);
        }

        String tooncontentType = entity.getToonmContentType();
        if (tooncontentType != null) {
            stmt.bindString(3, tooncontentType);
        }

        String toonepisodeId = entity.getToonmEpisodeId();
        if (toonepisodeId != null) {
            stmt.bindString(4, toonepisodeId);
        }

        String toontitle = entity.getToonmTitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }

        // Property ordinal 5 goes to parameter 6, because bind indexes are 1-based while Property
        // ordinals and cursor offsets are 0-based.
        ThumbnailInfo toonthumbnail = entity.getToonmThumbnail();
        if (toonthumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }

        stmt.bindLong(7, entity.getToonmUnlockCondition());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.isToonmHasPurchased() ? 1L: 0L);

        // Purchase info is stored as the converter's string. A null object leaves the column NULL,
        // which readEntity maps back to null without calling the converter.
        PurchaseInfo purchaseInfo = entity.getToonmPurchaseInfo();
        if(purchaseInfo != null){
            stmt.bindString(9, purchaseInfoConverter.convertToDatabaseValue(purchaseInfo));
        }


        stmt.bindLong(10, entity.isToonmHasUnlockTimeLimited() ? 1L: 0L);

        // Example: an entity whose end time is null leaves parameter 11 unbound, so the row gets
        // NULL and readEntity returns null rather than 0.
        Long endTime = entity.getToonmUnlockEndTime();
        if (endTime != null) {
            stmt.bindLong(11, endTime);
        }

        ThumbnailInfo unlockIcon = entity.getToonmUnlockIcon();
        if (unlockIcon != null) {
            stmt.bindString(12, unlockIconConverter.convertToDatabaseValue(unlockIcon));
        }
    }

    // Same binding for a raw Android SQLiteStatement; parameters 1 to 12 line up with the twelve
    // columns of createTable.
    @Override
    public final void bindValues(SQLiteStatement stmt, ComicCatalog entity) {
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String tooncontentId = entity.getToonmContentId();
        if (tooncontentId != null) {
            stmt.bindString(2, tooncontentId);
        }

        String tooncontentType = entity.getToonmContentType();
        if (tooncontentType != null) {
            stmt.bindString(3, tooncontentType);
        }

        String toonepisodeId = entity.getToonmEpisodeId();
        if (toonepisodeId != null) {
            stmt.bindString(4, toonepisodeId);
        }

        String toontitle = entity.getToonmTitle();
        if (toontitle != null) {
            stmt.bindString(5, toontitle);
        }

        ThumbnailInfo toonthumbnail = entity.getToonmThumbnail();
        if (toonthumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(toonthumbnail));
        }

        stmt.bindLong(7, entity.getToonmUnlockCondition());
        stmt.bindLong(8, entity.isToonmHasPurchased() ? 1L: 0L);

        PurchaseInfo purchaseInfo = entity.getToonmPurchaseInfo();
        if(purchaseInfo != null){
            stmt.bindString(9, purchaseInfoConverter.convertToDatabaseValue(purchaseInfo));
        }

        stmt.bindLong(10, entity.isToonmHasUnlockTimeLimited() ? 1L: 0L);

        Long endTime = entity.getToonmUnlockEndTime();
        if (endTime != null) {
            stmt.bindLong(11, endTime);
        }

        ThumbnailInfo unlockIcon = entity.getToonmUnlockIcon();
        if (unlockIcon != null) {
            stmt.bindString(12, unlockIconConverter.convertToDatabaseValue(unlockIcon));
        }
    }

    @Override
    public final void attachEntity(ComicCatalog entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, after the base class has
        // registered it.
        entity.setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; the offset allows reading when those
        // columns start later in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /**
     * @inheritdoc
     */
    @Override
    public ComicCatalog readEntity(Cursor cursor, int offset) {
        // Builds a new entity straight from the cursor, with arguments in column order matching
        // the ComicCatalog constructor. NULL columns become null and skip the converters, while
        // the NOT NULL int and boolean columns are read directly.
        ComicCatalog entity = new ComicCatalog( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmContentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmContentType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmEpisodeId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset+ 4), // toonmTitle
                cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset+ 5)), // toonmThumbnail
                cursor.getInt(offset + 6), // toonmUnlockCondition
                cursor.getShort(offset + 7) != 0, // toonmHasPurchased

                cursor.isNull(offset + 8) ? null :purchaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 8)), // toonmPurchaseInfo
                cursor.getShort(offset + 9) != 0, // toonmHasUnlockTimeLimited
                cursor.isNull(offset + 10) ? null: cursor.getLong(offset + 10),   // toonmUnlockEndTime
                cursor.isNull(offset + 11) ? null : unlockIconConverter.convertToEntityProperty(cursor.getString(offset + 11))   // toonmUnlockIcon
        );
        return entity;
    }


    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ComicCatalog entity, int offset) {
        // Refills an existing instance using the same column-to-field mapping as the constructor
        // form above; a new column must be added to both.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonmContentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonmContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonmEpisodeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToonmTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));

        entity.setToonmThumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));

        entity.setToonmUnlockCondition(cursor.getInt(offset + 6));
        // Example: a stored 1 gives getShort 1, which is non-zero, so hasPurchased becomes true.
        entity.setToonmHasPurchased(cursor.getShort(offset + 7) != 0);

        entity.setToonmPurchaseInfo(cursor.isNull(offset + 8) ? null :purchaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 8)));

        entity.setToonmHasUnlockTimeLimited(cursor.getShort(offset + 9) != 0);
        entity.setToonmUnlockEndTime(cursor.isNull(offset + 10) ? null: cursor.getLong(offset + 10));
        entity.setToonmUnlockIcon(cursor.isNull(offset + 11) ? null : unlockIconConverter.convertToEntityProperty(cursor.getString(offset + 11)));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(ComicCatalog entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity, so a later update or delete of that
        // instance targets the new row.
        entity.setToonid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ComicCatalog entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ComicCatalog entity) {
        // True once the entity has been inserted or loaded with an id; a new entity with a null id
        // counts as keyless.
        return entity.getToonid() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Lets the base class write into existing instances, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }


}
