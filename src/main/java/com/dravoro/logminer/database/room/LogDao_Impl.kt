package com.dravoro.logminer.database.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LogDao_Impl(
  __db: RoomDatabase,
) : LogDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLog: EntityInsertAdapter<Log>

  private val __deleteAdapterOfLog: EntityDeleteOrUpdateAdapter<Log>

  private val __updateAdapterOfLog: EntityDeleteOrUpdateAdapter<Log>
  init {
    this.__db = __db
    this.__insertAdapterOfLog = object : EntityInsertAdapter<Log>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Log` (`id`,`logType`,`uploadStatus`,`log_ver`,`log_upload_retry_times`,`time`,`level`,`message`,`req_id`,`uid`,`code_ver`,`tag`,`sys_info`,`app_ver`,`api_ver`,`sdk_ver`,`root`,`masked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Log) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.logType.toLong())
        statement.bindLong(3, entity.uploadStatus.toLong())
        statement.bindLong(4, entity.log_ver.toLong())
        statement.bindLong(5, entity.log_upload_retry_times.toLong())
        statement.bindLong(6, entity.time)
        statement.bindText(7, entity.level)
        statement.bindText(8, entity.message)
        statement.bindText(9, entity.req_id)
        statement.bindText(10, entity.uid)
        statement.bindText(11, entity.code_ver)
        statement.bindText(12, entity.tag)
        statement.bindText(13, entity.sys_info)
        statement.bindText(14, entity.app_ver)
        statement.bindText(15, entity.api_ver)
        statement.bindText(16, entity.sdk_ver)
        val _tmp: Int = if (entity.root) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        val _tmp_1: Int = if (entity.masked) 1 else 0
        statement.bindLong(18, _tmp_1.toLong())
      }
    }
    this.__deleteAdapterOfLog = object : EntityDeleteOrUpdateAdapter<Log>() {
      protected override fun createQuery(): String = "DELETE FROM `Log` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Log) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfLog = object : EntityDeleteOrUpdateAdapter<Log>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `Log` SET `id` = ?,`logType` = ?,`uploadStatus` = ?,`log_ver` = ?,`log_upload_retry_times` = ?,`time` = ?,`level` = ?,`message` = ?,`req_id` = ?,`uid` = ?,`code_ver` = ?,`tag` = ?,`sys_info` = ?,`app_ver` = ?,`api_ver` = ?,`sdk_ver` = ?,`root` = ?,`masked` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Log) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.logType.toLong())
        statement.bindLong(3, entity.uploadStatus.toLong())
        statement.bindLong(4, entity.log_ver.toLong())
        statement.bindLong(5, entity.log_upload_retry_times.toLong())
        statement.bindLong(6, entity.time)
        statement.bindText(7, entity.level)
        statement.bindText(8, entity.message)
        statement.bindText(9, entity.req_id)
        statement.bindText(10, entity.uid)
        statement.bindText(11, entity.code_ver)
        statement.bindText(12, entity.tag)
        statement.bindText(13, entity.sys_info)
        statement.bindText(14, entity.app_ver)
        statement.bindText(15, entity.api_ver)
        statement.bindText(16, entity.sdk_ver)
        val _tmp: Int = if (entity.root) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        val _tmp_1: Int = if (entity.masked) 1 else 0
        statement.bindLong(18, _tmp_1.toLong())
        statement.bindLong(19, entity.id)
      }
    }
  }

  public override fun insertLog(log: Log): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLog.insert(_connection, log)
  }

  public override fun deleteLogs(logs: List<Log>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfLog.handleMultiple(_connection, logs)
    }
  }

  public override fun updateLogs(logs: List<Log>) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfLog.handleMultiple(_connection, logs)
    }
  }

  public override fun getLogByLimitNum(limitNum: Int): List<Log> {
    val _sql: String = "SELECT * FROM Log where uploadStatus = 0 LIMIT ?;"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limitNum.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLogType: Int = getColumnIndexOrThrow(_stmt, "logType")
        val _columnIndexOfUploadStatus: Int = getColumnIndexOrThrow(_stmt, "uploadStatus")
        val _columnIndexOfLogVer: Int = getColumnIndexOrThrow(_stmt, "log_ver")
        val _columnIndexOfLogUploadRetryTimes: Int = getColumnIndexOrThrow(_stmt, "log_upload_retry_times")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfReqId: Int = getColumnIndexOrThrow(_stmt, "req_id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfCodeVer: Int = getColumnIndexOrThrow(_stmt, "code_ver")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfSysInfo: Int = getColumnIndexOrThrow(_stmt, "sys_info")
        val _columnIndexOfAppVer: Int = getColumnIndexOrThrow(_stmt, "app_ver")
        val _columnIndexOfApiVer: Int = getColumnIndexOrThrow(_stmt, "api_ver")
        val _columnIndexOfSdkVer: Int = getColumnIndexOrThrow(_stmt, "sdk_ver")
        val _columnIndexOfRoot: Int = getColumnIndexOrThrow(_stmt, "root")
        val _columnIndexOfMasked: Int = getColumnIndexOrThrow(_stmt, "masked")
        val _result: MutableList<Log> = mutableListOf()
        while (_stmt.step()) {
          val _item: Log
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpLogType: Int
          _tmpLogType = _stmt.getLong(_columnIndexOfLogType).toInt()
          val _tmpUploadStatus: Int
          _tmpUploadStatus = _stmt.getLong(_columnIndexOfUploadStatus).toInt()
          val _tmpLogVer: Int
          _tmpLogVer = _stmt.getLong(_columnIndexOfLogVer).toInt()
          val _tmpLogUploadRetryTimes: Int
          _tmpLogUploadRetryTimes = _stmt.getLong(_columnIndexOfLogUploadRetryTimes).toInt()
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpReqId: String
          _tmpReqId = _stmt.getText(_columnIndexOfReqId)
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpCodeVer: String
          _tmpCodeVer = _stmt.getText(_columnIndexOfCodeVer)
          val _tmpTag: String
          _tmpTag = _stmt.getText(_columnIndexOfTag)
          val _tmpSysInfo: String
          _tmpSysInfo = _stmt.getText(_columnIndexOfSysInfo)
          val _tmpAppVer: String
          _tmpAppVer = _stmt.getText(_columnIndexOfAppVer)
          val _tmpApiVer: String
          _tmpApiVer = _stmt.getText(_columnIndexOfApiVer)
          val _tmpSdkVer: String
          _tmpSdkVer = _stmt.getText(_columnIndexOfSdkVer)
          val _tmpRoot: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRoot).toInt()
          _tmpRoot = _tmp != 0
          val _tmpMasked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMasked).toInt()
          _tmpMasked = _tmp_1 != 0
          _item = Log(_tmpId,_tmpLogType,_tmpUploadStatus,_tmpLogVer,_tmpLogUploadRetryTimes,_tmpTime,_tmpLevel,_tmpMessage,_tmpReqId,_tmpUid,_tmpCodeVer,_tmpTag,_tmpSysInfo,_tmpAppVer,_tmpApiVer,_tmpSdkVer,_tmpRoot,_tmpMasked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
