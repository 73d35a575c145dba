/*
 * Maps ColumnDetails objects to a four-column SQLite table through greenDAO's AbstractDao, which
 * calls bindValues when writing and readEntity when loading. The list of content ids is flattened
 * into one TEXT column by a StringListConverter and rebuilt on read. The column id is declared
 * UNIQUE. The row id key is left for SQLite to assign when null and is copied back after insert.
 * No session reference is kept, and attachEntity is not overridden.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.storage.db.local.entity.ColumnDetails;
import app.storage.local.db.converter.StringListConverter;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings({"all", "unchecked"})
public class DBColumnDetailsInfoDao extends AbstractDao<ColumnDetails, Long> {
    // Quoted again as the same literal in createTable and dropTable.
    public static final String TABLENAME = "com.nordalix.pockettoon.tooncolumn_details";

    /**
     * Properties of entity ColumnDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        public final static Property ToonmColumnId = new Property(1, String.class, "toonmColumnId", false, "com.nordalix.pockettoon.tooncolumn_id");
        public final static Property ToonmHost = new Property(2, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
        /**
         * Declared as String because the column holds the converter's text, while the entity field
         * is a List<String>.
         */
        public final static Property ToonmContentIds = new Property(3, String.class, "toonmContentIds", false, "com.nordalix.pockettoon.tooncontent_ids");
    };

    // Converts the content-id list to and from the single text column; writes and reads both go
    // through it, so the stored format matches on both sides.
    public final StringListConverter contentIdsConverter = new StringListConverter();

    public DBColumnDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // For the UNIQUE column id, a second row with the same non-null id violates the
        // constraint, though SQLite allows any number of NULLs there.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.tooncolumn_details\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.tooncolumn_id\" TEXT UNIQUE ," + // 1: toonmColumnId
                "\"com.nordalix.pockettoon.toonhost\" TEXT," + // 2: toonmHost
                "\"com.nordalix.pockettoon.tooncontent_ids\" TEXT);"); // 3: toonmContentIds
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.tooncolumn_details\"";
        db.execSQL(sql);
    }

    // Must stay identical to the SQLiteStatement overload below, because the base class may use
    // either statement type.
    @Override
    public final void bindValues(DatabaseStatement stmt, ColumnDetails entity) {
        // Clears the previous entity's values; any parameter left unbound after this is SQL NULL.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        // A null key binds nothing, so SQLite assigns the rowid on insert.
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmColumnId = entity.getToonmColumnId();
        if (toonmColumnId != null) {
            stmt.bindString(2, toonmColumnId);
        }

        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(3, toonmHost);
        }

        List<String> idList = entity.getToonmContentIds();
        // A null list is stored as NULL; an empty list still goes through the converter and is
        // stored as whatever text it produces.
        if (idList != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(idList));
        }
    }

    // Same mapping for a raw Android SQLiteStatement; parameters 1 to 4 match the four columns.
    @Override
    public final void bindValues(SQLiteStatement stmt, ColumnDetails entity) {
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        String toonmColumnId = entity.getToonmColumnId();
        if (toonmColumnId != null) {
            stmt.bindString(2, toonmColumnId);
        }

        String toonmHost = entity.getToonmHost();
        if (toonmHost != null) {
            stmt.bindString(3, toonmHost);
        }

        List<String> idList = entity.getToonmContentIds();
        if (idList != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(idList));
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ColumnDetails readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; a NULL content-ids column becomes a null list
        // without calling the converter.
        ColumnDetails entity = new ColumnDetails( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmColumnId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmHost
                cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset+ 3))
        );
        return entity;
    }


    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ColumnDetails entity, int offset) {
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToonmColumnId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToonmHost(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));

        // Example: a row whose content ids column is NULL sets the field to null, not to an empty
        // list.
        entity.setToonmContentIds(cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(ColumnDetails entity, long rowId) {
        // Stores the rowid SQLite assigned, so later updates and deletes of this instance reach
        // that row.
        entity.setToonid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ColumnDetails entity) {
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
    public boolean hasKey(ColumnDetails entity) {
        // A new entity with a null id counts as keyless until inserted.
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
