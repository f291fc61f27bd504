/*
 * Maps DbLogEntityV2 objects to the seventeen-column SQLite table DB_LOG_ENTITY_V2 through
 * greenDAO's AbstractDao, which calls these hooks when it inserts, updates and loads rows.
 * createTable and dropTable manage the schema. bindValues copies entity fields into statement
 * positions 1 to 17. readEntity rebuilds or refreshes entities from cursor columns offset+0 to
 * offset+16, and updateKeyAfterInsert writes the new row id back into the entity. One column order
 * is shared by the Properties ordinals, the CREATE TABLE list, the bind positions and the cursor
 * offsets, so it must change in all four places together.
 */
package com.dravoro.logminer.database.db_entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, and it maps to the "_id" column; getKey, hasKey and updateKeyAfterInsert
 * all work through entity.getId().
 */
public class DbLogEntityV2Dao extends AbstractDao<DbLogEntityV2, Long> {

    /**
     * The same name is written out again inside the createTable and dropTable strings, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "DB_LOG_ENTITY_V2";

    /**
     * Properties of entity DbLogEntityV2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and its column is "_id" rather than
         * "ID". It is a boxed Long so that an unsaved entity can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogType = new Property(1, int.class, "logType", false, "LOG_TYPE");
        public final static Property UploadStatus = new Property(2, int.class, "uploadStatus", false, "UPLOAD_STATUS");

        /**
         * Ordinals run 0 to 16 with no gaps, and each equals the column's cursor offset and one
         * less than its bind position. Adding a property here means shifting every later ordinal,
         * bind index and offset.
         */
        public final static Property Log_ver = new Property(3, int.class, "log_ver", false, "LOG_VER");
        public final static Property Log_upload_retry_times = new Property(4, int.class, "log_upload_retry_times", false, "LOG_UPLOAD_RETRY_TIMES");

        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Level = new Property(6, String.class, "level", false, "LEVEL");
        public final static Property Message = new Property(7, String.class, "message", false, "MESSAGE");
        public final static Property Req_id = new Property(8, String.class, "req_id", false, "REQ_ID");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        public final static Property Code_ver = new Property(10, String.class, "code_ver", false, "CODE_VER");
        public final static Property Tag = new Property(11, String.class, "tag", false, "TAG");
        public final static Property Sys_info = new Property(12, String.class, "sys_info", false, "SYS_INFO");
        public final static Property App_ver = new Property(13, String.class, "app_ver", false, "APP_VER");
        public final static Property Api_ver = new Property(14, String.class, "api_ver", false, "API_VER");
        public final static Property Sdk_ver = new Property(15, String.class, "sdk_ver", false, "SDK_VER");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0; see the bind and read code below.
         */
        public final static Property Root = new Property(16, boolean.class, "root", false, "ROOT");
    }


    /**
     * The session-less constructor passes only the config, so any session-dependent behaviour of
     * AbstractDao is unavailable through it.
     */
    public DbLogEntityV2Dao(DaoConfig config) {
        super(config);
    }
    
    public DbLogEntityV2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed so the concatenation still yields
        // "CREATE TABLE IF NOT EXISTS \"DB_LOG_ENTITY_V2\"".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without NOT NULL, so in SQLite it aliases the rowid and a
        // NULL id gets a fresh row id. Every other column is NOT NULL, so each string getter must
        // return non-null for an insert to succeed.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_LOG_ENTITY_V2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOG_TYPE\" INTEGER NOT NULL ," + // 1: logType
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 2: uploadStatus
                "\"LOG_VER\" INTEGER NOT NULL ," + //3: log_ver
                "\"LOG_UPLOAD_RETRY_TIMES\" INTEGER NOT NULL ," + //4: log_upload_retry_times
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"LEVEL\" TEXT NOT NULL ," + // 6: level
                "\"MESSAGE\" TEXT NOT NULL ," + // 7: message
                "\"REQ_ID\" TEXT NOT NULL ," + // 8: req_id
                "\"UID\" TEXT NOT NULL ," + // 9: uid
                "\"CODE_VER\" TEXT NOT NULL ," + // 10: code_ver
                "\"TAG\" TEXT NOT NULL ," + // 11: tag
                "\"SYS_INFO\" TEXT NOT NULL ," + // 12: sys_info
                "\"APP_VER\" TEXT NOT NULL ," + // 13: app_ver
                "\"API_VER\" TEXT NOT NULL ," + // 14: api_ver
                "\"SDK_VER\" TEXT NOT NULL ," + // 15: sdk_ver
                "\"ROOT\" INTEGER NOT NULL );"); 
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_LOG_ENTITY_V2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbLogEntityV2 entity) {
        // The statement is reused across entities, so clearing first matters. Without it, an
        // entity with a null id would keep the previous entity's id at position 1 and hit that
        // row's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, which lets SQLite choose the row id;
        // updateKeyAfterInsert then stores that id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are 1-based, one above the property ordinal; for example, LogType has
        // ordinal 1 and binds at position 2.
        stmt.bindLong(2, entity.getLogType());
        stmt.bindLong(3, entity.getUploadStatus());
        stmt.bindLong(4, entity.getLog_ver());
        stmt.bindLong(5, entity.getLog_upload_retry_times());

        stmt.bindLong(6, entity.getTime());
        stmt.bindString(7, entity.getLevel());
        stmt.bindString(8, entity.getMessage());
        stmt.bindString(9, entity.getReq_id());
        stmt.bindString(10, entity.getUid());
        stmt.bindString(11, entity.getCode_ver());
        stmt.bindString(12, entity.getTag());
        stmt.bindString(13, entity.getSys_info());
        stmt.bindString(14, entity.getApp_ver());
        stmt.bindString(15, entity.getApi_ver());
        stmt.bindString(16, entity.getSdk_ver());
        // The boolean is converted to 1L or 0L because the column is INTEGER.
        stmt.bindLong(17, entity.getRoot() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbLogEntityV2 entity) {
        // This overload repeats the DatabaseStatement version for Android's own SQLiteStatement;
        // both must be kept identical when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLogType());
        stmt.bindLong(3, entity.getUploadStatus());
        stmt.bindLong(4, entity.getLog_ver());
        stmt.bindLong(5, entity.getLog_upload_retry_times());

        stmt.bindLong(6, entity.getTime());
        stmt.bindString(7, entity.getLevel());
        stmt.bindString(8, entity.getMessage());
        stmt.bindString(9, entity.getReq_id());
        stmt.bindString(10, entity.getUid());
        stmt.bindString(11, entity.getCode_ver());
        stmt.bindString(12, entity.getTag());
        stmt.bindString(13, entity.getSys_info());
        stmt.bindString(14, entity.getApp_ver());
        stmt.bindString(15, entity.getApi_ver());
        stmt.bindString(16, entity.getSdk_ver());
        stmt.bindLong(17, entity.getRoot() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a wider cursor row; the key is always
        // the first of them, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbLogEntityV2 readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. With offset 0, MESSAGE is read from column 7
        // and ROOT from column 16.
        DbLogEntityV2 entity = new DbLogEntityV2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // logType
        cursor.getInt(offset + 2), // uploadStatus
                cursor.getInt(offset + 3), // log_ver
                cursor.getInt(offset + 4), // log_upload_retry_times

            cursor.getLong(offset + 5), // time
            cursor.getString(offset + 6), // level
            cursor.getString(offset + 7), // message
            cursor.getString(offset + 8), // req_id
            cursor.getString(offset + 9), // uid
            cursor.getString(offset + 10), // code_ver
            cursor.getString(offset + 11), // tag
            cursor.getString(offset + 12), // sys_info
            cursor.getString(offset + 13), // app_ver
            cursor.getString(offset + 14), // api_ver
            cursor.getString(offset + 15), // sdk_ver
            cursor.getShort(offset + 16) != 0 // root
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbLogEntityV2 entity, int offset) {
        // This fills an existing instance instead of allocating one, using the same offsets as the
        // constructor path. The two readEntity overloads must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogType(cursor.getInt(offset + 1));
        entity.setUploadStatus(cursor.getInt(offset + 2));
        entity.setLog_ver(cursor.getInt(offset + 3));
        entity.setLog_upload_retry_times(cursor.getInt(offset + 4));

        entity.setTime(cursor.getLong(offset + 5));
        entity.setLevel(cursor.getString(offset + 6));
        entity.setMessage(cursor.getString(offset + 7));
        entity.setReq_id(cursor.getString(offset + 8));
        entity.setUid(cursor.getString(offset + 9));
        entity.setCode_ver(cursor.getString(offset + 10));
        entity.setTag(cursor.getString(offset + 11));
        entity.setSys_info(cursor.getString(offset + 12));
        entity.setApp_ver(cursor.getString(offset + 13));
        entity.setApi_ver(cursor.getString(offset + 14));
        entity.setSdk_ver(cursor.getString(offset + 15));
        // Any non-zero stored value reads back as true; only 0 yields false.
        entity.setRoot(cursor.getShort(offset + 16) != 0);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DbLogEntityV2 entity, long rowId) {
        // Because "_id" aliases the rowid, the rowId returned by the insert is the primary key.
        // Setting it on the entity lets later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbLogEntityV2 entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DbLogEntityV2 entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows by key, not only insert them.
        return true;
    }
    
}
