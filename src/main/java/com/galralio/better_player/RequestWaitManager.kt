/*
 * Keeps per-key queues of pending data requests that wait for a cache file, then completes or
 * fails them. Each request is stored with its creation time in a shared concurrent map of
 * copy-on-write lists, keyed by its cache key or by its URL when that is null. Callers add
 * requests and then report progress. checkAndProcessReadyRequests releases requests whose range
 * already fits in the bytes on disk, or all of them once the file counts as cached.
 * notifyFileCompleted releases the whole queue, while notifyFileDownloadFailed and
 * cancelAllWaitingRequests fail it. Requests older than 60 seconds are failed with a timeout
 * whenever a new request is added for the same key.
 */
package com.galralio.better_player

import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 请求等待管理器
 * 负责管理等待的 HTTP 请求
 * 单一职责：等待请求的管理和通知
 *
 * 特性：支持部分数据就绪时的 Range 请求处理
 */
object RequestWaitManager {
    private const val TAG = "BetterPlayer_RequestWaitManager"

    // 每个缓存文件对应的等待请求队列
    private val waitingRequests = ConcurrentHashMap<String, CopyOnWriteArrayList<WaitingRequest>>()

    /**
     * 清理过期的等待请求（超过 60 秒）
     */
    private fun cleanupExpiredRequests(key: String) {
        // Runs after each addWaitingRequest; a missing queue means nothing is pending for this
        // key.
        val queue = waitingRequests[key] ?: return
        val now = System.currentTimeMillis()
        // The filter removes each request older than 60000 ms while collecting it, and keeps it
        // only if this call's remove succeeded, so a request another path already took out is not
        // failed here. Example: a timestamp 61000 ms in the past gives 61000 > 60000, so the
        // request is removed and gets the timeout error below.
        val expiredRequests = queue.filter { now - it.timestamp > 60000 && queue.remove(it) }
        
        if (expiredRequests.isNotEmpty()) {
            Log.d(TAG, "Cleaned up ${expiredRequests.size} expired requests for $key")
            
            // 通知这些过期请求失败
            expiredRequests.forEach { request ->
                request.errorCallback(IOException("Request timeout"))
            }
        }
        
        if (queue.isEmpty()) {
            // computeIfPresent drops the map entry only if the list is still empty inside the
            // atomic update, so a request added by another thread between the isEmpty check and
            // this call keeps its queue.
            waitingRequests.computeIfPresent(key) { _, current -> if (current.isEmpty()) null else current }
        }
    }

    /**
     * 等待请求的数据类
     */
    data class WaitingRequest(
        val dataSpec: DataSpec,
        val url: String,
        val cacheKey: String?,
        val callback: (Long) -> Unit,
        val errorCallback: (Exception) -> Unit,
        val timestamp: Long = System.currentTimeMillis()
    )

    /**
     * 添加等待的请求
     * @param dataSpec HTTP 请求规格
     * @param url URL（用于生成缓存键）
     * @param cacheKey 缓存键
     * @param callback 完成回调
     * @param errorCallback 错误回调
     */
    fun addWaitingRequest(
        dataSpec: DataSpec,
        url: String,
        cacheKey: String?,
        callback: (Long) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        /**
         * All six public methods derive the key the same way, so later notifications reach the
         * queue built here.
         */
        val key = generateKey(url, cacheKey)
        val request = WaitingRequest(dataSpec, url, cacheKey, callback, errorCallback)
        
        /**
         * compute creates the list and appends in one atomic step, so two first requests for a key
         * cannot each install their own list and lose one.
         */
        waitingRequests.compute(key) { _, existing ->
            (existing ?: CopyOnWriteArrayList()).apply { add(request) }
        }
        
        val queueSize = waitingRequests[key]?.size
        Log.d(TAG, "Added waiting request for $key, queue size: $queueSize")
        
        // 清理过期的等待请求
        cleanupExpiredRequests(key)
    }

    /**
     * 取消所有等待请求
     * @param url URL
     * @param cacheKey 缓存键
     */
    fun cancelAllWaitingRequests(url: String, cacheKey: String?) {
        val key = generateKey(url, cacheKey)
        // The queue is taken out of the map first, so requests added afterwards go to a new queue
        // and are not cancelled by this call.
        val queue = waitingRequests.remove(key)
        
        if (queue != null) {
            Log.d(TAG, "Cancelling ${queue.size} waiting requests for $key")
            queue.forEach { request ->
                if (queue.remove(request)) {
                    // Only a request this loop removed gets the cancel error; one already removed
                    // elsewhere is skipped.
                    request.errorCallback(IOException("Request cancelled"))
                }
            }
        }
    }

    /**
     * 检查并处理等待的请求
     * 当部分数据就绪时，处理对已就绪数据段的 Range 请求
     * @param url URL
     * @param cacheKey 缓存键
     */
    fun checkAndProcessReadyRequests(url: String, cacheKey: String?, fileCacheManager: FileCacheManager) {
        val key = generateKey(url, cacheKey)
        val queue = waitingRequests[key] ?: return
        
        if (queue.isEmpty()) return
        
        Log.d(TAG, "Checking ${queue.size} waiting requests for $key")
        
        // 文件完全缓存，处理所有等待的请求
        if (fileCacheManager.isFileCached(url, cacheKey)) {
            Log.d(TAG, "File is now cached, processing all waiting requests for $key")
            // A fully cached file releases the whole queue regardless of each request's range.
            processAllWaitingRequests(key, fileCacheManager)
            return
        }
        
        // 文件部分可用，检查是否有请求的范围现在可以满足
        val cacheFile = fileCacheManager.cacheFilePath(url, cacheKey)
        // If nothing is on disk yet, no request is released; they stay queued until a later check,
        // completion, failure, cancel or expiry.
        if (cacheFile.exists()) {
            // The on-disk length is taken as the count of bytes ready from offset 0.
            val availableFileSize = cacheFile.length()
            processPartiallyReadyRequests(key, availableFileSize, fileCacheManager)
        }
    }

    /**
     * 处理所有等待的请求（完整文件就绪时）
     */
    private fun processAllWaitingRequests(key: String, fileCacheManager: FileCacheManager) {
        // Removing the queue first means requests added during the loop start a new queue and wait
        // for the next notification.
        val queue = waitingRequests.remove(key) ?: return
        
        queue.forEach { request ->
            try {
                // If the cache check or the callback itself throws, errorCallback gets the
                // exception and the loop continues with the remaining requests.
                val bytesRead = openFromCacheForRequest(request, fileCacheManager)
                request.callback(bytesRead)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to process waiting request", e)
                request.errorCallback(e)
            }
        }
    }

    /**
     * 处理部分就绪的请求（Range 请求支持）
     * 只处理请求范围已在可用缓存内的请求
     */
    private fun processPartiallyReadyRequests(
        key: String, 
        availableFileSize: Long, 
        fileCacheManager: FileCacheManager
    ) {
        val queue = waitingRequests[key] ?: return
        val readyRequests = mutableListOf<WaitingRequest>()
        
        queue.forEach { request ->
            val requestEnd = if (request.dataSpec.length == C.LENGTH_UNSET.toLong()) {
                // An unset length means read to the end, so the end is treated as unbounded.
                Long.MAX_VALUE
            } else {
                // The end is exclusive: position 1000 with length 500 ends at 1500.
                request.dataSpec.position + request.dataSpec.length
            }
            
            // 检查请求的范围是否在可用缓存内
            if (request.dataSpec.position < availableFileSize) {
                // With 2000 bytes available: pos 1000 len 500 is ready (1500 ≤ 2000); pos 1500 len
                // 1000 waits (2500 > 2000); pos 1000 with unset length is ready; pos 2000 waits
                // because it does not start before 2000.
                if (requestEnd <= availableFileSize || request.dataSpec.length == C.LENGTH_UNSET.toLong()) {
                    readyRequests.add(request)
                    Log.d(TAG, "Request ready: pos=${request.dataSpec.position}, len=${request.dataSpec.length}, available=$availableFileSize")
                }
            }
        }
        
        if (readyRequests.isNotEmpty()) {
            Log.d(TAG, "Processing ${readyRequests.size}/${queue.size} partially ready requests for $key (available: ${availableFileSize/1024}KB)")
            readyRequests.forEach { request ->
                if (!queue.remove(request)) return@forEach
                // Reached only if this call removed the request from the queue, so a request taken
                // by another path meanwhile is skipped.
                try {
                    val bytesRead = openFromCacheForRequest(request, fileCacheManager)
                    request.callback(bytesRead)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to process partially ready request", e)
                    request.errorCallback(e)
                }
            }
        }
    }

    /**
     * 为等待的请求从缓存打开
     */
    private fun openFromCacheForRequest(
        request: WaitingRequest,
        fileCacheManager: FileCacheManager
    ): Long {
        // 简化的实现：验证文件存在
        val cacheFile = fileCacheManager.cacheFilePath(request.url, request.cacheKey)
        // Throws when the file is missing or has zero length; both callers pass the exception to
        // the request's errorCallback.
        if (!cacheFile.exists() || cacheFile.length() <= 0) {
            throw IOException("Cache file not available for request")
        }
        
        // 返回一个占位符大小（长度未知）
        return C.LENGTH_UNSET.toLong()
    }

    /**
     * 获取等待队列大小
     */
    fun getWaitingQueueSize(url: String, cacheKey: String?): Int {
        val key = generateKey(url, cacheKey)
        // Returns 0 when no queue exists for the key.
        return waitingRequests[key]?.size ?: 0
    }

    /**
     * 文件下载完成时，通知等待的请求
     * @param url URL
     * @param cacheKey 缓存键
     */
    fun notifyFileCompleted(url: String, cacheKey: String?, fileCacheManager: FileCacheManager) {
        val key = generateKey(url, cacheKey)
        Log.d(TAG, "File completed notification for $key")
        // Uses the same release path as a fully cached file in checkAndProcessReadyRequests; each
        // callback receives the value returned by openFromCacheForRequest.
        processAllWaitingRequests(key, fileCacheManager)
    }

    /**
     * 文件下载失败时，通知等待的请求
     * @param url URL
     * @param cacheKey 缓存键
     * @param error 错误信息
     */
    fun notifyFileDownloadFailed(url: String, cacheKey: String?, error: Exception) {
        val key = generateKey(url, cacheKey)
        // The whole queue is removed, so every request in it receives the same error object.
        val queue = waitingRequests.remove(key)
        
        if (queue != null) {
            Log.w(TAG, "File download failed for $key, notifying ${queue.size} waiting requests")
            queue.forEach { request ->
                try {
                    // Each callback is wrapped so one that throws does not stop the others from
                    // being notified.
                    request.errorCallback(error)
                } catch (e: Exception) {
                    Log.e(TAG, "Error in request error callback", e)
                }
            }
        }
    }

    /**
     * 生成队列键：优先使用缓存键，否则使用 URL
     */
    private fun generateKey(url: String, cacheKey: String?): String {
        // Any non-null cacheKey is used as-is and only null falls back to the URL, so the same URL
        // with and without a cache key uses two separate queues.
        return cacheKey ?: url
    }
}
