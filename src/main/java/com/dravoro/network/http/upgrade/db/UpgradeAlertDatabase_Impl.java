/*
 * Room database implementation with one table that maps a URL to the timestamp at which its
 * upgrade dialog was shown. The open delegate creates, drops and validates that table and records
 * the schema identity hash. The invalidation tracker watches the same table for change
 * notifications. The single DAO is built on first request and then reused for the life of the
 * database object.
 */
package com.dravoro.network.http.upgrade.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UpgradeAlertDatabase_Impl extends UpgradeAlertDatabase {
    // Set once under the lock in getUrlUpgradeInfoDao; volatile so that the unlocked fast-path
    // read sees a fully built DAO.
    private volatile UrlUpgradeInfoDao urlUpgradeInfoDao;

    @Override
    @NonNull
    protected RoomOpenDelegate createOpenDelegate() {
        // Schema version 1 with an identity hash and a legacy hash; Room compares the stored hash
        // against these on open to detect a schema that changed without a version bump.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "9661e1d98458bfd561041b6726b1b903", "a691cdc72d96c004865777164c175b23") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // The url column is the primary key, so each URL keeps a single timestamp row.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UrlUpgradeDialogShowedTimestamp` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in the single row keyed 42, replacing any earlier
                // value, so later opens can read it back and compare.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9661e1d98458bfd561041b6726b1b903')");
            }

            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UrlUpgradeDialogShowedTimestamp`");
            }

            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // Hands the opened connection to the invalidation tracker so that changes to the
                // table can be observed.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
                final Map<String, TableInfo.Column> _columnsUrlUpgradeDialogShowedTimestamp = new HashMap<String, TableInfo.Column>(2);
                // The fourth argument is the position in the primary key: 1 marks url as the first
                // key column, and 0 marks timestamp as outside the key.
                _columnsUrlUpgradeDialogShowedTimestamp.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUrlUpgradeDialogShowedTimestamp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysUrlUpgradeDialogShowedTimestamp = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesUrlUpgradeDialogShowedTimestamp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUrlUpgradeDialogShowedTimestamp = new TableInfo("UrlUpgradeDialogShowedTimestamp", _columnsUrlUpgradeDialogShowedTimestamp, _foreignKeysUrlUpgradeDialogShowedTimestamp, _indicesUrlUpgradeDialogShowedTimestamp);
                // Reads the table as it exists on disk. Any difference from the expected
                // description in columns, types, nullability, keys or indices fails validation,
                // and the message prints both descriptions.
                final TableInfo _existingUrlUpgradeDialogShowedTimestamp = TableInfo.read(connection, "UrlUpgradeDialogShowedTimestamp");
                if (!_infoUrlUpgradeDialogShowedTimestamp.equals(_existingUrlUpgradeDialogShowedTimestamp)) {
                    return new RoomOpenDelegate.ValidationResult(false, "UrlUpgradeDialogShowedTimestamp(com.dravoro.network.http.upgrade.db.UrlUpgradeDialogShowedTimestamp).\n"
                            + " Expected:\n" + _infoUrlUpgradeDialogShowedTimestamp + "\n"
                            + " Found:\n" + _existingUrlUpgradeDialogShowedTimestamp);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so only this one table is observed.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UrlUpgradeDialogShowedTimestamp");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of the table; false because the table declares no foreign keys.
        super.performClear(false, "UrlUpgradeDialogShowedTimestamp");
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the type converters it needs, as listed by the DAO implementation.
        _typeConvertersMap.put(UrlUpgradeInfoDao.class, UrlUpgradeInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // No auto-migrations are declared, so both this set and the migration list below are
        // empty.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public UrlUpgradeInfoDao getUrlUpgradeInfoDao() {
        if (this.urlUpgradeInfoDao != null) {
            return this.urlUpgradeInfoDao;
        }
        // Double-checked locking: the second null test under the lock stops two threads from each
        // building a DAO.
        synchronized (this) {
            if (this.urlUpgradeInfoDao == null) {
                this.urlUpgradeInfoDao = new UrlUpgradeInfoDao_Impl(this);
            }
            return this.urlUpgradeInfoDao;
        }
    }
}
