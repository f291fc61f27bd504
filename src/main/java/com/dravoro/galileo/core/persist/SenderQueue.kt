package com.dravoro.galileo.core.persist

import com.dravoro.galileo.core.Galileo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A queue for managing log messages to be sent to a collector.
 *
 * This queue is responsible for loading log messages from persistent storage and sending them to the collector.
 * It also handles the core looping logic for checking for new logs and sending them to the collector.
 */
class SenderQueue(
    private val memoryCache: IMemoryCache<LogEntry>,
    private val diskCache: IDiskCache<LogEntry>,
    private val networkClient: INetworkClient,
    private val networkStrategy: NetworkStrategy<LogEntry>,
    private val uploadStrategy: UploadStrategy<LogEntry>,
    private val countThreshold: Int,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * A forced flush sends batches up to five times the normal size, e.g. 250 entries when
     * countThreshold is 50.
     */
    private val maxFlushCount = countThreshold * 5;
    private val loopInterval = 1000L;
    private var loopJob: Job? = null

    private val mutex = Mutex()
    private val loopingScope = CoroutineScope(dispatcher.limitedParallelism(1) + SupervisorJob())
    private val networkConcurrence = 3
    private val networkScope = CoroutineScope(dispatcher.limitedParallelism(networkConcurrence) + SupervisorJob())

    private val pendingCache = mutableSetOf<LogEntry>()
    /**
     * Runs on the single-threaded looping context, so preparation steps never overlap; only the
     * send itself moves to the network scope.
     */
    private suspend fun flush(force: Boolean = false): Unit = withContext(loopingScope.coroutineContext) {
        // upload in the network scope, remove when success
        try {
            val (url, logs) = prepareLogs(force) ?: return@withContext
            Galileo.logger().v("[SenderQueue] sending logs, size = ${logs.size}")

            uploadStrategy.notifyUpload()
            // The send is launched and not awaited, so up to networkConcurrence requests can be in
            // flight while the loop keeps preparing further batches.
            networkScope.launch {
                val sendResult = networkClient.sendLogsToUrl(url, logs)
                handleSendResult(logs, sendResult)
            }
        } catch (e: Exception) {
            // safe caught
            Galileo.logger().e("[SenderQueue] flush failed", e)
        }
    }

    private fun getLogsForSending(count: Int) : Pair<String, List<LogEntry>>? {
        // 获取第一个日志条目的目标URL
        val firstLog = memoryCache.firstOrNull() ?: return null
        // A batch only holds entries whose type maps to the same URL as the first entry, so each
        // request targets a single endpoint.
        val targetUrl = networkClient.getUrlForType(firstLog.type)

        // 获取一批目标URL相同的日志条目
        val logs = memoryCache.where(count) { log ->
            // 获取其目标URL是否与第一个日志条目匹配。
            networkClient.getUrlForType(log.type) == targetUrl
        }

        return Pair(targetUrl, logs)
    }

    private suspend fun handleSendResult(logs: List<LogEntry>, sendResult: Result<Boolean>) {
        try {
            mutex.withLock {
                // Entries leave the pending set whatever the result: on failure they go back to
                // memory for a later retry, on success they are deleted from disk.
                pendingCache.removeAll(logs.toSet())

                if (sendResult.isFailure) {
                    memoryCache.addAll(logs)
                    Galileo.logger().w("[SenderQueue] send failed, reloading logs")
                } else {
                    diskCache.delete(logs)
                    Galileo.logger().v("[SenderQueue] send success, remove from disk cache")
                }
            }
        } catch (e: Exception) {
            // safe caught
            Galileo.logger().e("[SenderQueue] failed to handle send result", e)
        }
    }

    private suspend fun loadFromDiskIfNeeded() {
        // 如果内存缓存为空，则从磁盘加载日志
        if (!memoryCache.isEmpty()) return

        // Loads enough to fill every network slot twice, e.g. with a countThreshold of 50 and 3
        // slots, up to 300 entries are read.
        val threshold =  (networkConcurrence * 2 * countThreshold)
        val startTime = System.currentTimeMillis()
        // Entries already handed to the network scope are still on disk until their send succeeds,
        // so they are subtracted here; without this a reload could send the same entries twice
        // while a request is in flight.
        val logs = diskCache.take(threshold).minus(pendingCache)
        val endTime = System.currentTimeMillis()

        memoryCache.addAll(logs)
        if (logs.isNotEmpty()) {
            Galileo.logger().v("[SenderQueue] loaded ${logs.size} logs from disk in ${endTime - startTime} ms")
        }
    }

    /**
     * Prepares a list of logs for sending.
     *
     * This function loads logs from disk if needed, retrieves a list of logs to be sent,
     * and adds them to the pending cache.
     *
     * @return A pair containing the target URL and a list of log entries to be sent.
     */
    private suspend fun prepareLogs(force: Boolean = false) : Pair<String, List<LogEntry>>? {
        mutex.withLock {
            if (!networkStrategy.shouldUpload()) return null
            loadFromDiskIfNeeded()

            val logs = getLogsForSending(if (force) maxFlushCount else countThreshold)
            // A forced flush bypasses the upload strategy's batch check but still obeys the
            // network strategy checked above.
            if (logs == null || (!force && !uploadStrategy.shouldUpload(logs.second))) {
                return null
            }

            // Moved from memory into pending under the lock so that neither the next loop pass nor
            // a disk reload picks up the same entries.
            pendingCache.addAll(logs.second)
            memoryCache.delete(logs.second)

            return logs
        }
    }

    /**
     * Adds a log entry to the queue.
     *
     * If the queue is already processing, the log entry will be added to the memory cache as well.
     *
     * @param log The log entry to add.
     */
    fun addLog(log: LogEntry) {
        loopingScope.launch {
            try {
                mutex.withLock {
                    // Every entry is written to disk first; the memory copy is only an
                    // optimisation and may be skipped, since later disk reloads recover the entry.
                    diskCache.add(log)

                    // 仅在允许上传、内存缓存未满且上传循环处于活动状态时才将新日志添加到内存中
                    val inMem = networkStrategy.shouldUpload() && !memoryCache.isFull() && loopJob?.isActive == true
                    if (inMem) {
                        memoryCache.add(log)
                    }

                    Galileo.logger().v("[SenderQueue] log added, log unique id = ${log.uniqueId}")
                }
            } catch (e: Exception) {
                // 安全捕获异常
                Galileo.logger().e("[SenderQueue] failed to add log", e)
            }
        }
    }

    /**
     * Force flushes the queue.
     */
    fun forceFlush() {
        Galileo.logger().d("[SenderQueue] force flush started")

        loopingScope.launch {
            try {
                delay(10)
                val maxAttempts = 5
                var totalAttempts = 0

                // Bounded to five passes so a forced flush stops even if new logs keep arriving.
                for (attempt in 1..maxAttempts) {
                    // 确保从磁盘缓存加载日志，并检查内存缓存中是否有更多要刷新的日志
                    val shouldContinue = mutex.withLock {
                        loadFromDiskIfNeeded()
                        !memoryCache.isEmpty()
                    }

                    if (!shouldContinue) {
                        Galileo.logger().d("[SenderQueue] no more logs to flush")
                        break
                    }

                    flush(true)
                    // Yields briefly between passes so sends and result handling can progress
                    // before memory is checked again.
                    delay(10)
                    totalAttempts = attempt
                }

                Galileo.logger().d("[SenderQueue] force flush completed after $totalAttempts attempts")
            } catch (e: Exception) {
                Galileo.logger().e("[SenderQueue] force flush error", e)
            }
        }
    }

    fun startUpload() {
        Galileo.logger().i("[SenderQueue] start upload")

        // Cancels any earlier loop so that only one loop job runs at a time.
        stopUpload()
        loopJob = loopingScope.launch {
            while (isActive) {
                try {
                    flush()
                    delay(loopInterval)
                } catch (e: Exception) {
                    // 安全捕获异常
                    e.let {
                        // Cancellation is caught and logged, and the while condition then sees the
                        // inactive job and ends the loop.
                        if (it is CancellationException) {
                            // ignore cancellation
                            Galileo.logger().i("[SenderQueue] flush loop canceled.")
                        } else {
                            Galileo.logger().e("[SenderQueue] flush loop error", it)
                        }
                    }
                }
            }
        }
    }

    fun stopUpload() {
        loopJob?.cancel();
        loopJob = null
    }
}
