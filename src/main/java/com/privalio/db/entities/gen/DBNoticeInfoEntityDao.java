/*
 * Stores NoticeInfo entities in one SQLite table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. bindValues copies an entity's nine fields into statement parameters
 * 1 to 9. readKey and the two readEntity forms rebuild values from cursor columns, starting at a
 * given offset. Because every step is positional, Properties, the CREATE TABLE text, the bind
 * indexes and the cursor offsets must keep the same column order. The image URL list is stored as
 * one TEXT value through StringListConverter, and the closable flag is stored as INTEGER 0 or 1.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.local.db.converter.StringListConverter;
import app.storage.local.db.session.DaoSession;
import app.storage.local.db.notice.NoticeInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.nordalix.pockettoon.toonnotice_list".
 */
public class DBNoticeInfoEntityDao extends AbstractDao<NoticeInfo, Long> {

    /**
     * Table name used in every SQL string below; it is always wrapped in double quotes so SQLite
     * does not read its dots as a schema qualifier.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonnotice_list";

    /**
     * Shared by both bindValues overloads and both readEntity forms, so a list written with
     * convertToDatabaseValue must come back unchanged from convertToEntityProperty.
     */
    public final StringListConverter imagePartialUrlsConverter = new StringListConverter();

    /**
     * Properties of the notice entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset delta and the
         * bind index minus one; the true flag marks the primary key column.
         */
        public final static Property ToonmId = new Property(0, Long.class, "toonmId", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmNoticeId = new Property(1, String.class, "toonmNoticeId", false, "com.nordalix.pockettoon.toonnotice_id");
        public final static Property ToonmNoticeTitle = new Property(2, String.class, "toonmNoticeTitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * Declared as primitive long, which is why the column is NOT NULL and the value is bound
         * unconditionally.
         */
        public final static Property ToonmPublishTime = new Property(3, long.class, "toonmPublishTime", false, "com.nordalix.pockettoon.toonpublish_time");
        public final static Property ToonmCanBeClosed = new Property(4, boolean.class, "toonmCanBeClosed", false, "com.nordalix.pockettoon.toonclosable");
        public final static Property ToonmContent = new Property(5, String.class, "toonmContent", false, "com.nordalix.pockettoon.tooncontent");
        public final static Property ToonmContentLink = new Property(6, String.class, "toonmContentLink", false, "com.nordalix.pockettoon.tooncontent_link");
        public final static Property ToonmHost = new Property(7, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        /**
         * Typed String rather than List because queries compare against the converted text held in
         * the column.
         */
        public final static Property ToonmImagePartialURLs = new Property(8, String.class, "toonmImagePartialURLs", false, "com.nordalix.pockettoon.toonimage_urls");
    }

    /**
     * Held so attachEntity can pass it to each entity this DAO attaches.
     */
    public DaoSession daoSession;


    public DBNoticeInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds even when the table already exists, so it
        // can run on every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Leaving parameter 1 NULL lets SQLite pick the AUTOINCREMENT id. The notice id column is
        // UNIQUE, so a plain insert of a second row with the same notice id fails.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonnotice_list\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonmId
                "\"com.nordalix.pockettoon.toonnotice_id\" TEXT UNIQUE ," + // 1: toonmNoticeId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 2: toonmNoticeTitle
                "\"com.nordalix.pockettoon.toonpublish_time\" INTEGER NOT NULL ," + // 3: toonmPublishTime
                "\"com.nordalix.pockettoon.toonclosable\" INTEGER NOT NULL ," + // 4: toonmCanBeClosed
                "\"com.nordalix.pockettoon.tooncontent\" TEXT," + // 5: toonmContent
                "\"com.nordalix.pockettoon.tooncontent_link\" TEXT," + // 6: toonmContentLink
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 7: toonmHost
                "\"com.nordalix.pockettoon.toonimage_urls\" TEXT);"); // 8: toonmImagePartialURLs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonnotice_list\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NoticeInfo entity) {
        // The statement is reused across entities, and null fields skip their bind call. Without
        // clearing, such a field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long toonmId = entity.getToonmId();
        if (toonmId != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next row id.
            stmt.bindLong(1, toonmId);
        }
 
        String toonmNoticeId = entity.getToonmNoticeId();
        if (toonmNoticeId != null) {
            stmt.bindString(2, toonmNoticeId);
        }
 
        String toonmNoticeTitle = entity.getToonmNoticeTitle();
        if (toonmNoticeTitle != null) {
            stmt.bindString(3, toonmNoticeTitle);
        }
        // Primitive fields are bound every time, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getToonmPublishTime());
        // The flag is stored as an integer: true becomes 1 and false becomes 0.
        stmt.bindLong(5, entity.isToonmCanBeClosed() ? 1L: 0L);
 
        String toonmContent = entity.getToonmContent();
        if (toonmContent != null) {
            stmt.bindString(6, toonmContent);
        }
 
        String toonmContentLink = entity.getToonmContentLink();
        if (toonmContentLink != null) {
            stmt.bindString(7, toonmContentLink);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(8, toonmHost);
        }
 
        List<String> toonmImagePartialURLs = entity.getToonmImagePartialURLs();
        if (toonmImagePartialURLs != null) {
            // A null list leaves the column NULL; any non-null list, including an empty one, goes
            // through the converter as a single string.
            stmt.bindString(9, imagePartialUrlsConverter.convertToDatabaseValue(toonmImagePartialURLs));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NoticeInfo entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw SQLiteStatement; any
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long toonmId = entity.getToonmId();
        if (toonmId != null) {
            stmt.bindLong(1, toonmId);
        }
 
        String toonmNoticeId = entity.getToonmNoticeId();
        if (toonmNoticeId != null) {
            stmt.bindString(2, toonmNoticeId);
        }
 
        String toonmNoticeTitle = entity.getToonmNoticeTitle();
        if (toonmNoticeTitle != null) {
            stmt.bindString(3, toonmNoticeTitle);
        }
        stmt.bindLong(4, entity.getToonmPublishTime());
        stmt.bindLong(5, entity.isToonmCanBeClosed() ? 1L: 0L);
 
        String toonmContent = entity.getToonmContent();
        if (toonmContent != null) {
            stmt.bindString(6, toonmContent);
        }
 
        String toonmContentLink = entity.getToonmContentLink();
        if (toonmContentLink != null) {
            stmt.bindString(7, toonmContentLink);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(8, toonmHost);
        }
 
        List<String> toonmImagePartialURLs = entity.getToonmImagePartialURLs();
        if (toonmImagePartialURLs != null) {
            stmt.bindString(9, imagePartialUrlsConverter.convertToDatabaseValue(toonmImagePartialURLs));
        }
    }

    @Override
    public final void attachEntity(NoticeInfo entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the row, so a cursor with extra
        // leading columns still reads the right key. A NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoticeInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow both the column order and the entity constructor's parameter order.
        // Nullable columns are checked with isNull first, so NULL becomes null rather than the
        // zero getLong would give.
        NoticeInfo entity = new NoticeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonmId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmNoticeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmNoticeTitle
            cursor.getLong(offset + 3), // toonmPublishTime
            cursor.getShort(offset + 4) != 0, // toonmCanBeClosed
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toonmContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toonmContentLink
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toonmHost
            cursor.isNull(offset + 8) ? null : imagePartialUrlsConverter.convertToEntityProperty(cursor.getString(offset + 8)) // toonmImagePartialURLs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoticeInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor form, so a change to one form must be copied to the other.
        entity.setToonmId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonmNoticeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonmNoticeTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonmPublishTime(cursor.getLong(offset + 3));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setToonmCanBeClosed(cursor.getShort(offset + 4) != 0);
        entity.setToonmContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToonmContentLink(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToonmHost(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL column yields a null list without calling the converter.
        entity.setToonmImagePartialURLs(cursor.isNull(offset + 8) ? null : imagePartialUrlsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(NoticeInfo entity, long rowId) {
        // Receives SQLite's new row id after an insert. For example, an entity inserted with a
        // null id and stored as row 42 then reports 42 as its id, and 42 is returned as the key.
        entity.setToonmId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoticeInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getToonmId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoticeInfo entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. False
        // means no row id has been assigned yet.
        return entity.getToonmId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing rows of this entity.
        return true;
    }
    
}
