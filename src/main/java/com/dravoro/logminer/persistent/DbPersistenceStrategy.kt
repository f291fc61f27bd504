/*
 * Converts a LogInfo into a Room Log row and inserts it synchronously on the caller's thread. Null
 * text fields become empty strings, except level, which defaults to "I", and code_ver, which
 * defaults to "0". logType, time, root and masked are copied as given.
 */
package com.dravoro.logminer.persistent

import com.dravoro.logminer.bean.LogInfo
import com.dravoro.logminer.database.room.Log
import com.dravoro.logminer.database.room.LogDb

class DbPersistenceStrategy : IPersistenceStrategy {
    override fun persistentLog(logInfo: LogInfo) {
        val entity = Log(
            logType = logInfo.logType,
            level = logInfo.logLevel ?: "I",
            time = logInfo.logTime,
            message = logInfo.message ?: "",
            req_id = logInfo.requestId ?: "",
            uid = logInfo.globalId ?: "",
            code_ver = logInfo.code_ver ?: "0",
            tag = logInfo.logTag ?: "",
            sys_info = logInfo.sys_info ?: "",
            app_ver = logInfo.app_ver ?: "",
            api_ver = logInfo.api_ver ?: "",
            sdk_ver = logInfo.sdk_ver ?: "",
            root = logInfo.root,
            masked = logInfo.masked,
        )
        LogDb.instance.logDao.insertLog(entity)
    }
}
