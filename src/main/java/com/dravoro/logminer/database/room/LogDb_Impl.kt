package com.dravoro.logminer.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.Lazy
import kotlin.String
import kotlin.Suppress
import kotlin.collections.List
import kotlin.collections.Map
import kotlin.collections.MutableList
import kotlin.collections.MutableMap
import kotlin.collections.MutableSet
import kotlin.collections.Set
import kotlin.collections.mutableListOf
import kotlin.collections.mutableMapOf
import kotlin.collections.mutableSetOf
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LogDb_Impl : LogDb() {
  private val _logDao: Lazy<LogDao> = lazy {
    LogDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "6add48741f667158a08f513f1b7979b5", "778b73bfe8a11a38d4ac6bb2ad66ad7f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logType` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `log_ver` INTEGER NOT NULL, `log_upload_retry_times` INTEGER NOT NULL, `time` INTEGER NOT NULL, `level` TEXT NOT NULL, `message` TEXT NOT NULL, `req_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `code_ver` TEXT NOT NULL, `tag` TEXT NOT NULL, `sys_info` TEXT NOT NULL, `app_ver` TEXT NOT NULL, `api_ver` TEXT NOT NULL, `sdk_ver` TEXT NOT NULL, `root` INTEGER NOT NULL, `masked` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6add48741f667158a08f513f1b7979b5')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Log`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("logType", TableInfo.Column("logType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("uploadStatus", TableInfo.Column("uploadStatus", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("log_ver", TableInfo.Column("log_ver", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("log_upload_retry_times", TableInfo.Column("log_upload_retry_times", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("level", TableInfo.Column("level", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("req_id", TableInfo.Column("req_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("code_ver", TableInfo.Column("code_ver", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("tag", TableInfo.Column("tag", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("sys_info", TableInfo.Column("sys_info", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("app_ver", TableInfo.Column("app_ver", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("api_ver", TableInfo.Column("api_ver", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("sdk_ver", TableInfo.Column("sdk_ver", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("root", TableInfo.Column("root", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("masked", TableInfo.Column("masked", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLog: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLog: TableInfo = TableInfo("Log", _columnsLog, _foreignKeysLog, _indicesLog)
        val _existingLog: TableInfo = read(connection, "Log")
        if (!_infoLog.equals(_existingLog)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Log(com.dravoro.logminer.database.room.Log).
              | Expected:
              |""".trimMargin() + _infoLog + """
              |
              | Found:
              |""".trimMargin() + _existingLog)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Log")
  }

  public override fun clearAllTables() {
    super.performClear(true, "Log")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LogDao::class, LogDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // From1To2Migration has no @ProvidedAutoMigrationSpec: it is made here, not asked of the builder
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(LogDb_AutoMigration_1_2_Impl(LogDb.From1To2Migration()))
    _autoMigrations.add(LogDb_AutoMigration_2_3_Impl())
    return _autoMigrations
  }

  public override val logDao: LogDao
    get() = _logDao.value
}
