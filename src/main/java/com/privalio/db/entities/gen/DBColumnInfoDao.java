/*
 * Maps ColumnInfo objects to a four-column SQLite table through greenDAO's AbstractDao. bindValues
 * writes an entity's fields as statement parameters 1 to 4, and readEntity rebuilds it from cursor
 * offsets 0 to 3. The column index is a primitive int in a NOT NULL column, and the column id is
 * UNIQUE. The row id key is assigned by SQLite when null and copied back after insert. Each
 * attached entity also receives the session passed to the constructor.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.client.data.local.page.ColumnInfo;
import app.storage.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings({"all", "unchecked"})
public class DBColumnInfoDao extends AbstractDao<ColumnInfo, Long> {
    // Quoted again as the same literal in createTable and dropTable.
    public static final String TABLENAME = "com.nordalix.pockettoon.tooncolumn_info";
    // Session from the constructor, handed to every entity in attachEntity.
    public DaoSession daoSession;

    /**
     * Properties of entity ColumnInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
        /**
         * Primitive int, so its column is NOT NULL and always bound; ordinal 1 means bind
         * parameter 2 and cursor offset + 1.
         */
        public final static Property TooncolumnIndex = new Property(1, int.class, "tooncolumnIndex", false, "com.nordalix.pockettoon.toonindex");
        public final static Property TooncolumnId = new Property(2, String.class, "tooncolumnId", false, "com.nordalix.pockettoon.tooncolumn_id");
        public final static Property TooncolumnName = new Property(3, String.class, "tooncolumnName", false, "com.nordalix.pockettoon.toonname");

    }

    public DBColumnInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order fixes the bind and cursor positions. The UNIQUE column id rejects a second
        // row with the same non-null id, while NULLs may repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.tooncolumn_info\" (" +
                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
                "\"com.nordalix.pockettoon.toonindex\" INTEGER NOT NULL ," + // 1: tooncolumnIndex
                "\"com.nordalix.pockettoon.tooncolumn_id\" TEXT UNIQUE ," + // 2: tooncolumnId
                "\"com.nordalix.pockettoon.toonname\" TEXT);"); // 3: tooncolumnName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.tooncolumn_info\"";
        db.execSQL(sql);
    }

    // Must match the SQLiteStatement overload below field for field, because the base class may
    // use either one.
    @Override
    public final void bindValues(DatabaseStatement stmt, ColumnInfo entity) {
        // Any parameter left unbound after this is SQL NULL, which for the key lets SQLite assign
        // the rowid.
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        int index = entity.getTooncolumnIndex();
        // Bound without a null check because an int always has a value; an index of 0 is stored as
        // 0, not NULL.
        stmt.bindLong(2, index);

        String toonmColumnId = entity.getTooncolumnId();
        if (toonmColumnId != null) {
            stmt.bindString(3, toonmColumnId);
        }

        String toonmColumnName = entity.getTooncolumnName();
        if (toonmColumnName != null) {
            stmt.bindString(4, toonmColumnName);
        }
    }

    // Same mapping for a raw Android SQLiteStatement.
    @Override
    public final void bindValues(SQLiteStatement stmt, ColumnInfo entity) {
        stmt.clearBindings();

        Long toonid = entity.getToonid();
        if (toonid != null) {
            stmt.bindLong(1, toonid);
        }

        int index = entity.getTooncolumnIndex();
        stmt.bindLong(2, index);

        String toonmColumnId = entity.getTooncolumnId();
        if (toonmColumnId != null) {
            stmt.bindString(3, toonmColumnId);
        }

        String toonmColumnName = entity.getTooncolumnName();
        if (toonmColumnName != null) {
            stmt.bindString(4, toonmColumnName);
        }
    }

    @Override
    public final void attachEntity(ColumnInfo entity) {
        super.attachEntity(entity);
        // Passes the session to the entity after the base class has attached it.
        entity.setDaoSession(daoSession);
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
    public ColumnInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. The index is read without a null check because its column
        // is NOT NULL, and the two text columns map SQL NULL to null.
        ColumnInfo entity = new ColumnInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
                cursor.getInt(offset + 1), // tooncolumnIndex
                cursor.isNull(offset + 2) ? null : cursor.getString(offset+ 2), // tooncolumnId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset+ 3) // tooncolumnName
        );
        return entity;
    }


    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ColumnInfo entity, int offset) {
        entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt on the NOT NULL index column; the other three setters map SQL NULL to null.
        entity.setTooncolumnIndex(cursor.getInt(offset + 1));
        entity.setTooncolumnId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTooncolumnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(ColumnInfo entity, long rowId) {
        // Stores the assigned rowid in the entity, so later updates and deletes find its row.
        entity.setToonid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ColumnInfo entity) {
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
    public boolean hasKey(ColumnInfo entity) {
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
