/*
 * Contract for writing one LogInfo to durable storage.
 */
package com.dravoro.logminer.persistent

import com.dravoro.logminer.bean.LogInfo

interface IPersistenceStrategy {
    fun persistentLog(logInfo: LogInfo)
}
