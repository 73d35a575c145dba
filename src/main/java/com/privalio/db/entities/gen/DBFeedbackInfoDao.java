/*
 * Maps ToonFeedback objects to rows of one SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates, loads or deletes entities. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity's fields into a prepared
 * statement, and the readEntity overloads copy a cursor row back out. Four things share one column
 * order: the Properties ordinals, the CREATE TABLE text, the 1-based bind indices and the cursor
 * offsets, so all four must change together. The image list and the reply info are stored as TEXT
 * through the two converter fields, and the row id assigned on insert is written back into the
 * entity as its key.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.FeedbackReplies;
import app.data.local.db.converter.ReplyInfoConverter;
import app.storage.local.db.converter.StringListConverter;
import app.data.local.db.feedback.ToonFeedback;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.nordalix.pockettoon.toonfeedback".
*/
public class DBFeedbackInfoDao extends AbstractDao<ToonFeedback, Long> {

    /**
     * The same quoted name is spelled out inline in createTable and dropTable, so a rename has to
     * be made in all three places.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonfeedback";

    /**
     * Properties of entity ToonFeedback.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset, and is
         * one less than its bind index. The true flag marks this property as the primary key,
         * which the CREATE TABLE text declares as INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmFeedbackId = new Property(1, String.class, "toonmFeedbackId", false, "com.nordalix.pockettoon.toonfeedback_id");
        public final static Property ToonmUserId = new Property(2, String.class, "toonmUserId", false, "com.nordalix.pockettoon.toonuser_id");
        public final static Property ToonmContent = new Property(3, String.class, "toonmContent", false, "com.nordalix.pockettoon.tooncontent");
        public final static Property ToonmHost = new Property(4, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        public final static Property ToonmImagesList = new Property(5, String.class, "toonmImagesList", false, "com.zhsbg.comictoonctimages_list");
        /**
         * The primitive types here and on the next line sit on NOT NULL columns, so bindValues
         * always binds them and readEntity reads them without a null check.
         */
        public final static Property ToonmFeedbackTime = new Property(6, long.class, "toonmFeedbackTime", false, "com.nordalix.pockettoon.toonfeedback_time");
        /**
         * Held as an INTEGER: written as 1 or 0, and read back as true for any nonzero value.
         */
        public final static Property ToonmIsReplied = new Property(7, boolean.class, "toonmIsReplied", false, "com.nordalix.pockettoon.toonreplied");
        public final static Property ToonmReplyInfo = new Property(8, String.class, "toonmReplyInfo", false, "com.nordalix.pockettoon.toonreply_info");
    }

    /**
     * Turns the image list into a single TEXT value and back. Whatever convertToDatabaseValue
     * writes must be accepted by convertToEntityProperty, or rows will not load as they were
     * saved.
     */
    public final StringListConverter imagesListConverter = new StringListConverter();
    /**
     * Does the same for the reply info object held in column 8.
     */
    public final ReplyInfoConverter replyInfoConverter = new ReplyInfoConverter();
    /**
     * The session that attachEntity hands to each entity.
     */
    public DaoSession daoSession;

    public DBFeedbackInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This is empty when ifNotExists is false, so a plain CREATE TABLE fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on the feedback id column makes an insert fail with a constraint error when that
        // non-null value is already stored. SQLite still allows several rows whose value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonfeedback\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonfeedback_id\" TEXT UNIQUE ," + // 1: toonmFeedbackId
                "\"com.nordalix.pockettoon.toonuser_id\" TEXT," + // 2: toonmUserId
                "\"com.nordalix.pockettoon.tooncontent\" TEXT," + // 3: toonmContent
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 4: toonmHost
                "\"com.zhsbg.comictoonctimages_list\" TEXT," + // 5: toonmImagesList
                "\"com.nordalix.pockettoon.toonfeedback_time\" INTEGER NOT NULL ," + // 6: toonmFeedbackTime
                "\"com.nordalix.pockettoon.toonreplied\" INTEGER NOT NULL ," + // 7: toonmIsReplied
                "\"com.nordalix.pockettoon.toonreply_info\" TEXT);"); // 8: toonmReplyInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonfeedback\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ToonFeedback entity) {
        // Statements are reused between entities, so old bindings are cleared first. Each null
        // field below is then skipped and stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            // A null id is left unbound, so the insert gets a fresh AUTOINCREMENT row id, which
            // updateKeyAfterInsert then stores in the entity.
            stmt.bindLong(1, toonid);
        }
 
        String toonmFeedbackId = entity.getToonmFeedbackId();
        if (toonmFeedbackId != null) {
            stmt.bindString(2, toonmFeedbackId);
        }
 
        String toonmUserId = entity.getToonmUserId();
        if (toonmUserId != null) {
            stmt.bindString(3, toonmUserId);
        }
 
        String toonmContent = entity.getToonmContent();
        if (toonmContent != null) {
            stmt.bindString(4, toonmContent);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(5, toonmHost);
        }
 
        List<String> toonmImagesList = entity.getToonmImagesList();
        if (toonmImagesList != null) {
            // A null list stays NULL in the column, and readEntity turns NULL back into null
            // without calling the converter.
            stmt.bindString(6, imagesListConverter.convertToDatabaseValue(toonmImagesList));
        }
        // The bind index is the ordinal plus one: the feedback time, ordinal 6, goes to index 7.
        stmt.bindLong(7, entity.getToonmFeedbackTime());
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getToonmIsReplied() ? 1L: 0L);
 
        FeedbackReplies.ReplyInfo toonmReplyInfo = entity.getToonmReplyInfo();
        if (toonmReplyInfo != null) {
            stmt.bindString(9, replyInfoConverter.convertToDatabaseValue(toonmReplyInfo));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ToonFeedback entity) {
        // Binds the same way as the DatabaseStatement overload, but on Android's SQLiteStatement.
        // Both must keep identical indices and null handling.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmFeedbackId = entity.getToonmFeedbackId();
        if (toonmFeedbackId != null) {
            stmt.bindString(2, toonmFeedbackId);
        }
 
        String toonmUserId = entity.getToonmUserId();
        if (toonmUserId != null) {
            stmt.bindString(3, toonmUserId);
        }
 
        String toonmContent = entity.getToonmContent();
        if (toonmContent != null) {
            stmt.bindString(4, toonmContent);
        }
 
        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(5, toonmHost);
        }
 
        List<String> toonmImagesList = entity.getToonmImagesList();
        if (toonmImagesList != null) {
            stmt.bindString(6, imagesListConverter.convertToDatabaseValue(toonmImagesList));
        }
        stmt.bindLong(7, entity.getToonmFeedbackTime());
        stmt.bindLong(8, entity.getToonmIsReplied() ? 1L: 0L);
 
        FeedbackReplies.ReplyInfo toonmReplyInfo = entity.getToonmReplyInfo();
        if (toonmReplyInfo != null) {
            stmt.bindString(9, replyInfoConverter.convertToDatabaseValue(toonmReplyInfo));
        }
    }

    @Override
    public final void attachEntity(ToonFeedback entity) {
        // The base class runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset, and gives null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ToonFeedback readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so with offset 3 the user id is
        // read from index 5. NULL TEXT columns become null, and the two converted columns are
        // decoded only when they are not NULL.
        ToonFeedback entity = new ToonFeedback(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmFeedbackId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmHost
            cursor.isNull(offset + 5) ? null : imagesListConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonmImagesList
            cursor.getLong(offset + 6), // toonmFeedbackTime
            cursor.getShort(offset + 7) != 0, // toonmIsReplied
            cursor.isNull(offset + 8) ? null : replyInfoConverter.convertToEntityProperty(cursor.getString(offset + 8)) // toonmReplyInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ToonFeedback entity, int offset) {
        // Fills an existing instance instead of building a new one, using the same offsets and
        // null rules as the constructor form above.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // toonid
        entity.setToonmFeedbackId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // toonmFeedbackId
        entity.setToonmUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // toonmUserId
        entity.setToonmContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // toonmContent
        entity.setToonmHost(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // toonmHost
        entity.setToonmImagesList(cursor.isNull(offset + 5) ? null : imagesListConverter.convertToEntityProperty(cursor.getString(offset + 5))); // toonmImagesList
        entity.setToonmFeedbackTime(cursor.getLong(offset + 6)); // toonmFeedbackTime
        // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        entity.setToonmIsReplied(cursor.getShort(offset + 7) != 0); // toonmIsReplied
        entity.setToonmReplyInfo(cursor.isNull(offset + 8) ? null : replyInfoConverter.convertToEntityProperty(cursor.getString(offset + 8))); // toonmReplyInfo
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ToonFeedback entity, long rowId) {
        // Stores the row id chosen by SQLite as the entity's key, so later updates and deletes
        // through this DAO reach the same row.
        entity.setToonid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ToonFeedback entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ToonFeedback entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null. An entity
        // that has not been inserted and has no id reports false.
        return entity.getToonid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that this entity's fields may be set after
        // construction, as the in-place readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
