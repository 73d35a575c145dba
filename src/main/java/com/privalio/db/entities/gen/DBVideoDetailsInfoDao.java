/*
 * Maps DBVideoDetailsInfo objects to rows of one SQLite table through greenDAO's AbstractDao.
 * Writes go through bindValues, which fills 21 statement slots by 1-based index and turns list and
 * nested-object fields into strings with the converter fields. Reads go through readEntity, which
 * reads columns by 0-based cursor offset and runs the same converters back into objects. Column
 * order must stay the same in Properties, createTable, both bindValues methods and both readEntity
 * methods. The Long toonid is the key: an insert writes the new row id back into the entity, and
 * attachEntity gives each loaded entity the shared DaoSession.
 */
package com.privalio.db.entities.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.remote.api.model.AuthorInfo;
import app.remote.api.model.EpisodeInfo;
import app.remote.api.model.HistoryInfo;
import app.remote.api.model.PreviewInfo;
import app.remote.api.model.TagInfo;
import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.converter.AuthorInfoConverter;
import app.storage.db.core.converter.EpisodeListConverter;
import app.storage.db.core.converter.HistoryInfoConverter;
import app.storage.db.core.converter.PreviewConverter;
import app.storage.local.db.converter.StringListConverter;
import app.storage.local.db.converter.TagInfoListConverter;
import app.storage.local.db.converter.ThumbnailConverter;
import app.storage.db.core.entity.DBVideoDetailsInfo;
import app.storage.local.db.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

	/**
	 * DAO for table "com.nordalix.pockettoon.toonvideo_details".
	 */
	public class DBVideoDetailsInfoDao extends AbstractDao<DBVideoDetailsInfo, Long> {

		/**
		 * createTable and dropTable repeat this name as literals instead of using the constant, so
		 * a rename has to be made in all three places.
		 */
		public static final String TABLENAME = "com.nordalix.pockettoon.toonvideo_details";

		/**
		 * Properties of entity DBVideoDetailsInfo.<br/>
		 * Can be used for QueryBuilder and for referencing column names.
		 */
		public static class Properties {
			/**
			 * The first Property argument is the column ordinal. It equals the cursor offset used
			 * in readEntity and is one less than the bind index, so ToonmTitle at ordinal 2 is
			 * read at offset + 2 and bound at index 3. The true flag marks this as the primary key
			 * column.
			 */
			public final static Property Toonid = new Property(0, Long.class, "toonid", true, "com.nordalix.pockettoon.toon_id");
			public final static Property ToonmVideoId = new Property(1, String.class, "toonmVideoId", false, "com.nordalix.pockettoon.toonvideo_id");
			public final static Property ToonmTitle = new Property(2, String.class, "toonmTitle", false, "com.nordalix.pockettoon.toontitle");
			public final static Property ToonmDescription = new Property(3, String.class, "toonmDescription", false, "com.nordalix.pockettoon.toondesc");
			/**
			 * Fields typed with primitives such as int, long and boolean map to NOT NULL columns
			 * and are always bound, never skipped.
			 */
			public final static Property ToonmEpisodesAmount = new Property(4, int.class, "toonmEpisodesAmount", false, "com.nordalix.pockettoon.toonepisodes_count");
			/**
			 * The column is typed String because it holds the converter's text form of the
			 * entity's List, not the list itself.
			 */
			public final static Property ToonmTagsList = new Property(5, String.class, "toonmTagsList", false, "com.nordalix.pockettoon.toontags");
			public final static Property ToonmTagInfoList = new Property(6, String.class, "toonmTagInfoList", false, "com.nordalix.pockettoon.toontag_info_list");
			public final static Property ToonmResolutionsList = new Property(7, String.class, "toonmResolutionsList", false, "com.nordalix.pockettoon.toonresolutions");
			public final static Property ToonmDuration = new Property(8, long.class, "toonmDuration", false, "com.nordalix.pockettoon.toonduration");
			/**
			 * A boolean is kept in an INTEGER column as 1 or 0; readEntity treats any nonzero
			 * value as true.
			 */
			public final static Property ToonmIsOnlyForVIP = new Property(9, boolean.class, "toonmIsOnlyForVIP", false, "com.nordalix.pockettoon.toonfor_vip");
			public final static Property ToonmRegion = new Property(10, int.class, "toonmRegion", false, "com.nordalix.pockettoon.toonregion");
			public final static Property ToonmHost = new Property(11, String.class, "toonmHost", false, "com.nordalix.pockettoon.toonhost");
			public final static Property ToonmTotalBrowse = new Property(12, String.class, "toonmTotalBrowse", false, "com.nordalix.pockettoon.toonbrowse");
			public final static Property ToonmThumbnail = new Property(13, String.class, "toonmThumbnail", false, "com.nordalix.pockettoon.toonthumb");
			public final static Property ToonmPreview = new Property(14, String.class, "toonmPreview", false, "com.nordalix.pockettoon.toonpreview");
			public final static Property ToonmEpisodesInfo = new Property(15, String.class, "toonmEpisodesInfo", false, "com.nordalix.pockettoon.toonepisodes");
			public final static Property ToonmHasCollected = new Property(16, boolean.class, "toonmHasCollected", false, "com.nordalix.pockettoon.tooncollected");
			public final static Property ToonmHistoryInfo = new Property(17, String.class, "toonmHistoryInfo", false, "com.nordalix.pockettoon.toonhistory");
			public final static Property ToonauthorInfo = new Property(18, String.class, "toonauthorInfo", false, "com.nordalix.pockettoon.toonauthor_info");
			public final static Property ToonpublishTime = new Property(19, long.class, "toonpublishTime", false, "com.nordalix.pockettoon.toonpublish_time");
			public final static Property ToonmContentArea = new Property(20, int.class, "toonmContentArea", false, "com.nordalix.pockettoon.tooncontentArea");
		}

		/**
		 * Each converter here serves both directions: convertToDatabaseValue when binding and
		 * convertToEntityProperty when reading. A stored column can only be read back if the text
		 * one produces is text the same converter can parse.
		 */
		public final StringListConverter tagsConverter = new StringListConverter();
		public final TagInfoListConverter tagInfoConverter = new TagInfoListConverter();
		/**
		 * Uses its own StringListConverter instance, separate from tagsConverter even though the
		 * class is the same.
		 */
		public final StringListConverter resolutionsConverter = new StringListConverter();
		public final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
		public final PreviewConverter previewConverter = new PreviewConverter();
		public final EpisodeListConverter episodesInfoConverter = new EpisodeListConverter();
		public final HistoryInfoConverter historyInfoConverter = new HistoryInfoConverter();
		public final AuthorInfoConverter authorInfoConverter = new AuthorInfoConverter();

		/**
		 * Kept so attachEntity can pass the same session to each entity this DAO loads or stores.
		 */
		public DaoSession daoSession;

		public DBVideoDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
			super(config, daoSession);
			this.daoSession = daoSession;
		}

		/** Creates the underlying database table. */
		public static void createTable(Database db, boolean ifNotExists) {
			// With ifNotExists true, running this on a database that already has the table does
			// nothing instead of failing.
			String constraint = ifNotExists? "IF NOT EXISTS " : "";
			// toon_id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets
			// a new id from SQLite. toonvideo_id is UNIQUE, so a plain insert of a second row with
			// the same non-null video id fails on the constraint. Each primitive field's column is
			// NOT NULL.
			db.execSQL("CREATE TABLE " + constraint + "\"com.nordalix.pockettoon.toonvideo_details\" (" + //
	                "\"com.nordalix.pockettoon.toon_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: toonid
	                "\"com.nordalix.pockettoon.toonvideo_id\" TEXT UNIQUE ," + // 1: toonmVideoId
					"\"com.nordalix.pockettoon.toontitle\" TEXT," + // 2: toonmTitle
					"\"com.nordalix.pockettoon.toondesc\" TEXT," + // 3: toonmDescription
					"\"com.nordalix.pockettoon.toonepisodes_count\" INTEGER NOT NULL ," + // 4: toonmEpisodesAmount
					"\"com.nordalix.pockettoon.toontags\" TEXT," + // 5: toonmTagsList
					"\"com.nordalix.pockettoon.toontag_info_list\" TEXT," + // 6: toonmTagInfoList
					"\"com.nordalix.pockettoon.toonresolutions\" TEXT," + // 7: toonmResolutionsList
					"\"com.nordalix.pockettoon.toonduration\" INTEGER NOT NULL ," + // 8: toonmDuration
					"\"com.nordalix.pockettoon.toonfor_vip\" INTEGER NOT NULL ," + // 9: toonmIsOnlyForVIP
					"\"com.nordalix.pockettoon.toonregion\" INTEGER NOT NULL ," + // 10: toonmRegion
					"\"com.nordalix.pockettoon.toonhost\" TEXT," + // 11: toonmHost
					"\"com.nordalix.pockettoon.toonbrowse\" TEXT," + // 12: toonmTotalBrowse
					"\"com.nordalix.pockettoon.toonthumb\" TEXT," + // 13: toonmThumbnail
					"\"com.nordalix.pockettoon.toonpreview\" TEXT," + // 14: toonmPreview
					"\"com.nordalix.pockettoon.toonepisodes\" TEXT," + // 15: toonmEpisodesInfo
					"\"com.nordalix.pockettoon.tooncollected\" INTEGER NOT NULL ," + // 16: toonmHasCollected
					"\"com.nordalix.pockettoon.toonhistory\" TEXT," + // 17: toonmHistoryInfo
					"\"com.nordalix.pockettoon.toonauthor_info\" TEXT," + // 18: toonauthorInfo
					"\"com.nordalix.pockettoon.toonpublish_time\" INTEGER NOT NULL ," + // 19: toonpublishTime
					"\"com.nordalix.pockettoon.tooncontentArea\" INTEGER NOT NULL );"); // 20: toonmContentArea
		}

		/** Drops the underlying database table. */
		public static void dropTable(Database db, boolean ifExists) {
			// With ifExists false, dropping a table that is not there raises an SQL error.
			String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.nordalix.pockettoon.toonvideo_details\"";
			db.execSQL(sql);
		}

		@Override
		public final void bindValues(DatabaseStatement stmt, DBVideoDetailsInfo entity) {
			// The statement is reused between entities, and null fields below are left unbound.
			// Without this clear, a slot skipped for a null field would keep the value bound for
			// the previous entity.
			stmt.clearBindings();

			// A null id is left unbound, so the column gets NULL and SQLite assigns the row id on
			// insert.
			Long toonid = entity.getToonid();
			if (toonid != null) {
				stmt.bindLong(1, toonid);
			}

			// A null video id is stored as NULL; SQLite's UNIQUE check lets any number of rows
			// hold NULL here.
			String toonmVideoId = entity.getToonmVideoId();
			if (toonmVideoId != null) {
				stmt.bindString(2, toonmVideoId);
			}

			String toonmTitle = entity.getToonmTitle();
			if (toonmTitle != null) {
				stmt.bindString(3, toonmTitle);
			}

			String toonmDescription = entity.getToonmDescription();
			if (toonmDescription != null) {
				stmt.bindString(4, toonmDescription);
			}
			// Primitive values are bound without a null check, matching their NOT NULL columns.
			stmt.bindLong(5, entity.getToonmEpisodesAmount());

			List<String> toonmTagsList = entity.getToonmTagsList();
			if (toonmTagsList != null) {
				// The list is stored as the converter's text; an empty list is still non-null, so
				// it is converted and bound, while a null list leaves the column NULL.
				stmt.bindString(6, tagsConverter.convertToDatabaseValue(toonmTagsList));
			}

			List<TagInfo> toonmTagInfoList = entity.getToonmTagInfoList();
			if (toonmTagInfoList != null) {
				stmt.bindString(7, tagInfoConverter.convertToDatabaseValue(toonmTagInfoList));
			}

			List<String> toonmResolutionsList = entity.getToonmResolutionsList();
			if (toonmResolutionsList != null) {
				stmt.bindString(8, resolutionsConverter.convertToDatabaseValue(toonmResolutionsList));
			}
			stmt.bindLong(9, entity.getToonmDuration());
			// Booleans become 1 or 0 so they fit the INTEGER column and read back through
			// getShort(...) != 0.
			stmt.bindLong(10, entity.getToonmIsOnlyForVIP() ? 1L: 0L);
			stmt.bindLong(11, entity.getToonmRegion());

			String toonmHost = entity.getToonmHost();
			if (toonmHost != null) {
				stmt.bindString(12, toonmHost);
			}

			String toonmTotalBrowse = entity.getToonmTotalBrowse();
			if (toonmTotalBrowse != null) {
				stmt.bindString(13, toonmTotalBrowse);
			}

			// Nested objects such as thumbnail, preview, history and author are each stored as one
			// TEXT column holding the converter's output.
			ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
			if (toonmThumbnail != null) {
				stmt.bindString(14, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
			}

			PreviewInfo toonmPreview = entity.getToonmPreview();
			if (toonmPreview != null) {
				stmt.bindString(15, previewConverter.convertToDatabaseValue(toonmPreview));
			}

			List<EpisodeInfo> toonmEpisodesInfo = entity.getToonmEpisodesInfo();
			if (toonmEpisodesInfo != null) {
				stmt.bindString(16, episodesInfoConverter.convertToDatabaseValue(toonmEpisodesInfo));
			}
			// Bound as 1 or 0, the same way as the VIP flag at index 10.
			stmt.bindLong(17, entity.getToonmHasCollected() ? 1L: 0L);

			HistoryInfo toonmHistoryInfo = entity.getToonmHistoryInfo();
			if (toonmHistoryInfo != null) {
				stmt.bindString(18, historyInfoConverter.convertToDatabaseValue(toonmHistoryInfo));
			}

			AuthorInfo toonauthorInfo = entity.getToonauthorInfo();
			if (toonauthorInfo != null) {
				stmt.bindString(19, authorInfoConverter.convertToDatabaseValue(toonauthorInfo));
			}
			// Publish time is bound as a long as it is; this code does no unit conversion.
			stmt.bindLong(20, entity.getToonpublishTime());
			// Index 21 is the last slot and matches the 21 columns in createTable.
			stmt.bindLong(21, entity.getToonmContentArea());
		}

		@Override
		public final void bindValues(SQLiteStatement stmt, DBVideoDetailsInfo entity) {
			// Same binding order and null rules as the DatabaseStatement overload; any change to
			// one must be copied to the other, or rows written through the two paths will differ.
			stmt.clearBindings();

			Long toonid = entity.getToonid();
			if (toonid != null) {
				stmt.bindLong(1, toonid);
			}

			String toonmVideoId = entity.getToonmVideoId();
			if (toonmVideoId != null) {
				stmt.bindString(2, toonmVideoId);
			}

			String toonmTitle = entity.getToonmTitle();
			if (toonmTitle != null) {
				stmt.bindString(3, toonmTitle);
			}

			String toonmDescription = entity.getToonmDescription();
			if (toonmDescription != null) {
				stmt.bindString(4, toonmDescription);
			}
			stmt.bindLong(5, entity.getToonmEpisodesAmount());

			List<String> toonmTagsList = entity.getToonmTagsList();
			if (toonmTagsList != null) {
				stmt.bindString(6, tagsConverter.convertToDatabaseValue(toonmTagsList));
			}

			List<TagInfo> toonmTagInfoList = entity.getToonmTagInfoList();
			if (toonmTagInfoList != null) {
				stmt.bindString(7, tagInfoConverter.convertToDatabaseValue(toonmTagInfoList));
			}

			List<String> toonmResolutionsList = entity.getToonmResolutionsList();
			if (toonmResolutionsList != null) {
				stmt.bindString(8, resolutionsConverter.convertToDatabaseValue(toonmResolutionsList));
			}
			stmt.bindLong(9, entity.getToonmDuration());
			stmt.bindLong(10, entity.getToonmIsOnlyForVIP() ? 1L: 0L);
			stmt.bindLong(11, entity.getToonmRegion());

			String toonmHost = entity.getToonmHost();
			if (toonmHost != null) {
				stmt.bindString(12, toonmHost);
			}

			String toonmTotalBrowse = entity.getToonmTotalBrowse();
			if (toonmTotalBrowse != null) {
				stmt.bindString(13, toonmTotalBrowse);
			}

			ThumbnailInfo toonmThumbnail = entity.getToonmThumbnail();
			if (toonmThumbnail != null) {
				stmt.bindString(14, thumbnailConverter.convertToDatabaseValue(toonmThumbnail));
			}

			PreviewInfo toonmPreview = entity.getToonmPreview();
			if (toonmPreview != null) {
				stmt.bindString(15, previewConverter.convertToDatabaseValue(toonmPreview));
			}

			List<EpisodeInfo> toonmEpisodesInfo = entity.getToonmEpisodesInfo();
			if (toonmEpisodesInfo != null) {
				stmt.bindString(16, episodesInfoConverter.convertToDatabaseValue(toonmEpisodesInfo));
			}
			stmt.bindLong(17, entity.getToonmHasCollected() ? 1L: 0L);

			HistoryInfo toonmHistoryInfo = entity.getToonmHistoryInfo();
			if (toonmHistoryInfo != null) {
				stmt.bindString(18, historyInfoConverter.convertToDatabaseValue(toonmHistoryInfo));
			}

			AuthorInfo toonauthorInfo = entity.getToonauthorInfo();
			if (toonauthorInfo != null) {
				stmt.bindString(19, authorInfoConverter.convertToDatabaseValue(toonauthorInfo));
			}
			stmt.bindLong(20, entity.getToonpublishTime());
			stmt.bindLong(21, entity.getToonmContentArea());
		}

		@Override
		public final void attachEntity(DBVideoDetailsInfo entity) {
			// After the base class has tracked the entity, the session is handed over so the
			// entity can reach other DAOs through it.
			super.attachEntity(entity);
			entity.attachDaoSession(daoSession);
		}

		@Override
		public Long readKey(Cursor cursor, int offset) {
			// Reads only the key column, starting at offset; a NULL key comes back as null, not 0.
			return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
		}    

		/** @inheritdoc */
		@Override
		public DBVideoDetailsInfo readEntity(Cursor cursor, int offset) {
			// offset is where this entity's columns begin in the cursor, which is 0 for a plain
			// query on this table and can be higher when other columns come first. The arguments
			// must follow the entity constructor's parameter order. Nullable columns are checked
			// with isNull first, so a NULL becomes null instead of 0 or an empty string. Converter
			// columns are parsed only when not NULL.
			DBVideoDetailsInfo entity = new DBVideoDetailsInfo( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toonid
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toonmVideoId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toonmTitle
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toonmDescription
				cursor.getInt(offset + 4), // toonmEpisodesAmount
				cursor.isNull(offset + 5) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toonmTagsList
				cursor.isNull(offset + 6) ? null : tagInfoConverter.convertToEntityProperty(cursor.getString(offset + 6)), // toonmTagInfoList
				cursor.isNull(offset + 7) ? null : resolutionsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // toonmResolutionsList
				cursor.getLong(offset + 8), // toonmDuration
				cursor.getShort(offset + 9) != 0, // toonmIsOnlyForVIP
				cursor.getInt(offset + 10), // toonmRegion
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // toonmHost
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // toonmTotalBrowse
				cursor.isNull(offset + 13) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 13)), // toonmThumbnail
				cursor.isNull(offset + 14) ? null : previewConverter.convertToEntityProperty(cursor.getString(offset + 14)), // toonmPreview
				cursor.isNull(offset + 15) ? null : episodesInfoConverter.convertToEntityProperty(cursor.getString(offset + 15)), // toonmEpisodesInfo
				cursor.getShort(offset + 16) != 0, // toonmHasCollected
				cursor.isNull(offset + 17) ? null : historyInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)), // toonmHistoryInfo
				cursor.isNull(offset + 18) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 18)), // toonauthorInfo
				cursor.getLong(offset + 19), // toonpublishTime
				cursor.getInt(offset + 20) // toonmContentArea
			);
			// Each call builds a new object; the overload below fills an existing one instead.
			return entity;
		}
		 
		/** @inheritdoc */
		@Override
		public void readEntity(Cursor cursor, DBVideoDetailsInfo entity, int offset) {
			// Fills an existing instance in place, setting every field, so no value from its
			// earlier state is kept. It uses the same offsets and converters as the constructing
			// overload and must stay in step with it.
			entity.setToonid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
			entity.setToonmVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
			entity.setToonmTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
			entity.setToonmDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
			entity.setToonmEpisodesAmount(cursor.getInt(offset + 4));
			entity.setToonmTagsList(cursor.isNull(offset + 5) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
			entity.setToonmTagInfoList(cursor.isNull(offset + 6) ? null : tagInfoConverter.convertToEntityProperty(cursor.getString(offset + 6)));
			entity.setToonmResolutionsList(cursor.isNull(offset + 7) ? null : resolutionsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
			entity.setToonmDuration(cursor.getLong(offset + 8));
			// Any nonzero stored value reads as true, so a row holding 2 still yields true.
			entity.setToonmIsOnlyForVIP(cursor.getShort(offset + 9) != 0);
			entity.setToonmRegion(cursor.getInt(offset + 10));
			entity.setToonmHost(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
			entity.setToonmTotalBrowse(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
			entity.setToonmThumbnail(cursor.isNull(offset + 13) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 13)));
			entity.setToonmPreview(cursor.isNull(offset + 14) ? null : previewConverter.convertToEntityProperty(cursor.getString(offset + 14)));
			entity.setToonmEpisodesInfo(cursor.isNull(offset + 15) ? null : episodesInfoConverter.convertToEntityProperty(cursor.getString(offset + 15)));
			entity.setToonmHasCollected(cursor.getShort(offset + 16) != 0);
			entity.setToonmHistoryInfo(cursor.isNull(offset + 17) ? null : historyInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)));
			entity.setToonauthorInfo(cursor.isNull(offset + 18) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 18)));
			entity.setToonpublishTime(cursor.getLong(offset + 19));
			entity.setToonmContentArea(cursor.getInt(offset + 20));
		 }
	    
		/** @inheritdoc */
		@Override
		public final Long updateKeyAfterInsert(DBVideoDetailsInfo entity, long rowId) {
			// Copies the row id SQLite assigned, for example 42, into toonid, so the entity now
			// has a key and hasKey returns true.
			entity.setToonid(rowId);
			return rowId;
		}
		
		/** @inheritdoc */
		@Override
		public Long getKey(DBVideoDetailsInfo entity) {
			// Returns null both for a null entity and for one not yet inserted, whose toonid is
			// still null.
			if(entity != null) {
				return entity.getToonid();
			} else {
				return null;
			}
		}

		/** @inheritdoc */
		@Override    
		public boolean hasKey(DBVideoDetailsInfo entity) {
			// Unlike getKey, this reads the entity without a null check, so callers must pass a
			// non-null entity. The result is true only once toonid is set, either by the caller or
			// after insert.
			return entity.getToonid() != null;
		}

		/** @inheritdoc */
		@Override
		public final boolean isEntityUpdateable() {
			// Returning true lets the base class refresh an entity's fields in place from a cursor
			// through the readEntity overload that takes an existing entity.
			return true;
		}
		
	}
