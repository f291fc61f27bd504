/*
 * Defines a queue of log records plus a pool that recycles LogInfo objects.
 */
package com.dravoro.logminer.cache

import com.dravoro.logminer.bean.LogInfo

interface ILogCache {

    fun addLogIntoCache(logInfo: LogInfo)

    fun getLogFromCache(): LogInfo?

    fun obtainLogEntityFromPool(): LogInfo

    fun releasePoolLogEntity(logInfo: LogInfo)

}
