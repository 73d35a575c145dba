/*
 * Stores ComicDetailsInfo objects in one SQLite table through greenDAO's AbstractDao, keyed by a
 * Long row id. createTable and dropTable manage the schema. On writes, the base class calls a
 * bindValues overload to turn an entity into statement parameters, with nested objects and lists
 * turned into TEXT by the converter fields. On reads, readKey, readEntity or the in-place
 * readEntity rebuild entities from a cursor using the same converters in reverse. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity, and attachEntity hands the
 * shared DaoSession to each entity the DAO manages.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.net.api.model.AccountInfo;
import app.remote.api.model.AuthorInfo;
import app.remote.api.model.HistoryInfo;
import h.n.a.g.LanguageInfo;
import h.n.a.g.LikeInfo;
import app.net.api.model.PurchaseInfo;
import app.remote.api.model.TagInfo;
import app.net.api.model.ThumbnailInfo;
import app.client.data.local.comic.ComicDetailsInfo;
import app.storage.local.db.converter.AuthorInfoConverter;
import app.storage.db.core.converter.HistoryInfoConverter;
import app.video.core.data.converter.AccountInfoConverter;
import h.u.a.a.f.LanguageListConverter;
import h.u.a.a.f.LikeInfoConverter;
import app.storage.db.local.converter.PurchaseInfoConverter;
import app.storage.local.db.converter.StringListConverter;
import app.storage.local.db.converter.TagInfoListConverter;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ComicDetailsInfo rows to and from the "com.nordalix.pockettoon.tooncomics_details" table. Each
 * property's ordinal must stay equal to its column's position in createTable: bindValues uses
 * ordinal + 1 as the 1-based SQL parameter index, and readEntity reads the cursor at offset +
 * ordinal. For example, likeInfo has ordinal 27, is bound at 28 and is read at offset + 27.
 */
public class DBComicDetailsInfoDao extends AbstractDao<ComicDetailsInfo, Long> {

    /**
     * The name contains dots, so every SQL string in this class wraps it in double quotes. SQLite
     * would otherwise read an unquoted dotted name as schema.table.
     */
    public static final String TABLENAME = "com.nordalix.pockettoon.tooncomics_details";

    /**
     * Properties of entity ComicDetailsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property passes true as the fourth argument, which marks it as the primary
         * key. It is a nullable Long so an entity can exist before insert with no id; hasKey and
         * bindValues both depend on that null.
         */
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * The column is declared UNIQUE in createTable, so a plain insert of a second row with the
         * same comic id breaks that constraint.
         */
        public final static Property ToonmComicId = new Property(1, String.class, "toonmComicId", false, "com.nordalix.pockettoon.tooncomic_id");
        public final static Property ToonmTitle = new Property(2, String.class, "toonmTitle", false, "com.nordalix.pockettoon.toontitle");
        /**
         * Properties typed int, long or boolean map to NOT NULL columns and are always bound.
         * Properties typed String may be left unbound, which stores NULL.
         */
        public final static Property ToonmRegion = new Property(3, int.class, "toonmRegion", false, "com.nordalix.pockettoon.toonregion");
        public final static Property ToonmOrientation = new Property(4, int.class, "toonmOrientation", false, "com.nordalix.pockettoon.toonorientation");
        public final static Property ToonmDescription = new Property(5, String.class, "toonmDescription", false, "com.nordalix.pockettoon.toondescription");
        public final static Property ToonmTags = new Property(6, String.class, "toonmTags", false, "com.nordalix.pockettoon.toontags");
        public final static Property ToonmTagInfoList = new Property(7, String.class, "toonmTagInfoList", false, "com.nordalix.pockettoon.toontags_info_list");
        public final static Property ToonmTotalEpisodes = new Property(8, int.class, "toonmTotalEpisodes", false, "com.nordalix.pockettoon.toontotal_episodes");
        public final static Property ToonmTotalBrowse = new Property(9, String.class, "toonmTotalBrowse", false, "com.nordalix.pockettoon.toontotal_browse");
        public final static Property ToonmComicState = new Property(10, int.class, "toonmComicState", false, "com.nordalix.pockettoon.tooncomic_state");
        public final static Property ToonmTranslationState = new Property(11, int.class, "toonmTranslationState", false, "com.nordalix.pockettoon.toontrans_state");
        public final static Property ToonmTranslatedEpisodesAmount = new Property(12, int.class, "toonmTranslatedEpisodesAmount", false, "com.nordalix.pockettoon.toontrans_episodes");
        /**
         * Boolean properties are stored as INTEGER 1 or 0. There is no boolean column type in this
         * schema.
         */
        public final static Property ToonmShowMargin = new Property(13, boolean.class, "toonmShowMargin", false, "com.nordalix.pockettoon.toonshow_margin");
        public final static Property ToonmIsOnlyForVIP = new Property(14, boolean.class, "toonmIsOnlyForVIP", false, "com.nordalix.pockettoon.toononly_vip");
        public final static Property ToonmShowType = new Property(15, int.class, "toonmShowType", false, "com.nordalix.pockettoon.toonshow_type");
        public final static Property ToonmHost = new Property(16, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        public final static Property ToonmThumbnail = new Property(17, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumb");
        public final static Property ToonmSubtitle = new Property(18, String.class, "toonmSubtitle", false, "com.nordalix.pockettoon.toonsubtitle");
        public final static Property ToonmAlreadyCollected = new Property(19, boolean.class, "toonmAlreadyCollected", false, "com.nordalix.pockettoon.tooncollected");
        public final static Property ToonmHistoryInfo = new Property(20, String.class, "toonmHistoryInfo", false, "com.nordalix.pockettoon.toonhist_info");
        public final static Property ToonauthorInfo = new Property(21, String.class, "toonauthorInfo", false, "com.nordalix.pockettoon.toonauthor_info");
        /**
         * Declared long.class and read with getLong, so a value that does not fit in an int keeps
         * its full range.
         */
        public final static Property ToonpublishTime = new Property(22, long.class, "toonpublishTime", false, "com.nordalix.pockettoon.toonpublish_time");
        public final static Property ToonpurchaseInfo = new Property(23, String.class, "toonpurchaseInfo", false, "com.nordalix.pockettoon.toonpurchase_Info");
        public final static Property ToonlanguageList = new Property(24, String.class, "toonlanguageList", false, "com.nordalix.pockettoon.toonlanguage_List");
        public final static Property FirstEpisodeId = new Property(25, String.class, "firstEpisodeId", false, "com.nordalix.pockettoon.toonfirstEpisodeId");
        public final static Property ContentArea = new Property(26, String.class, "contentArea", false, "com.nordalix.pockettoon.tooncontentArea");
        /**
         * The last ordinal is 27, so there are 28 columns and statement parameters 1 to 28.
         */
        public final static Property LikeInfo = new Property(27, String.class, "likeInfo", false, "com.nordalix.pockettoon.toonlikeInfo");
    }

    /**
     * One instance of each converter is held per DAO and shared by both bindValues overloads and
     * both readEntity methods. A column's write and read must use the same converter, or stored
     * TEXT will not parse back.
     */
    public final StringListConverter tagsConverter = new StringListConverter();
    public final TagInfoListConverter tagInfoListConverter = new TagInfoListConverter();
    public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
    /**
     * Despite its name, this converter handles the AccountInfo value of the subtitle property, at
     * column ordinal 18.
     */
    public final AccountInfoConverter subtitleConverter = new AccountInfoConverter();
    public final HistoryInfoConverter historyInfoConverter = new HistoryInfoConverter();
    public final AuthorInfoConverter authorInfoConverter = new AuthorInfoConverter();
    public final PurchaseInfoConverter purchaseInfoConverter = new PurchaseInfoConverter();
    public final LanguageListConverter languageListConverter = new LanguageListConverter();
    public final LikeInfoConverter likeInfoConverter = new LikeInfoConverter();

    /**
     * Kept so attachEntity can pass it to each entity. The same object is also handed to the
     * superclass constructor.
     */
    public DaoSession session;

    /**
     * DaoConfig supplies the statements and identity scope that AbstractDao uses. This constructor
     * only adds the session reference.
     */
    public DBComicDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The trailing comments give each column's property ordinal. The columns must stay in this
        // order because both readEntity methods read by position, not by name. Because toon_id is
        // INTEGER PRIMARY KEY, it is the SQLite rowid. AUTOINCREMENT stops ids of deleted rows
        // from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.tooncomics_details\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.tooncomic_id\" TEXT UNIQUE ," + // 1: toonmComicId
                "\"com.nordalix.pockettoon.toontitle\" TEXT," + // 2: toonmTitle
                "\"com.nordalix.pockettoon.toonregion\" INTEGER NOT NULL ," + // 3: toonmRegion
                "\"com.nordalix.pockettoon.toonorientation\" INTEGER NOT NULL ," + // 4: toonmOrientation
                "\"com.nordalix.pockettoon.toondescription\" TEXT," + // 5: toonmDescription
                "\"com.nordalix.pockettoon.toontags\" TEXT," + // 6: toonmTags
                "\"com.nordalix.pockettoon.toontags_info_list\" TEXT," + // 7: toonmTagInfoList
                "\"com.nordalix.pockettoon.toontotal_episodes\" INTEGER NOT NULL ," + // 8: toonmTotalEpisodes
                "\"com.nordalix.pockettoon.toontotal_browse\" TEXT," + // 9: toonmTotalBrowse
                "\"com.nordalix.pockettoon.tooncomic_state\" INTEGER NOT NULL ," + // 10: toonmComicState
                "\"com.nordalix.pockettoon.toontrans_state\" INTEGER NOT NULL ," + // 11: toonmTranslationState
                "\"com.nordalix.pockettoon.toontrans_episodes\" INTEGER NOT NULL ," + // 12: toonmTranslatedEpisodesAmount
                "\"com.nordalix.pockettoon.toonshow_margin\" INTEGER NOT NULL ," + // 13: toonmShowMargin
                "\"com.nordalix.pockettoon.toononly_vip\" INTEGER NOT NULL ," + // 14: toonmIsOnlyForVIP
                "\"com.nordalix.pockettoon.toonshow_type\" INTEGER NOT NULL ," + // 15: toonmShowType
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 16: toonmHost
                "\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 17: toonmThumbnail
                "\"com.nordalix.pockettoon.toonsubtitle\" TEXT," + // 18: toonmSubtitle
                "\"com.nordalix.pockettoon.tooncollected\" INTEGER NOT NULL ," + // 19: toonmAlreadyCollected
                "\"com.nordalix.pockettoon.toonhist_info\" TEXT," + // 20: toonmHistoryInfo
                "\"com.nordalix.pockettoon.toonauthor_info\" TEXT," + // 21: toonauthorInfo
                "\"com.nordalix.pockettoon.toonpublish_time\" INTEGER NOT NULL ," + // 22: toonpublishTime
                "\"com.nordalix.pockettoon.toonpurchase_Info\" TEXT," + // 23: toonpurchaseInfo
                "\"com.nordalix.pockettoon.toonlanguage_List\" TEXT," + // 24: toonlanguageList
                "\"com.nordalix.pockettoon.toonfirstEpisodeId\" TEXT," + // 25: firstEpisodeId
                "\"com.nordalix.pockettoon.tooncontentArea\" TEXT," + // 26: contentArea
                "\"com.nordalix.pockettoon.toonlikeInfo\" TEXT);"); // 27: likeInfo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.tooncomics_details\"";
        db.execSQL(sql);
    }

    /**
     * Used with greenDAO's Database abstraction. Its body must stay identical to the
     * SQLiteStatement overload below, because either one may be used depending on which statement
     * type the base class holds.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ComicDetailsInfo entity) {
        // Prepared statements are reused between entities and keep their bindings. Clearing first
        // makes every parameter NULL, so a null field skipped below stores NULL instead of the
        // previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL. SQLite then picks a new rowid on insert, which
        // updateKeyAfterInsert copies back into the entity.
        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmComicId = entity.getToonmComicId();
        if (toonmComicId != null) {
            stmt.bindString(2, toonmComicId);
        }

        String toonmTitle = entity.getToonmTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
        // Primitive getters cannot return null, so these are bound without a check and always
        // satisfy the NOT NULL columns.
        stmt.bindLong(4, entity.getToonmRegion());
        stmt.bindLong(5, entity.getToonmOrientation());

        String toonmDescription = entity.getToonmDescription();
        if (toonmDescription != null) {
            stmt.bindString(6, toonmDescription);
        }

        // The list is stored as one TEXT value produced by tagsConverter. A null list stays NULL
        // and reads back as null. An empty list is passed to the converter, and what it reads back
        // as depends on the converter.
        List<String> toonmTags = entity.getToonmTags();
        if (toonmTags != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(toonmTags));
        }

        List<TagInfo> toonmTagInfoList = entity.getToonmTagInfoList();
        if (toonmTagInfoList != null) {
            stmt.bindString(8, tagInfoListConverter.convertToDatabaseValue(toonmTagInfoList));
        }
        stmt.bindLong(9, entity.getToonmTotalEpisodes());

        String toonmTotalBrowse = entity.getToonmTotalBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(10, toonmTotalBrowse);
        }
        stmt.bindLong(11, entity.getToonmComicState());
        stmt.bindLong(12, entity.getToonmTranslationState());
        stmt.bindLong(13, entity.getToonmTranslatedEpisodesAmount());
        // Example: showMargin true and onlyForVIP false bind 1 at parameter 14 and 0 at parameter
        // 15. readEntity later maps each nonzero value back to true.
        stmt.bindLong(14, entity.getToonmShowMargin() ? 1L : 0L);
        stmt.bindLong(15, entity.getToonmIsOnlyForVIP() ? 1L : 0L);
        stmt.bindLong(16, entity.getToonmShowType());

        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(17, toonmHost);
        }

        // Every object-typed field follows the same pattern: it is converted to a string only when
        // non-null, so the converters never receive null here.
        ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
        if (toonmThumbnail != null) {
            stmt.bindString(18, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }

        AccountInfo toonmSubtitle = entity.getToonmSubtitle();
        if (toonmSubtitle != null) {
            stmt.bindString(19, subtitleConverter.convertToDatabaseValue(toonmSubtitle));
        }
        stmt.bindLong(20, entity.getToonmAlreadyCollected() ? 1L : 0L);

        HistoryInfo toonmHistoryInfo = entity.getToonmHistoryInfo();
        if (toonmHistoryInfo != null) {
            stmt.bindString(21, historyInfoConverter.convertToDatabaseValue(toonmHistoryInfo));
        }

        AuthorInfo toonauthorInfo = entity.getToonauthorInfo();
        if (toonauthorInfo != null) {
            stmt.bindString(22, authorInfoConverter.convertToDatabaseValue(toonauthorInfo));
        }
        // Bound as a 64-bit integer, matching the getLong used when reading column 22.
        stmt.bindLong(23, entity.getToonpublishTime());

        PurchaseInfo toonpurchaseInfo = entity.getToonpurchaseInfo();
        if (toonpurchaseInfo != null) {
            stmt.bindString(24, purchaseInfoConverter.convertToDatabaseValue(toonpurchaseInfo));
        }

        List<LanguageInfo> toonlanguageList = entity.getToonlanguageList();
        if (toonlanguageList != null) {
            stmt.bindString(25, languageListConverter.convertToDatabaseValue(toonlanguageList));
        }

        String firstEpisodeId = entity.getFirstEpisodeId();
        if (firstEpisodeId != null) {
            stmt.bindString(26, firstEpisodeId);
        }

        String contentArea = entity.getContentArea();
        if (contentArea != null) {
            stmt.bindString(27, contentArea);
        }

        // Parameter 28 is the last one, so the 28 placeholders of an insert or update statement
        // are all accounted for.
        LikeInfo likeInfo = entity.getLikeInfo();
        if (likeInfo != null) {
            stmt.bindString(28, likeInfoConverter.convertToDatabaseValue(likeInfo));

        }


    }

    /**
     * Overload for Android's SQLiteStatement. It binds the same indexes from the same getters as
     * the overload above, so any column change has to be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ComicDetailsInfo entity) {
        // Clearing is needed for the same reason as in the other overload: a skipped null field
        // must not inherit the value bound for the previous entity.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmComicId = entity.getToonmComicId();
        if (toonmComicId != null) {
            stmt.bindString(2, toonmComicId);
        }

        String toonmTitle = entity.getToonmTitle();
        if (toonmTitle != null) {
            stmt.bindString(3, toonmTitle);
        }
        stmt.bindLong(4, entity.getToonmRegion());
        stmt.bindLong(5, entity.getToonmOrientation());

        String toonmDescription = entity.getToonmDescription();
        if (toonmDescription != null) {
            stmt.bindString(6, toonmDescription);
        }

        List<String> toonmTags = entity.getToonmTags();
        if (toonmTags != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(toonmTags));
        }

        List<TagInfo> toonmTagInfoList = entity.getToonmTagInfoList();
        if (toonmTagInfoList != null) {
            stmt.bindString(8, tagInfoListConverter.convertToDatabaseValue(toonmTagInfoList));
        }
        stmt.bindLong(9, entity.getToonmTotalEpisodes());

        String toonmTotalBrowse = entity.getToonmTotalBrowse();
        if (toonmTotalBrowse != null) {
            stmt.bindString(10, toonmTotalBrowse);
        }
        stmt.bindLong(11, entity.getToonmComicState());
        stmt.bindLong(12, entity.getToonmTranslationState());
        stmt.bindLong(13, entity.getToonmTranslatedEpisodesAmount());
        stmt.bindLong(14, entity.getToonmShowMargin() ? 1L : 0L);
        stmt.bindLong(15, entity.getToonmIsOnlyForVIP() ? 1L : 0L);
        stmt.bindLong(16, entity.getToonmShowType());

        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(17, toonmHost);
        }

        ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
        if (toonmThumbnail != null) {
            stmt.bindString(18, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
        }

        AccountInfo toonmSubtitle = entity.getToonmSubtitle();
        if (toonmSubtitle != null) {
            stmt.bindString(19, subtitleConverter.convertToDatabaseValue(toonmSubtitle));
        }
        stmt.bindLong(20, entity.getToonmAlreadyCollected() ? 1L : 0L);

        HistoryInfo toonmHistoryInfo = entity.getToonmHistoryInfo();
        if (toonmHistoryInfo != null) {
            stmt.bindString(21, historyInfoConverter.convertToDatabaseValue(toonmHistoryInfo));
        }

        AuthorInfo toonauthorInfo = entity.getToonauthorInfo();
        if (toonauthorInfo != null) {
            stmt.bindString(22, authorInfoConverter.convertToDatabaseValue(toonauthorInfo));
        }
        stmt.bindLong(23, entity.getToonpublishTime());
        PurchaseInfo toonpurchaseInfo = entity.getToonpurchaseInfo();
        if (toonpurchaseInfo != null) {
            stmt.bindString(24, purchaseInfoConverter.convertToDatabaseValue(toonpurchaseInfo));
        }

        List<LanguageInfo> toonlanguageList = entity.getToonlanguageList();
        if (toonlanguageList != null) {
            stmt.bindString(25, languageListConverter.convertToDatabaseValue(toonlanguageList));
        }

        String firstEpisodeId = entity.getFirstEpisodeId();
        if (firstEpisodeId != null) {
            stmt.bindString(26, firstEpisodeId);
        }

        String contentArea = entity.getContentArea();
        if (contentArea != null) {
            stmt.bindString(27, contentArea);
        }

        LikeInfo likeInfo = entity.getLikeInfo();
        if (likeInfo != null) {
            stmt.bindString(28, likeInfoConverter.convertToDatabaseValue(likeInfo));

        }
    }

    /**
     * The base class attaches the entity first, then the entity receives this DAO's session.
     */
    @Override
    public final void attachEntity(ComicDetailsInfo entity) {
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    /**
     * Reads only the key column, at offset + 0. Returns null when the column is NULL instead of
     * the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset lets this entity's columns start partway through a cursor row, such as a query that
     * selects another table's columns first. Example: with offset 5, toonmRegion is read from
     * cursor column 8.
     */
    @Override
    public ComicDetailsInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, 0 to 27. Nullable columns are checked with isNull
        // before reading, and converter columns are parsed only when non-NULL. Columns for
        // primitive fields are read directly, which relies on their NOT NULL constraint.
        ComicDetailsInfo entity = new ComicDetailsInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmComicId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmTitle
                cursor.getInt(offset + 3), // toonmRegion
                cursor.getInt(offset + 4), // toonmOrientation
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toonmDescription
                cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // toonmTags
                cursor.isNull(offset + 7) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // toonmTagInfoList
                cursor.getInt(offset + 8), // toonmTotalEpisodes
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // toonmTotalBrowse
                cursor.getInt(offset + 10), // toonmComicState
                cursor.getInt(offset + 11), // toonmTranslationState
                cursor.getInt(offset + 12), // toonmTranslatedEpisodesAmount
                cursor.getShort(offset + 13) != 0, // toonmShowMargin
                cursor.getShort(offset + 14) != 0, // toonmIsOnlyForVIP
                cursor.getInt(offset + 15), // toonmShowType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // toonmHost
                cursor.isNull(offset + 17) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 17)), // toonmThumbnail
                cursor.isNull(offset + 18) ? null : subtitleConverter.convertToEntityProperty(cursor.getString(offset + 18)), // toonmSubtitle
                cursor.getShort(offset + 19) != 0, // toonmAlreadyCollected
                cursor.isNull(offset + 20) ? null : historyInfoConverter.convertToEntityProperty(cursor.getString(offset + 20)), // toonmHistoryInfo
                cursor.isNull(offset + 21) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 21)), // toonauthorInfo
                cursor.getLong(offset + 22), // toonpublishTime
                cursor.isNull(offset + 23) ? null : purchaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 23)), // toonpurchaseInfo
                cursor.isNull(offset + 24) ? null : languageListConverter.convertToEntityProperty(cursor.getString(offset + 24)), // toonlanguageList
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // firstEpisodeId
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // contentArea
                cursor.isNull(offset + 27) ? null : likeInfoConverter.convertToEntityProperty(cursor.getString(offset + 27)) // likeInfo

        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor instead of building a new one.
     * It uses the same positions and converters as the constructor path, so both must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, ComicDetailsInfo entity, int offset) {
        // The id is reset too, so the entity takes the key of the row just read.
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonmComicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonmTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToonmRegion(cursor.getInt(offset + 3));
        entity.setToonmOrientation(cursor.getInt(offset + 4));
        entity.setToonmDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToonmTags(cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setToonmTagInfoList(cursor.isNull(offset + 7) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setToonmTotalEpisodes(cursor.getInt(offset + 8));
        entity.setToonmTotalBrowse(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setToonmComicState(cursor.getInt(offset + 10));
        entity.setToonmTranslationState(cursor.getInt(offset + 11));
        entity.setToonmTranslatedEpisodesAmount(cursor.getInt(offset + 12));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean. Any other nonzero
        // integer also reads as true.
        entity.setToonmShowMargin(cursor.getShort(offset + 13) != 0);
        entity.setToonmIsOnlyForVIP(cursor.getShort(offset + 14) != 0);
        entity.setToonmShowType(cursor.getInt(offset + 15));
        entity.setToonmHost(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setToonmThumbnail(cursor.isNull(offset + 17) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setToonmSubtitle(cursor.isNull(offset + 18) ? null : subtitleConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setToonmAlreadyCollected(cursor.getShort(offset + 19) != 0);
        entity.setToonmHistoryInfo(cursor.isNull(offset + 20) ? null : historyInfoConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setToonauthorInfo(cursor.isNull(offset + 21) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setToonpublishTime(cursor.getLong(offset + 22));
        entity.setToonpurchaseInfo(cursor.isNull(offset + 23) ? null : purchaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setToonlanguageList(cursor.isNull(offset + 24) ? null : languageListConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setFirstEpisodeId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setContentArea(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLikeInfo(cursor.isNull(offset + 27) ? null : likeInfoConverter.convertToEntityProperty(cursor.getString(offset + 27))

        );

    }

    /**
     * rowId is what the insert returned. Since toon_id is the rowid alias, that value equals the
     * new row's primary key. It is written into the entity so later updates and deletes can find
     * the row.
     */
    @Override
    public final Long updateKeyAfterInsert(ComicDetailsInfo entity, long rowId) {
        entity.setToonid(rowId);
        return rowId;
    }

    /**
     * Null-safe: a null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(ComicDetailsInfo entity) {
        if (entity != null) {
            return entity.getToonid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls the getter directly, so the entity passed in must not be null. It
     * returns false for an entity that has never been inserted and has no id set.
     */
    @Override
    public boolean hasKey(ComicDetailsInfo entity) {
        return entity.getToonid() != null;
    }

    /**
     * Returning true allows greenDAO to refresh or update an existing entity instance in place,
     * which relies on the setter-based readEntity above.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
