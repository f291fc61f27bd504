/*
 * Drains log entries from an ILogCache and writes each one through DbPersistenceStrategy on one
 * dedicated worker thread. startPersistentLog submits an endless loop that polls the cache,
 * persists any entry it gets, then hands that entry back to the cache's pool.
 */
package com.dravoro.logminer.persistent

import com.dravoro.logminer.LogMinerThreadFactory
import com.dravoro.logminer.bean.LogInfo
import com.dravoro.logminer.cache.ILogCache
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PersistenceManager(private val logCache: ILogCache) {
    private val persistenceStrategy: IPersistenceStrategy = DbPersistenceStrategy()
    private var mExecutorService: ThreadPoolExecutor = ThreadPoolExecutor(
        1, 1, 0, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(1),
        LogMinerThreadFactory()
    )

    /**
     * The loop holds the single thread for good, so a second start waits in the one-slot queue and
     * any later submission is dropped silently by this handler.
     */
    init {
        // 当线程被阻止时执行的操作
        mExecutorService.rejectedExecutionHandler = RejectedExecutionHandler { _, _ -> } //策略，不做任何处理

    }

    fun startPersistentLog() {
        mExecutorService.execute {
            while (true) {
                try {
                    val logInfo = logCache.getLogFromCache()
                    if (logInfo != null) {
                        persistenceStrategy.persistentLog(logInfo)
                        // The entry is released only after a successful write; if persisting
                        // throws, it is not returned to the pool and the loop moves on.
                        logCache.releasePoolLogEntity(logInfo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
