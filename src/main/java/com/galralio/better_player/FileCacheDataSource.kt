/*
 * Serves media bytes to ExoPlayer from a local cache file when fileCacheManager reports the URL as
 * cached, and otherwise from the network, with at most one cache-filling download per URL and key.
 * open picks a source and sets per-request state. read pulls from that source and, for a non-range
 * request that won the download mark, copies each byte into the cache file. close settles
 * completion and resets state so the instance can be reopened. Range requests that miss the cache
 * block on a latch registered with RequestWaitManager while another instance or a background
 * thread started here fills the file.
 */
package com.galralio.better_player

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * File cache data source with an event-driven waiting mechanism.
 * Supports complete file caching, range requests, and concurrent waiting coordination.
 */
internal class FileCacheDataSource(
    private val context: Context,
    private val fileCacheManager: FileCacheManager,
    private val upstreamDataSource: DataSource,
    private val factoryId: Int, // Factory ID for debugging
    private val cacheKey: String?,
) : DataSource {

    /**
     * Holds only the log tag shared by all instances.
     */
    companion object {
        private const val TAG = "BetterPlayer_FileCacheDataSource"
    }

    /**
     * Taken once at construction from the shared counter on FileCacheDataSourceFactory; it tags
     * every log line, and close logs CacheMetrics whenever it is a multiple of 100.
     */
    private val instanceId: Int = nextInstanceId()

    // Current state
    private var currentDataSource: DataSource? = null
    /**
     * Kept so a failed cache read can delete the file for the originally requested URI rather than
     * the local file URI.
     */
    private var currentSpec: DataSpec? = null
    /**
     * True after openFromCache; read only tees data into the cache file while this is false.
     */
    private var isReadingFromCache = false
    /**
     * Counts only bytes written to the cache file during read, so it stays 0 for cache reads and
     * for network reads that are not being cached.
     */
    private var totalBytesRead = 0L
    /**
     * Length returned by upstream open; any value of 0 or below disables the completion checks in
     * read, markFileAsCompleted and handleCacheCompletion.
     */
    private var expectedContentLength = 0L
    /**
     * Set by open and cleared by cleanup; the completion helpers do nothing while it is null.
     */
    private var currentUrl: String? = null
    
    // Concurrent caching support
    private var cacheFileOutputStream: FileOutputStream? = null
    /**
     * True only while this instance owns the download, the request is not a range request and the
     * cache stream opened; cleanupCache turns it off so later reads stop writing.
     */
    private var shouldCacheData = false
    /**
     * A request starting past byte 0 or with a bounded length counts as a range request and is
     * never teed into the cache file.
     */
    private var isRangeRequest = false
    /**
     * Set only when open itself won markFileDownloadStarted; cleanup then releases the mark.
     * Downloads started by startCompleteDownloadAndWait are released by the background thread
     * instead.
     */
    private var ownsDownload = false
    
    // Retry mechanism
    private var retryCount = 0
    /**
     * Retries after the first attempt, so a background download runs at most three times.
     */
    private val maxRetries = 2
    /**
     * Multiplied by the attempt number: the first retry waits 1000 ms and the second 2000 ms.
     */
    private val retryDelayMs = 1000L
    /**
     * Read and written by shouldRetry on the background download thread; reset to 0 before each
     * retry.
     */
    private var lastFailureTime = 0L

    /**
     * Locks the factory class so concurrent constructions get distinct ids; the counter is
     * incremented first, so ids start at one above its previous value.
     */
    private fun nextInstanceId(): Int = synchronized(FileCacheDataSourceFactory::class.java) {
        FileCacheDataSourceFactory.instanceCounter++
        FileCacheDataSourceFactory.instanceCounter
    }

    /**
     * Listeners go only to the upstream source, so reads from the cache file or the background
     * download source are not reported to them.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        upstreamDataSource.addTransferListener(transferListener)
    }

    /**
     * Resets per-request state first because instances are reused after close. It then tries, in
     * order, a full cache hit, the range path, and the complete-file path. Only that last path can
     * make this instance the cache writer.
     */
    override fun open(dataSpec: DataSpec): Long {
        val url = dataSpec.uri.toString()
        currentSpec = dataSpec
        currentUrl = url
        // Reset here so progress and completion checks never see counts left over from an earlier
        // request on this instance.
        totalBytesRead = 0L
        expectedContentLength = 0L
        
        // Determine if this is a range request
        isRangeRequest = dataSpec.position > 0 || dataSpec.length != -1L
        
        // Record metrics
        CacheMetrics.recordRegularRequest()
        
        // The URL is shortened to its last 30 characters for logging only.
        if (isRangeRequest) {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📍 Range request - ${url.takeLast(30)}...")
        } else {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📄 Complete file - ${url.takeLast(30)}...")
        }
        
        // Check if file exists in cache
        if (fileCacheManager.isFileCached(url, cacheKey)) {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✓ File is already cached, reading from cache")
            CacheMetrics.recordCacheHit()
            return openFromCache(dataSpec, url)
        }
        
        // For range requests, check if we can serve from complete file download
        if (isRangeRequest) {
            // Range requests never tee into the cache file, because it must be written from byte
            // 0; they are served from cache, by waiting, or by a background full download.
            return handleRangeRequest(dataSpec, url)
        }
        
        // For complete file requests
        if (fileCacheManager.isFileDownloading(url, cacheKey) || !fileCacheManager.markFileDownloadStarted(url, cacheKey)) {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 🌐 File downloading by another instance - reading from network")
            return openFromNetwork(dataSpec, url, false)
        }
        
        // Start new download and cache
        Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 💾 Starting new download and cache for complete file")
        // Set before the network open, so cleanup still releases the download mark if the open
        // below throws and close is later called.
        ownsDownload = true
        return openFromNetwork(dataSpec, url, true)
    }
    
    /**
     * Serves a range from the partially written file only when the file already covers it;
     * otherwise it waits for a download in progress or starts one.
     */
    private fun handleRangeRequest(dataSpec: DataSpec, url: String): Long {
        val cacheFile = fileCacheManager.cacheFilePath(url, cacheKey)
        
        // Even for range requests, if a file download is in progress,
        // wait for the complete file to finish instead of serving partial data
        if (fileCacheManager.isFileDownloading(url, cacheKey)) {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ⏳ Range request waiting for ongoing download")
            return waitForDataAsynchronously(dataSpec, url)
        }
        
        // If cache file has data, serve the range when it is covered
        if (cacheFile.exists() && cacheFile.length() > 0) {
            val fileLength = cacheFile.length()
            val requestStart = dataSpec.position
            val requestEnd = if (dataSpec.length == -1L) {
                Long.MAX_VALUE
            } else {
                dataSpec.position + dataSpec.length
            }
            
            // Check if requested range is available in cache
            if (requestStart < fileLength && requestEnd <= fileLength) {
                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✓ Range request can be served from partial cache")
                CacheMetrics.recordCacheHit()
                return openFromCache(dataSpec, url)
            }

            // Cache doesn't have enough data, start complete file download
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 🚀 Range request needs more data, starting complete download")
            // This path may start a new full download even though some cached bytes exist; the
            // background thread deletes the existing file before writing.
            return startCompleteDownloadAndWait(dataSpec, url)
        }
        
        // No cached data yet, start complete file download
        Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 🚀 Range request starting complete download from scratch")
        return startCompleteDownloadAndWait(dataSpec, url)
    }

    /**
     * The cache file must exist and be non-empty; otherwise this throws IOException. A file that
     * fails to open is deleted before the error is rethrown.
     */
    private fun openFromCache(dataSpec: DataSpec, url: String): Long {
        val cacheFile = fileCacheManager.cacheFilePath(url, cacheKey)
        
        // Double-check file existence and readability
        if (!cacheFile.exists() || cacheFile.length() == 0L) {
            Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] Cache file missing or empty during open: ${cacheFile.path}")
            throw IOException("Cache file not available")
        }
        
        // A fresh FileDataSource is created per open, and the DataSpec keeps the caller's
        // position, length and key with only the URI replaced by the local file.
        val fileDataSource = FileDataSource()
        val localDataSpec = dataSpec.buildUpon()
            .setUri(Uri.fromFile(cacheFile))
            .build()
        
        // Set before the open attempt so that read and close act on the file source even if that
        // attempt later fails.
        currentDataSource = fileDataSource
        isReadingFromCache = true
        
        // Update file access time for cache management
        fileCacheManager.updateFileAccessTime(url, cacheKey)
        
        return try {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] Opening cache file: ${cacheFile.absolutePath}, size: ${cacheFile.length()}, position: ${dataSpec.position}, length: ${dataSpec.length}")
            val bytesOpened = fileDataSource.open(localDataSpec)
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✓ Reading from cache: ${bytesOpened/1024}KB")
            bytesOpened
        } catch (e: Exception) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to open cache file: ${cacheFile.length()/1024}KB, readable: ${cacheFile.canRead()}")
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] DataSpec details - URI: ${dataSpec.uri}, Position: ${dataSpec.position}, Length: ${dataSpec.length}, Key: ${dataSpec.key}")
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Cache file error: ${e.javaClass.simpleName}: ${e.message}", e)
            // Delete corrupted cache file
            fileCacheManager.deleteIncompleteFile(url, cacheKey)
            // Rethrown as IOException, so callers that catch IOException see one error type here
            // whatever the underlying failure was.
            throw IOException("Cache file corrupted, deleted and will retry: ${e.message}", e)
        }
    }

    /**
     * Makes upstreamDataSource the current source. When shouldCache is true and the request is not
     * a range, it also opens a cache file stream for read to tee into.
     */
    private fun openFromNetwork(dataSpec: DataSpec, url: String, shouldCache: Boolean): Long {
        currentDataSource = upstreamDataSource
        isReadingFromCache = false
        
        // Setup concurrent caching if needed
        shouldCacheData = shouldCache && !isRangeRequest
        
        Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] Opening network connection, shouldCache: $shouldCacheData")
        
        // Initialize cache file stream for concurrent caching
        if (shouldCacheData) {
            val cacheFile = fileCacheManager.cacheFilePath(url, cacheKey)
            cacheFile.parentFile?.mkdirs()
            
            try {
                // Creating the FileOutputStream truncates any existing cache file, so the owner
                // always writes from byte 0. If this fails, playback continues uncached.
                cacheFileOutputStream = FileOutputStream(cacheFile)
                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 💾 Cache file stream initialized: ${cacheFile.path}")
            } catch (e: Exception) {
                Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to initialize cache file stream: ${e.message}")
                shouldCacheData = false
            }
        }
        
        return try {
            val bytesOpened = upstreamDataSource.open(dataSpec)
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✓ Network connection opened: ${bytesOpened/1024}KB")
            // Stored so read and close can tell when every byte has reached the cache file.
            expectedContentLength = bytesOpened
            bytesOpened
        } catch (e: Exception) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to open network connection: ${e.message}", e)
            // Cleanup cache stream on failure
            cacheFileOutputStream?.close()
            cacheFileOutputStream = null
            shouldCacheData = false
            throw e
        }
    }
    
    /**
     * Called from close when caching was still active, meaning read never saw the full length. An
     * exact size match marks the file complete and wakes waiters. Any other size deletes the file
     * and fails the waiters. With an unknown length, it returns without notifying anyone.
     */
    private fun handleCacheCompletion() {
        if (currentUrl == null || expectedContentLength <= 0) return
        
        try {
            val cacheFile = fileCacheManager.cacheFilePath(currentUrl!!, cacheKey)
            val actualFileSize = cacheFile.length()
            // Example: expected 10,485,760 bytes and a file of 10,485,760 is complete. If the
            // player closed after 4 MB, the file is deleted and waiters get the failure.
            val isComplete = actualFileSize == expectedContentLength && expectedContentLength > 0
            
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📊 Download: ${totalBytesRead/1024/1024}MB read, ${actualFileSize/1024/1024}MB file, ${expectedContentLength/1024/1024}MB expected, complete: $isComplete")
            
            if (isComplete) {
                // Mark file as completed only if download is truly complete
                fileCacheManager.markFileAsCompleted(currentUrl!!, cacheKey, expectedContentLength)
                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✅ Cache completed: ${actualFileSize/1024/1024}MB")
                // Notify waiting requests that file is complete
                RequestWaitManager.notifyFileCompleted(currentUrl!!, cacheKey, fileCacheManager)
            } else {
                // Download is incomplete
                Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] ❌ File download incomplete or no Content-Length, not marking as cached: ${currentUrl!!.takeLast(50)}... (size: $actualFileSize bytes, expected: $expectedContentLength bytes)")
                // Delete incomplete file and notify waiting requests
                fileCacheManager.deleteIncompleteFile(currentUrl!!, cacheKey)
                RequestWaitManager.notifyFileDownloadFailed(currentUrl!!, cacheKey, IOException("Download incomplete"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to handle cache completion: ${e.message}", e)
        }
    }
    
    /**
     * If another instance holds the download mark, this only waits. Otherwise it owns the mark,
     * hands the download to a new thread, and waits on the same latch path as everyone else.
     */
    private fun startCompleteDownloadAndWait(dataSpec: DataSpec, url: String): Long {
        // Atomically try to mark file download as started
        if (!fileCacheManager.markFileDownloadStarted(url, cacheKey)) {
            // Another instance already started downloading
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 🔄 Another instance downloading, waiting...")
            return waitForDataAsynchronously(dataSpec, url)
        }
        
        // Start complete file download in background
        Thread {
            downloadCompleteFileInBackground(url)
        }.start()

        // Wait for the requested range to become available (still needed for range requests)
        return waitForDataAsynchronously(dataSpec, url)
    }
    
    /**
     * Blocks the calling thread until RequestWaitManager calls back, errors or the timeout passes.
     * Any exception inside, including one from the timeout fallbacks, ends in one more uncached
     * openFromNetwork, and that call's failure reaches the caller.
     */
    private fun waitForDataAsynchronously(dataSpec: DataSpec, url: String): Long {
        return try {
            // A latch of one lets whichever callback fires first release the wait; its countDown
            // also makes the result and exception written in the callback visible to this thread
            // after await returns.
            val latch = CountDownLatch(1)
            var result: Long = -1
            var exception: Exception? = null
            
            // Add to waiting queue
            RequestWaitManager.addWaitingRequest(
                dataSpec = dataSpec,
                url = url,
                cacheKey = cacheKey,
                callback = { availableBytes ->
                    result = availableBytes
                    latch.countDown()
                },
                errorCallback = { error ->
                    exception = error
                    latch.countDown()
                }
            )
            
            // Dynamic timeout based on expected file size - larger files get more time
            val cacheFile = fileCacheManager.cacheFilePath(url, cacheKey)
            val currentFileSize = if (cacheFile.exists()) cacheFile.length() else 0L
            
            // Estimate timeout based on typical download scenarios
            // For videos/media: assume at least 30MB for minimum timeout calculation
            val estimatedMinSize = if (currentFileSize > 0) currentFileSize * 4 else 30 * 1024 * 1024L
            
            // Timeout progressive: base 60s + 60s per 10MB, clamped to 60-300s, then network adjustment
            val baseTimeout = 60
            val additionalTimeoutPer10MB = 60
            // Example: an empty file gives 30 MB, which is 3 steps of 10 MB, so the timeout is 60
            // + 3 × 60 = 240 s. A 5 MB file gives 20 MB and 180 s. A 20 MB file gives 80 MB and
            // 540 s, clamped below to 300 s.
            val timeoutSeconds = baseTimeout + (estimatedMinSize / (10 * 1024 * 1024)).toInt() * additionalTimeoutPer10MB
            
            // Adjust timeout for the current network type
            val adjustedTimeout = adjustTimeoutForNetwork(timeoutSeconds.coerceAtLeast(60).coerceAtMost(300))
            
            // Queried again only to label the log line; adjustTimeoutForNetwork did its own
            // lookup, so the two can disagree if connectivity changes in between.
            val networkType = getNetworkType()
            val networkName = when(networkType) {
                0 -> "NO_NETWORK"
                1 -> "MOBILE"
                2 -> "WIFI"
                else -> "UNKNOWN"
            }
            
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ⏳ Waiting for range data - Current: ${currentFileSize/1024}KB, Estimated: ${estimatedMinSize/1024/1024}MB, Network: $networkName, Timeout: ${adjustedTimeout}s")
            
            // Wait for the download; on timeout fall back to partial cache if it covers the range, otherwise to network
            if (!latch.await(adjustedTimeout.toLong(), TimeUnit.SECONDS)) {
                Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] ⏰ Range request timeout after ${adjustedTimeout}s - Current file: ${if (cacheFile.exists()) "${cacheFile.length()/1024}KB" else "0KB"}")
                // Cancels every request waiting on this URL and key, not just this one.
                RequestWaitManager.cancelAllWaitingRequests(url, cacheKey)
                // Check immediately if we have enough partial cache data as last resort
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    val fileLength = cacheFile.length()
                    val requestStart = dataSpec.position
                    val requestEnd = if (dataSpec.length == -1L) Long.MAX_VALUE else dataSpec.position + dataSpec.length
                    
                    if (requestStart < fileLength && requestEnd <= fileLength) {
                        Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✓ Timeout fallback: serving from partial cache (${fileLength/1024}KB)")
                        return openFromCache(dataSpec, url)
                    } else {
                        Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] ⚠️ Timeout: partial cache insufficient - need range $requestStart-${if (dataSpec.length == -1L) "EOF" else requestStart+dataSpec.length}, have $fileLength")
                    }
                } else {
                    Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] ⚠️ Timeout: no cache file available")
                }
                // Last resort: fallback to network
                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 🌐 Timeout fallback: direct network request")
                return openFromNetwork(dataSpec, url, false)
            }
            
            // An error delivered by errorCallback is rethrown here and then caught below, so a
            // failed download still ends in a network fallback.
            if (exception != null) {
                throw exception!!
            }
            
            // If result is -1, serve from cache; otherwise return the number of available bytes
            if (result == -1L) {
                openFromCache(dataSpec, url)
            } else {
                result
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to wait for data: ${e.message}", e)
            // If waiting fails, fallback to direct network request
            openFromNetwork(dataSpec, url, false)
        }
    }
    
    private fun downloadCompleteFileInBackground(url: String) {
        downloadCompleteFileInBackgroundWithRetry(url, 0)
    }
    
    /**
     * Downloads the whole resource from byte 0 through a new DefaultDataSourceFactory source, not
     * upstreamDataSource, writing it to the cache file. On failure it retries by recursion with a
     * growing delay, then deletes the file and fails all waiters.
     */
    private fun downloadCompleteFileInBackgroundWithRetry(url: String, attemptCount: Int) {
        val dataSource = DefaultDataSourceFactory(context).createDataSource()
        try {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📥 Starting background download (attempt ${attemptCount + 1}/${maxRetries + 1})")

            // No position or length is set, so the request always covers the full resource
            // regardless of which range triggered it.
            val dataSpec = DataSpec.Builder().setUri(Uri.parse(url)).setKey(cacheKey).build()

            val outputFile = fileCacheManager.cacheFilePath(url, cacheKey)
            outputFile.parentFile?.mkdirs()

            // Clean up any existing incomplete file before downloading
            if (outputFile.exists()) {
                // Deleting first means waiters only ever see bytes from this attempt, including on
                // retries.
                outputFile.delete()
            }

            val outputStream = FileOutputStream(outputFile)
            var totalBytesDownloaded = 0L
            var fileSize = 0L
            var lastProgressUpdate = 0L

            // use closes the file stream on both success and exceptions; the data source is closed
            // separately, both here and in the catch block.
            outputStream.use {
                // Open the network connection
                fileSize = dataSource.open(dataSpec)
                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📥 Background download started: ${fileSize/1024/1024}MB")

                val buffer = ByteArray(32 * 1024) // 32KB buffer for network reads
                var bytesRead: Int

                // Reads until RESULT_END_OF_INPUT; any other negative value is treated as a
                // failure and goes through the retry path.
                while (dataSource.read(buffer, 0, buffer.size).also { bytesRead = it } != C.RESULT_END_OF_INPUT) {
                    if (bytesRead < 0) {
                        Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Invalid bytesRead: $bytesRead")
                        throw IOException("Invalid bytes read from data source: $bytesRead")
                    }

                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesDownloaded += bytesRead

                    // Check if any waiting requests can be served with current data (every 512KB)
                    if (totalBytesDownloaded - lastProgressUpdate >= 512 * 1024) {
                        RequestWaitManager.checkAndProcessReadyRequests(url, cacheKey, fileCacheManager)
                        lastProgressUpdate = totalBytesDownloaded
                    }

                    // Progress logging
                    if (totalBytesDownloaded % (2 * 1024 * 1024) == 0L) { // Every 2MB
                        val progress = if (fileSize > 0) (totalBytesDownloaded * 100 / fileSize).toInt() else 0
                        Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📊 Background download progress: $progress% (${totalBytesDownloaded/1024/1024}MB/${fileSize/1024/1024}MB)")
                    }
                }

                // Close the data source
                dataSource.close()

                // Require a known size that matches the downloaded bytes
                if (fileSize <= 0 || totalBytesDownloaded != fileSize) {
                    Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] ⚠️ Background download size mismatch: expected $fileSize, got $totalBytesDownloaded")
                    throw IOException("Download size mismatch")
                }

                // Mark as completed
                fileCacheManager.markFileAsCompleted(url, cacheKey, fileSize)
                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✅ Background download completed: ${totalBytesDownloaded/1024/1024}MB")

                // Notify all waiting requests that file is complete
                RequestWaitManager.notifyFileCompleted(url, cacheKey, fileCacheManager)

                // Reset retry counter for future downloads
                retryCount = 0
            }

        } catch (e: Exception) {
            try {
                dataSource.close()
            } catch (closeError: Exception) {
                Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] Error closing download source: ${closeError.message}")
            }
            val nextAttempt = attemptCount + 1
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] ❌ Background download failed (attempt $nextAttempt): ${e.message}", e)
            
            // Retry logic
            if (attemptCount < maxRetries && shouldRetry(e)) {
                val delay = retryDelayMs * nextAttempt // Progressive delay
                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 🔄 Retrying download in ${delay}ms...")
                
                // Sleeps on the download thread between attempts.
                Thread.sleep(delay)
                lastFailureTime = 0L
                // Recursing keeps one thread for every attempt; inner calls run their finally
                // blocks with attemptCount above 0, so they leave the download mark alone.
                downloadCompleteFileInBackgroundWithRetry(url, nextAttempt)
            } else {
                val totalAttempts = nextAttempt
                Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] ❌ Background download failed after $totalAttempts attempts")
                // Delete incomplete file and notify waiting requests
                fileCacheManager.deleteIncompleteFile(url, cacheKey)
                RequestWaitManager.notifyFileDownloadFailed(url, cacheKey, e)
            }
        } finally {
            // Only the outermost attempt marks the download as ended
            if (attemptCount == 0) {
                fileCacheManager.markFileDownloadEnded(url, cacheKey)
            }
        }
    }
    
    /**
     * Every listed type is an IOException, so any IOException qualifies; the retry is allowed only
     * if more than 5 s have passed since lastFailureTime, which it then records.
     */
    private fun shouldRetry(exception: Exception): Boolean {
        return when (exception) {
            is SocketTimeoutException,
            is ConnectException,
            is UnknownHostException,
            is IOException -> {
                val currentTime = System.currentTimeMillis()
                // Don't retry if failures are too close together (within 5 seconds)
                if (currentTime - lastFailureTime > 5000) {
                    lastFailureTime = currentTime
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }
    
    /**
     * Returns 0 for no connected network, 1 for mobile, 2 for Wi-Fi and -1 for any other type or
     * an error; waitForDataAsynchronously and adjustTimeoutForNetwork both depend on these codes.
     */
    private fun getNetworkType(): Int {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connectivityManager?.activeNetworkInfo
            when {
                networkInfo?.isConnected != true -> 0 // NO_NETWORK
                networkInfo.type == ConnectivityManager.TYPE_MOBILE -> 1 // MOBILE
                networkInfo.type == ConnectivityManager.TYPE_WIFI -> 2 // WIFI
                else -> -1 // UNKNOWN
            }
        } catch (e: Exception) {
            Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] Error checking network type: ${e.message}")
            -1 // UNKNOWN
        }
    }
    
    /**
     * Example: a 240 s base becomes 360 s on mobile, stays 240 s on Wi-Fi or an unknown type, and
     * becomes 30 s with no network.
     */
    private fun adjustTimeoutForNetwork(baseTimeout: Int): Int {
        return when (getNetworkType()) {
            0 -> 30 // NO_NETWORK - fail fast
            1 -> (baseTimeout * 1.5).toInt() // MOBILE - longer timeout
            2 -> baseTimeout // WIFI - normal timeout
            else -> baseTimeout // Default
        }
    }

    /**
     * Reads from whichever source open chose, returning RESULT_END_OF_INPUT when none is set.
     * While this instance is caching, it copies each chunk into the cache file and finishes the
     * file once all expected bytes are in.
     */
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // Validate input parameters to prevent NegativeArraySizeException
        if (readLength < 0) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Invalid readLength: $readLength, offset: $offset, buffer.size: ${buffer.size}")
            throw IllegalArgumentException("readLength cannot be negative: $readLength")
        }
        
        // The offset must be strictly below the buffer size, so an empty buffer is rejected even
        // when readLength is 0.
        if (offset < 0 || offset >= buffer.size) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Invalid offset: $offset, buffer.size: ${buffer.size}")
            throw IllegalArgumentException("offset out of bounds: $offset")
        }
        
        if (offset + readLength > buffer.size) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Read would exceed buffer bounds: offset=$offset, readLength=$readLength, buffer.size=${buffer.size}")
            throw IllegalArgumentException("offset + readLength exceeds buffer size")
        }
        
        return try {
            val bytesRead = currentDataSource?.read(buffer, offset, readLength) ?: C.RESULT_END_OF_INPUT

            // Handle concurrent caching if needed
            if (!isReadingFromCache && shouldCacheData && bytesRead > 0) {
                cacheFileOutputStream?.let { cacheStream ->
                    try {
                        cacheStream.write(buffer, offset, bytesRead)
                        totalBytesRead += bytesRead
                        
                        if (expectedContentLength > 0) {
                            // Log progress at 25%, 50% and 75%
                            val progress = (totalBytesRead * 100 / expectedContentLength).toInt()
                            // The modulo test logs only the read that crossed a quarter mark.
                            // Example: with 4,000,000 expected, a 32,768-byte read taking the
                            // total from 990,000 to 1,022,768 gives progress 25 and remainder
                            // 22,768, so it logs once.
                            if (progress in listOf(25, 50, 75) && totalBytesRead % (expectedContentLength / 4) < bytesRead) {
                                Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📈 $progress% cached (${totalBytesRead/1024/1024}MB/${expectedContentLength/1024/1024}MB)")
                            }
                            
                            // Mark file as completed when all data is cached
                            if (totalBytesRead >= expectedContentLength) {
                                // markFileAsCompleted calls cleanupCache on success, which turns
                                // off shouldCacheData, so close will not run handleCacheCompletion
                                // a second time.
                                markFileAsCompleted()
                            }
                            
                            // Check if any waiting requests can be served (every 1MB)
                            if (totalBytesRead % (1024 * 1024) < bytesRead) {
                                RequestWaitManager.checkAndProcessReadyRequests(currentUrl!!, cacheKey, fileCacheManager)
                            }
                        }
                        
                    } catch (e: Exception) {
                        // A write failure stops caching but not playback; the partial file is left
                        // on disk for close to handle.
                        Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to write to cache during playback: ${e.message}", e)
                        // Continue without caching if write fails
                        cleanupCache()
                    }
                }
            }

            bytesRead
        } catch (e: IOException) {
            Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to read data: ${e.message}", e)
            
            // If we were reading from cache and it failed, the cache might be corrupted
            if (isReadingFromCache && currentSpec != null) {
                val url = currentSpec!!.uri.toString()
                Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] Cache read failed, deleting potentially corrupted cache file")
                fileCacheManager.deleteIncompleteFile(url, cacheKey)
            }
            throw e
        }
    }
    
    /**
     * Marks the file complete only when both the bytes on disk and the bytes counted here equal
     * the expected length, then wakes waiters and closes the cache stream.
     */
    private fun markFileAsCompleted() {
        if (shouldCacheData && currentUrl != null && expectedContentLength > 0) {
            try {
                val cacheFile = fileCacheManager.cacheFilePath(currentUrl!!, cacheKey)
                val actualFileSize = cacheFile.length()
                
                if (actualFileSize == expectedContentLength && totalBytesRead == expectedContentLength) {
                    fileCacheManager.markFileAsCompleted(currentUrl!!, cacheKey, expectedContentLength)
                    Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] ✅ Cache completed during read: ${actualFileSize/1024}KB")
                    // Notify waiting requests that file is complete
                    RequestWaitManager.notifyFileCompleted(currentUrl!!, cacheKey, fileCacheManager)
                    cleanupCache()
                }
            } catch (e: Exception) {
                Log.e(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to mark file as complete: ${e.message}", e)
            }
        }
    }
    
    /**
     * Safe to call repeatedly: it tolerates a null or already closed stream and always leaves
     * caching disabled.
     */
    private fun cleanupCache() {
        try {
            cacheFileOutputStream?.close()
        } catch (e: Exception) {
            Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] Error closing cache stream: ${e.message}")
        }
        cacheFileOutputStream = null
        shouldCacheData = false
    }

    /**
     * Returns the local file URI while reading from cache, and null before open or after close.
     */
    override fun getUri(): Uri? = currentDataSource?.uri

    /**
     * Closes the source, settles a cache write that read did not complete, and always resets state
     * in finally, even if closing the source throws.
     */
    override fun close() {
        Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 🔒 Closing - cache: $isReadingFromCache, caching: $shouldCacheData, read: ${totalBytesRead/1024}KB")
        
        // Log session metrics if we have any data
        if (totalBytesRead > 0) {
            Log.d(TAG, "[Factory-$factoryId|Instance-$instanceId] 📊 Session stats - Total read: ${totalBytesRead/1024}KB, from cache: $isReadingFromCache")
        }
        
        try {
            currentDataSource?.close()
            
            // Handle completion if we were caching
            if (shouldCacheData && !isReadingFromCache) {
                handleCacheCompletion()
            }
            
            // Cleanup cache stream
            cacheFileOutputStream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    Log.w(TAG, "[Factory-$factoryId|Instance-$instanceId] Failed to close cache stream: ${e.message}")
                }
            }
        } finally {
            cleanup()
            
            // Log cache efficiency metrics periodically
            if (instanceId % 100 == 0) { // Every 100 instances
                CacheMetrics.logMetrics()
            }
        }
    }
    
    /**
     * Releases the download mark only if open took it, then clears all per-request fields so the
     * next open starts fresh.
     */
    private fun cleanup() {
        if (ownsDownload) {
            currentUrl?.let { fileCacheManager.markFileDownloadEnded(it, cacheKey) }
            ownsDownload = false
        }
        currentDataSource = null
        currentSpec = null
        isReadingFromCache = false
        totalBytesRead = 0L
        expectedContentLength = 0L
        currentUrl = null
        isRangeRequest = false
        cleanupCache()
    }
}
