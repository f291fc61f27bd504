/*
 * Maps one stored log row to its Room table.
 */
package com.dravoro.logminer.database.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert, and uploadStatus 0 marks rows that LogDao still
 * reads as pending. The SQL default "0" on masked gives false to rows that lack a value.
 */
@Entity
data class Log(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    var logType: Int = 0,
    var uploadStatus: Int = 0,
    var log_ver: Int = 0,
    var log_upload_retry_times: Int = 0,
    var time: Long = 0,
    var level: String = "I",
    var message: String = "",
    var req_id: String = "",
    var uid: String = "",
    var code_ver: String = "",
    var tag: String = "",
    var sys_info: String = "",
    var app_ver: String = "",
    var api_ver: String = "",
    var sdk_ver: String = "",
    var root: Boolean = false,
    @ColumnInfo(defaultValue = "0")
    var masked: Boolean = false
)
