/*
 * Maps DbLogEntity objects to rows of the SQLite table DB_LOG_ENTITY for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity's sixteen fields into statement
 * parameters 1 to 16, and both readEntity methods read cursor columns offset to offset+15 back in
 * the same order. So the Properties ordinals, the column list, the bind indices and the cursor
 * offsets all have to stay aligned. The id column is the row key: a null id lets SQLite assign
 * one, and updateKeyAfterInsert copies it back into the entity.
 */
package com.dravoro.logminer.database.db_entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DbLogEntityDao extends AbstractDao<DbLogEntity, Long> {

	/**
	 * Must match the table name written literally in createTable and dropTable.
	 */
	public static final String TABLENAME = "DB_LOG_ENTITY";

	/**
	 * Properties of entity DbLogEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each Property's ordinal equals its column position. Id maps to the "_id" column and is
		 * the primary key (the true flag).
		 */
		public final static Property Id =new Property(0, Long.class, "id", true, "_id");
		public final static Property UploadStatus =new Property(1, int.class, "uploadStatus", false, "UPLOAD_STATUS");
		public final static Property Log_ver =new Property(2, int.class, "log_ver", false, "LOG_VER");
		public final static Property Log_upload_retry_times =new Property(3, int.class, "log_upload_retry_times", false, "LOG_UPLOAD_RETRY_TIMES");
		public final static Property Time =new Property(4, long.class, "time", false, "TIME");
		public final static Property Level =new Property(5, String.class, "level", false, "LEVEL");
		public final static Property Msg =new Property(6, String.class, "msg", false, "MSG");
		public final static Property Req_id =new Property(7, String.class, "req_id", false, "REQ_ID");
		public final static Property Uid =new Property(8, String.class, "uid", false, "UID");
		public final static Property Code_ver =new Property(9, String.class, "code_ver", false, "CODE_VER");
		public final static Property Tag =new Property(10, String.class, "tag", false, "TAG");
		public final static Property Sys_info =new Property(11, String.class, "sys_info", false, "SYS_INFO");
		public final static Property App_ver =new Property(12, String.class, "app_ver", false, "APP_VER");
		public final static Property Api_ver =new Property(13, String.class, "api_ver", false, "API_VER");
		public final static Property Sdk_ver =new Property(14, String.class, "sdk_ver", false, "SDK_VER");
		/**
		 * A boolean stored as an INTEGER column; the DAO writes it as 1 or 0.
		 */
		public final static Property Root =new Property(15, boolean.class, "root", false, "ROOT");
	}


	public DbLogEntityDao(DaoConfig config) {
		super(config);
	}
	
	/**
	 * This form also passes a DaoSession to AbstractDao.
	 */
	public DbLogEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// For example, with ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so a call
		// on an existing table does nothing instead of failing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// "_id INTEGER PRIMARY KEY" aliases SQLite's rowid, so a NULL id on insert gets the next
		// row id. Every other column is NOT NULL.
		db.execSQL("CREATE TABLE " + constraint + "\"DB_LOG_ENTITY\" (" + //
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 1: uploadStatus
				"\"LOG_VER\" INTEGER NOT NULL ," + // 2: log_ver
				"\"LOG_UPLOAD_RETRY_TIMES\" INTEGER NOT NULL ," + // 3: log_upload_retry_times
				"\"TIME\" INTEGER NOT NULL ," + // 4: time
				"\"LEVEL\" TEXT NOT NULL ," + // 5: level
				"\"MSG\" TEXT NOT NULL ," + // 6: msg
				"\"REQ_ID\" TEXT NOT NULL ," + // 7: req_id
				"\"UID\" TEXT NOT NULL ," + // 8: uid
				"\"CODE_VER\" TEXT NOT NULL ," + // 9: code_ver
				"\"TAG\" TEXT NOT NULL ," + // 10: tag
				"\"SYS_INFO\" TEXT NOT NULL ," + // 11: sys_info
				"\"APP_VER\" TEXT NOT NULL ," + // 12: app_ver
				"\"API_VER\" TEXT NOT NULL ," + // 13: api_ver
				"\"SDK_VER\" TEXT NOT NULL ," + // 14: sdk_ver
				"\"ROOT\" INTEGER NOT NULL );"); // 15: root
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists false, dropping a table that does not exist is an SQL error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_LOG_ENTITY\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, DbLogEntity entity) {
		// The statement is reused across entities; clearing first leaves parameter 1 NULL when id
		// is null, instead of keeping the previous entity's id.
		stmt.clearBindings();
 
		Long id = entity.getId();
		// A null id is left unbound, so SQLite assigns the key.
		if (id != null) {
			stmt.bindLong(1, id);
		}
		stmt.bindLong(2, entity.getUploadStatus());
		stmt.bindLong(3, entity.getLog_ver());
		stmt.bindLong(4, entity.getLog_upload_retry_times());
		stmt.bindLong(5, entity.getTime());
		// Android's bindString rejects null, so parameters 6 to 15 need non-null Strings on the
		// entity.
		stmt.bindString(6, entity.getLevel());
		stmt.bindString(7, entity.getMsg());
		stmt.bindString(8, entity.getReq_id());
		stmt.bindString(9, entity.getUid());
		stmt.bindString(10, entity.getCode_ver());
		stmt.bindString(11, entity.getTag());
		stmt.bindString(12, entity.getSys_info());
		stmt.bindString(13, entity.getApp_ver());
		stmt.bindString(14, entity.getApi_ver());
		stmt.bindString(15, entity.getSdk_ver());
		// The boolean root is written as 1 or 0.
		stmt.bindLong(16, entity.getRoot() ? 1L: 0L);
	}

	/**
	 * The same binding for greenDAO's Database abstraction; it must stay identical to the
	 * SQLiteStatement version above.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt, DbLogEntity entity) {
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		stmt.bindLong(2, entity.getUploadStatus());
		stmt.bindLong(3, entity.getLog_ver());
		stmt.bindLong(4, entity.getLog_upload_retry_times());
		stmt.bindLong(5, entity.getTime());
		stmt.bindString(6, entity.getLevel());
		stmt.bindString(7, entity.getMsg());
		stmt.bindString(8, entity.getReq_id());
		stmt.bindString(9, entity.getUid());
		stmt.bindString(10, entity.getCode_ver());
		stmt.bindString(11, entity.getTag());
		stmt.bindString(12, entity.getSys_info());
		stmt.bindString(13, entity.getApp_ver());
		stmt.bindString(14, entity.getApi_ver());
		stmt.bindString(15, entity.getSdk_ver());
		stmt.bindLong(16, entity.getRoot() ? 1L: 0L);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is null when the _id column holds NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	@SuppressWarnings("RedundantCast")
	public DbLogEntity readEntity(Cursor cursor, int offset) {
		// The offset is where this entity's columns start in the cursor, so with offset 0 column 0
		// is _id and column 15 is ROOT. The arguments follow the constructor's parameter order
		// exactly.
		DbLogEntity entity = new DbLogEntity( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.getInt(offset + 1), // uploadStatus
			cursor.getInt(offset + 2), // log_ver
			cursor.getInt(offset + 3), // log_upload_retry_times
			cursor.getLong(offset + 4), // time
			cursor.getString(offset + 5), // level
			cursor.getString(offset + 6), // msg
			cursor.getString(offset + 7), // req_id
			cursor.getString(offset + 8), // uid
			cursor.getString(offset + 9), // code_ver
			cursor.getString(offset + 10), // tag
			cursor.getString(offset + 11), // sys_info
			cursor.getString(offset + 12), // app_ver
			cursor.getString(offset + 13), // api_ver
			cursor.getString(offset + 14), // sdk_ver
			cursor.getShort(offset + 15) != 0 // root
		);
		return entity;
	}
	 
	@SuppressWarnings("RedundantCast")
	@Override
	public void readEntity(Cursor cursor, DbLogEntity entity, int offset) {
		// Refreshes an existing entity in place, reading the same columns in the same order as the
		// constructor form above.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUploadStatus(cursor.getInt(offset + 1));
		entity.setLog_ver(cursor.getInt(offset + 2));
		entity.setLog_upload_retry_times(cursor.getInt(offset + 3));
		entity.setTime(cursor.getLong(offset + 4));
		entity.setLevel(cursor.getString(offset + 5));
		entity.setMsg(cursor.getString(offset + 6));
		entity.setReq_id(cursor.getString(offset + 7));
		entity.setUid(cursor.getString(offset + 8));
		entity.setCode_ver(cursor.getString(offset + 9));
		entity.setTag(cursor.getString(offset + 10));
		entity.setSys_info(cursor.getString(offset + 11));
		entity.setApp_ver(cursor.getString(offset + 12));
		entity.setApi_ver(cursor.getString(offset + 13));
		entity.setSdk_ver(cursor.getString(offset + 14));
		// Any nonzero value reads as true; for example, a stored 1 gives true and 0 gives false.
		entity.setRoot(cursor.getShort(offset + 15) != 0);
	}
	
	 
	@Override
	protected final Long updateKeyAfterInsert(DbLogEntity entity, long rowId) {
		// For example, inserting an entity with a null id for which SQLite returns row 42 leaves
		// getId() returning 42.
		entity.setId(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(DbLogEntity entity) {
		// A null entity yields a null key instead of throwing.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(DbLogEntity entity) {
		// Unlike getKey, this expects a non-null entity.
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		// Rows of this table can be updated by key, not only inserted.
		return true;
	}
	  
}
