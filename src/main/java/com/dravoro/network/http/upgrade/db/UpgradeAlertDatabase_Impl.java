package com.dravoro.network.http.upgrade.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class UpgradeAlertDatabase_Impl extends UpgradeAlertDatabase {
    private volatile UrlUpgradeInfoDao urlUpgradeInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; the identity hash passed below must equal the one written into
        // room_master_table, or Room treats the schema as changed.
        RoomOpenHelper helper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The url column is the primary key, so there is at most one stored timestamp per
                // url.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UrlUpgradeDialogShowedTimestamp` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash; INSERT OR REPLACE keeps a single row
                // across repeated creates.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9661e1d98458bfd561041b6726b1b903')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UrlUpgradeDialogShowedTimestamp`");
                // Callbacks are told after the tables are dropped, so they see the database
                // already emptied.
                if (UpgradeAlertDatabase_Impl.this.mCallbacks != null) {
                    int size = UpgradeAlertDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UpgradeAlertDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (UpgradeAlertDatabase_Impl.this.mCallbacks != null) {
                    int size = UpgradeAlertDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UpgradeAlertDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database must be stored and the tracker set up before callbacks run, so
                // callbacks can already use this instance.
                UpgradeAlertDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                UpgradeAlertDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (UpgradeAlertDatabase_Impl.this.mCallbacks != null) {
                    int size = UpgradeAlertDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UpgradeAlertDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Compares the live table with the expected column set; any difference fails the open
            // and reports both shapes.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(2);
                // Primary key position 1 marks url as the key; timestamp has 0 because it is not
                // part of the key.
                hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("UrlUpgradeDialogShowedTimestamp", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "UrlUpgradeDialogShowedTimestamp");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                StringBuilder sb = new StringBuilder();
                sb.append("UrlUpgradeDialogShowedTimestamp(com.dravoro.network.http.upgrade.db.UrlUpgradeDialogShowedTimestamp).\n Expected:\n");
                sb.append(tableInfo);
                sb.append("\n Found:\n");
                sb.append(read);
                return new RoomOpenHelper.ValidationResult(false, sb.toString());
            }
        }, "9661e1d98458bfd561041b6726b1b903", "a68832613c2d9bc95676c93607f50c61");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(helper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "UrlUpgradeDialogShowedTimestamp");
    }

    /**
     * Must not run on the main thread; deletes all rows in one transaction.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `UrlUpgradeDialogShowedTimestamp`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, so they also run when the delete throws;
            // VACUUM is skipped inside an outer transaction, where SQLite rejects it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(UrlUpgradeInfoDao.class, UrlUpgradeInfoDaoImpl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Double-checked lazy creation; the volatile field makes a DAO built by one thread visible to
     * others.
     */
    @Override
    public UrlUpgradeInfoDao getUrlUpgradeInfoDao() {
        UrlUpgradeInfoDao urlUpgradeInfoDao2;
        if (this.urlUpgradeInfoDao != null) {
            return this.urlUpgradeInfoDao;
        }
        synchronized (this) {
            if (this.urlUpgradeInfoDao == null) {
                this.urlUpgradeInfoDao = new UrlUpgradeInfoDaoImpl(this);
            }
            urlUpgradeInfoDao2 = this.urlUpgradeInfoDao;
        }
        return urlUpgradeInfoDao2;
    }
}
