/*
 * Maps FullUserInfo objects to rows of one fifteen-column SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it stores, loads, refreshes or deletes entities.
 * createTable and dropTable manage the schema, the two bindValues overloads copy fields into a
 * prepared statement, and the readEntity overloads copy a cursor row back. Four things share one
 * set of positions: the Properties ordinals, the CREATE TABLE column list, the 1-based bind
 * indices and the cursor offsets, so adding or moving a field means changing all of them together.
 * Every column maps straight to a String, Long, int or long with no converters, and the key comes
 * from the row id SQLite assigns on insert.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.local.db.session.DaoSession;
import app.data.local.db.user.FullUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.nordalix.pockettoon.toonfull_user_info".
*/
public class DBFullUserInfoDao extends AbstractDao<FullUserInfo, Long> {

    /**
     * The same quoted name is repeated inline in createTable and dropTable, so all three must stay
     * identical.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.toonfull_user_info";

    /**
     * Properties of entity FullUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key. Ordinal 0 means column 0, cursor
         * offset plus 0 and bind index 1.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmAuthToken = new Property(1, String.class, "toonmAuthToken", false, "com.nordalix.pockettoon.toontoken");
        /**
         * Backed by a TEXT UNIQUE column, so at most one row can hold a given non-null user id.
         */
        public final static Property ToonmUserId = new Property(2, String.class, "toonmUserId", false, "com.nordalix.pockettoon.toonuser_id");
        public final static Property ToonmUserName = new Property(3, String.class, "toonmUserName", false, "com.nordalix.pockettoon.toonuser_name");
        public final static Property ToonmHostUrl = new Property(4, String.class, "toonmHostUrl", false, "com.nordalix.pockettoon.toonhost");
        public final static Property ToonmAvatarURL = new Property(5, String.class, "toonmAvatarURL", false, "com.nordalix.pockettoon.toonavatar");
        /**
         * This int property and ordinals 9 to 11 sit on NOT NULL columns, and bindValues always
         * binds them instead of skipping them.
         */
        public final static Property ToonmGender = new Property(6, int.class, "toonmGender", false, "com.nordalix.pockettoon.toongender");
        public final static Property ToonmBirthday = new Property(7, String.class, "toonmBirthday", false, "com.nordalix.pockettoon.toonbirthday");
        public final static Property ToonmCountryCode = new Property(8, String.class, "toonmCountryCode", false, "com.nordalix.pockettoon.tooncountry");
        public final static Property ToonmRiskCode = new Property(9, int.class, "toonmRiskCode", false, "com.nordalix.pockettoon.toonrisk");
        public final static Property ToonmUserType = new Property(10, int.class, "toonmUserType", false, "com.nordalix.pockettoon.toontype");
        /**
         * Stored as a 64-bit INTEGER and read with getLong, so its full long range survives a
         * round trip.
         */
        public final static Property ToonmVIPExpireTime = new Property(11, long.class, "toonmVIPExpireTime", false, "com.nordalix.pockettoon.toonvip_exp_time");
        public final static Property ToonmGoogleId = new Property(12, String.class, "toonmGoogleId", false, "com.nordalix.pockettoon.toongoogle_id");
        public final static Property ToonmFacebookId = new Property(13, String.class, "toonmFacebookId", false, "com.nordalix.pockettoon.toonfacebook_id");
        public final static Property ToonmAppleId = new Property(14, String.class, "toonmAppleId", false, "com.nordalix.pockettoon.toonapple_id");
    }

    /**
     * The session passed to each entity in attachEntity. It is assigned once, in the constructor.
     */
    public DaoSession daoSession;

    public DBFullUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This is empty when ifNotExists is false, and then creating a table that already exists
        // throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the ordinal order of Properties, so a column added in the
        // middle would shift every later bind index and cursor offset. With UNIQUE on the user id,
        // inserting a second row with the same non-null id fails with a constraint error, though
        // rows whose id is NULL do not clash with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonfull_user_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toontoken\" TEXT," + // 1: toonmAuthToken
                "\"com.nordalix.pockettoon.toonuser_id\" TEXT UNIQUE ," + // 2: toonmUserId
                "\"com.nordalix.pockettoon.toonuser_name\" TEXT," + // 3: toonmUserName
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 4: toonmHostUrl
                "\"com.nordalix.pockettoon.toonavatar\" TEXT," + // 5: toonmAvatarURL
                "\"com.nordalix.pockettoon.toongender\" INTEGER NOT NULL ," + // 6: toonmGender
                "\"com.nordalix.pockettoon.toonbirthday\" TEXT," + // 7: toonmBirthday
                "\"com.nordalix.pockettoon.tooncountry\" TEXT," + // 8: toonmCountryCode
                "\"com.nordalix.pockettoon.toonrisk\" INTEGER NOT NULL ," + // 9: toonmRiskCode
                "\"com.nordalix.pockettoon.toontype\" INTEGER NOT NULL ," + // 10: toonmUserType
                "\"com.nordalix.pockettoon.toonvip_exp_time\" INTEGER NOT NULL ," + // 11: toonmVIPExpireTime
                "\"com.nordalix.pockettoon.toongoogle_id\" TEXT," + // 12: toonmGoogleId
                "\"com.nordalix.pockettoon.toonfacebook_id\" TEXT," + // 13: toonmFacebookId
                "\"com.nordalix.pockettoon.toonapple_id\" TEXT);"); // 14: toonmAppleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonfull_user_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FullUserInfo entity) {
        // Clearing first matters because the statement is reused: a null field below is skipped
        // and must end up NULL, not the value bound for the previous entity.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            // Left unbound when null, so SQLite assigns a new AUTOINCREMENT id on insert, which
            // updateKeyAfterInsert copies back.
            stmt.bindLong(1, toonid);
        }
 
        String toonmAuthToken = entity.getToonmAuthToken();
        if (toonmAuthToken != null) {
            stmt.bindString(2, toonmAuthToken);
        }
 
        String toonmUserId = entity.getToonmUserId();
        if (toonmUserId != null) {
            stmt.bindString(3, toonmUserId);
        }
 
        String toonmUserName = entity.getToonmUserName();
        if (toonmUserName != null) {
            stmt.bindString(4, toonmUserName);
        }
 
        String toonmHostUrl = entity.getToonmHostUrl();
        if (toonmHostUrl != null) {
            stmt.bindString(5, toonmHostUrl);
        }
 
        String toonmAvatarURL = entity.getToonmAvatarURL();
        if (toonmAvatarURL != null) {
            stmt.bindString(6, toonmAvatarURL);
        }
        // Ordinal 6 goes to index 7, and the int widens to long for binding.
        stmt.bindLong(7, entity.getToonmGender());
 
        String toonmBirthday = entity.getToonmBirthday();
        if (toonmBirthday != null) {
            stmt.bindString(8, toonmBirthday);
        }
 
        String toonmCountryCode = entity.getToonmCountryCode();
        if (toonmCountryCode != null) {
            stmt.bindString(9, toonmCountryCode);
        }
        // The risk code, user type and expire time, ordinals 9 to 11, go to indices 10 to 12.
        stmt.bindLong(10, entity.getToonmRiskCode());
        stmt.bindLong(11, entity.getToonmUserType());
        stmt.bindLong(12, entity.getToonmVIPExpireTime());
 
        String toonmGoogleId = entity.getToonmGoogleId();
        if (toonmGoogleId != null) {
            stmt.bindString(13, toonmGoogleId);
        }
 
        String toonmFacebookId = entity.getToonmFacebookId();
        if (toonmFacebookId != null) {
            stmt.bindString(14, toonmFacebookId);
        }
 
        String toonmAppleId = entity.getToonmAppleId();
        if (toonmAppleId != null) {
            // Index 15 is the last parameter, matching the fifteenth column of the table.
            stmt.bindString(15, toonmAppleId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FullUserInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so a change to one
        // must be made to the other.
        stmt.clearBindings();
 
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }
 
        String toonmAuthToken = entity.getToonmAuthToken();
        if (toonmAuthToken != null) {
            stmt.bindString(2, toonmAuthToken);
        }
 
        String toonmUserId = entity.getToonmUserId();
        if (toonmUserId != null) {
            stmt.bindString(3, toonmUserId);
        }
 
        String toonmUserName = entity.getToonmUserName();
        if (toonmUserName != null) {
            stmt.bindString(4, toonmUserName);
        }
 
        String toonmHostUrl = entity.getToonmHostUrl();
        if (toonmHostUrl != null) {
            stmt.bindString(5, toonmHostUrl);
        }
 
        String toonmAvatarURL = entity.getToonmAvatarURL();
        if (toonmAvatarURL != null) {
            stmt.bindString(6, toonmAvatarURL);
        }
        stmt.bindLong(7, entity.getToonmGender());
 
        String toonmBirthday = entity.getToonmBirthday();
        if (toonmBirthday != null) {
            stmt.bindString(8, toonmBirthday);
        }
 
        String toonmCountryCode = entity.getToonmCountryCode();
        if (toonmCountryCode != null) {
            stmt.bindString(9, toonmCountryCode);
        }
        stmt.bindLong(10, entity.getToonmRiskCode());
        stmt.bindLong(11, entity.getToonmUserType());
        stmt.bindLong(12, entity.getToonmVIPExpireTime());
 
        String toonmGoogleId = entity.getToonmGoogleId();
        if (toonmGoogleId != null) {
            stmt.bindString(13, toonmGoogleId);
        }
 
        String toonmFacebookId = entity.getToonmFacebookId();
        if (toonmFacebookId != null) {
            stmt.bindString(14, toonmFacebookId);
        }
 
        String toonmAppleId = entity.getToonmAppleId();
        if (toonmAppleId != null) {
            stmt.bindString(15, toonmAppleId);
        }
    }

    @Override
    public final void attachEntity(FullUserInfo entity) {
        // The base class attaches first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key only: column 0 relative to offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FullUserInfo readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so with offset 0 the avatar
        // comes from index 5 and the VIP expire time from index 11. Nullable TEXT columns map NULL
        // to null, while the NOT NULL numeric columns are read directly with getInt or getLong.
        FullUserInfo entity = new FullUserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmAuthToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toonmHostUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toonmAvatarURL
            cursor.getInt(offset + 6), // toonmGender
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toonmBirthday
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // toonmCountryCode
            cursor.getInt(offset + 9), // toonmRiskCode
            cursor.getInt(offset + 10), // toonmUserType
            cursor.getLong(offset + 11), // toonmVIPExpireTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // toonmGoogleId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // toonmFacebookId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // toonmAppleId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FullUserInfo entity, int offset) {
        // Reloads an existing instance in place, with the same offsets and null rules as the
        // constructor form.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // toonid
        entity.setToonmAuthToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // toonmAuthToken
        entity.setToonmUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // toonmUserId
        entity.setToonmUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // toonmUserName
        entity.setToonmHostUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // toonmHostUrl
        entity.setToonmAvatarURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // toonmAvatarURL
        // Read with getInt because the property is an int; the NOT NULL constraint keeps this
        // column from holding NULL.
        entity.setToonmGender(cursor.getInt(offset + 6)); // toonmGender
        entity.setToonmBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // toonmBirthday
        entity.setToonmCountryCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // toonmCountryCode
        entity.setToonmRiskCode(cursor.getInt(offset + 9)); // toonmRiskCode
        entity.setToonmUserType(cursor.getInt(offset + 10)); // toonmUserType
        // This getLong pairs with bindLong(12) in bindValues, since both serve ordinal 11.
        entity.setToonmVIPExpireTime(cursor.getLong(offset + 11)); // toonmVIPExpireTime
        entity.setToonmGoogleId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)); // toonmGoogleId
        entity.setToonmFacebookId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)); // toonmFacebookId
        entity.setToonmAppleId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)); // toonmAppleId
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(FullUserInfo entity, long rowId) {
        // Copies the SQLite row id into the entity so that later updates and deletes target that
        // row.
        entity.setToonid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FullUserInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FullUserInfo entity) {
        // Dereferences entity, so the argument must not be null. An entity that has not been
        // inserted and has no id returns false.
        return entity.getToonid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class set fields on existing instances, as the in-place
        // readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
