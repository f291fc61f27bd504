/*
 * Gives Room the three-table schema of the main string store: Template, plus
 * TemplateContentCategory and Style with the same columns IncrementStringResourceDb_Impl defines.
 * Room calls createAllTables to build a new file and onValidateSchema to compare an opened file
 * against the expected columns; the check runs through the tables in a fixed order and stops at
 * the first that differs. Table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means updating each
 * list. The DAO is created on first request and reused for the life of this instance.
 */
package com.dravoro.string_i18n.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.dravoro.string_i18n.db.dao.StringResourceDao;
import com.dravoro.string_i18n.db.dao.StringResourceDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-generated form (Room 2.7) of {@link StringResourceDb}.
 * The identity hash is the MD5 of the CREATE statements below (no room-compiler in this build to
 * compute Room's own); it only has to match what this class writes into room_master_table.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class StringResourceDb_Impl extends StringResourceDb {
    // Built at most once per database instance. volatile publishes the finished instance to
    // threads taking the unlocked path in getStringResourceDao.
    private volatile StringResourceDao _stringResourceDao;

    // Returns the open-time callbacks. The CREATE statements and the TableInfo built in
    // onValidateSchema describe the same columns and have to be edited together.
    @Override
    @NonNull
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 1, with the identity hash in both hash arguments. It must stay identical to the
        // value inserted into room_master_table below.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "75973dc073d6c1247ab7402541bbc19a", "75973dc073d6c1247ab7402541bbc19a") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // Template rows are keyed by keySpliceLocale alone. templateKey, locale and
                // templateType are stored alongside it, and all four columns must be non-null.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Template` (`keySpliceLocale` TEXT NOT NULL, `templateKey` TEXT NOT NULL, `locale` TEXT NOT NULL, `templateType` TEXT NOT NULL, PRIMARY KEY(`keySpliceLocale`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TemplateContentCategory` (`keyLocaleCategory` TEXT NOT NULL, `category` TEXT NOT NULL, `originText` TEXT NOT NULL, `parsedText` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`keyLocaleCategory`))");
                // Style links to TemplateContentCategory only by the keyLocaleCategory value, not
                // by a foreign key, so deleting a category leaves its Style rows in place.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Style` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `color` TEXT, `link` TEXT, `keyLocaleCategory` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A constant id with INSERT OR REPLACE leaves exactly one hash row however often
                // this runs.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75973dc073d6c1247ab7402541bbc19a')");
            }

            // Clears all three entity tables but keeps room_master_table, whose row
            // createAllTables replaces.
            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Template`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TemplateContentCategory`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Style`");
            }

            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // Each opened connection is handed to the invalidation tracker so writes to the
                // three tables can be observed.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                // Standard pre-migration step. This schema contains no FTS tables for the triggers
                // to belong to.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            // Checks Template, then TemplateContentCategory, then Style. The first table whose
            // read-back TableInfo differs yields a failed result with Expected and Found text, and
            // later tables are not read.
            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
                final Map<String, TableInfo.Column> _columnsTemplate = new HashMap<String, TableInfo.Column>(4);
                // Arguments are column name, SQL type, not-null flag, primary-key position and
                // default value. keySpliceLocale is position 1 because it is the only primary-key
                // column.
                _columnsTemplate.put("keySpliceLocale", new TableInfo.Column("keySpliceLocale", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("templateKey", new TableInfo.Column("templateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("templateType", new TableInfo.Column("templateType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesTemplate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTemplate = new TableInfo("Template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
                final TableInfo _existingTemplate = TableInfo.read(connection, "Template");
                // TableInfo.read returns what the opened file actually has, so a file with a
                // missing or retyped column fails here.
                if (!_infoTemplate.equals(_existingTemplate)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Template(com.dravoro.string_i18n.db.entity.Template).\n"
                            + " Expected:\n" + _infoTemplate + "\n"
                            + " Found:\n" + _existingTemplate);
                }
                final Map<String, TableInfo.Column> _columnsTemplateContentCategory = new HashMap<String, TableInfo.Column>(5);
                _columnsTemplateContentCategory.put("keyLocaleCategory", new TableInfo.Column("keyLocaleCategory", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateContentCategory.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateContentCategory.put("originText", new TableInfo.Column("originText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateContentCategory.put("parsedText", new TableInfo.Column("parsedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateContentCategory.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysTemplateContentCategory = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesTemplateContentCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTemplateContentCategory = new TableInfo("TemplateContentCategory", _columnsTemplateContentCategory, _foreignKeysTemplateContentCategory, _indicesTemplateContentCategory);
                final TableInfo _existingTemplateContentCategory = TableInfo.read(connection, "TemplateContentCategory");
                if (!_infoTemplateContentCategory.equals(_existingTemplateContentCategory)) {
                    return new RoomOpenDelegate.ValidationResult(false, "TemplateContentCategory(com.dravoro.string_i18n.db.entity.TemplateContentCategory).\n"
                            + " Expected:\n" + _infoTemplateContentCategory + "\n"
                            + " Found:\n" + _existingTemplateContentCategory);
                }
                final Map<String, TableInfo.Column> _columnsStyle = new HashMap<String, TableInfo.Column>(7);
                _columnsStyle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Only color and link are nullable, matching the CREATE statement. id is flagged
                // not-null and primary key 1 because it is declared NOT NULL and PRIMARY KEY
                // there.
                _columnsStyle.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("keyLocaleCategory", new TableInfo.Column("keyLocaleCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected, which matches that Style's
                // keyLocaleCategory carries no REFERENCES clause.
                final Set<TableInfo.ForeignKey> _foreignKeysStyle = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesStyle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStyle = new TableInfo("Style", _columnsStyle, _foreignKeysStyle, _indicesStyle);
                final TableInfo _existingStyle = TableInfo.read(connection, "Style");
                if (!_infoStyle.equals(_existingStyle)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Style(com.dravoro.string_i18n.db.entity.Style).\n"
                            + " Expected:\n" + _infoStyle + "\n"
                            + " Found:\n" + _existingStyle);
                }
                // All three tables matched their expected form.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views; the tracker follows the three tables listed
        // by name.
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Template","TemplateContentCategory","Style");
    }

    @Override
    public void clearAllTables() {
        // Empties the three tables. The false flag tells Room no foreign keys are involved,
        // consistent with the schema.
        super.performClear(false, "Template","TemplateContentCategory","Style");
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Registers the converters StringResourceDao_Impl reports it needs, keyed by the DAO
        // interface.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StringResourceDao.class, StringResourceDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs exist for this database.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations: the list is empty whatever spec map Room passes in.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public StringResourceDao getStringResourceDao() {
        // Fast path without locking once the DAO exists. Inside the lock the null check is
        // repeated, so concurrent first callers end up sharing one StringResourceDao_Impl.
        if (_stringResourceDao != null) {
            return _stringResourceDao;
        } else {
            synchronized (this) {
                if (_stringResourceDao == null) {
                    _stringResourceDao = new StringResourceDao_Impl(this);
                }
                return _stringResourceDao;
            }
        }
    }
}
