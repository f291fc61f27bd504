/*
 * Downloads the first part of a remote media file into a local cache file as a background
 * WorkManager job. doWork reads the url, cacheKey, preCacheSize and header_ entries from
 * inputData, asks FileCacheManager whether the file is already cached or already being downloaded,
 * then copies bytes from an HTTP DataSource into the path FileCacheManager gives. The stream
 * fields are shared with onStopped, which deletes the unfinished file and closes the streams if
 * WorkManager cancels the job. A finished run is marked completed, and any exception removes the
 * partial file.
 */
package com.galralio.better_player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class CacheWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Tracks which files are complete or being downloaded, so separate workers for the same url
     * and cacheKey can see each other's state.
     */
    private val fileCacheManager: FileCacheManager = BetterPlayerCache.getFileCacheManager(context)
    
    // Store references to cleanup resources if worker is stopped
    private var inputStream: InputStream? = null
    /**
     * Kept as fields, not locals, so onStopped can close whatever doWork currently has open; both
     * stay null on early returns.
     */
    private var outputStream: OutputStream? = null

    override fun doWork(): Result {
        try {
            
            // Extract input data
            val url = inputData.getString("url")
            // May be null; FileCacheManager receives it as is, and only a non-empty value becomes
            // the DataSpec key.
            val cacheKey = inputData.getString("cacheKey")
            // Byte limit for the download; 0 (the default) means no limit, so the loop reads until
            // the source ends.
            val preCacheSize = inputData.getLong("preCacheSize", 0)
            
            // Extract headers
            val headers = HashMap<String, String>()
            // Each input key containing header_ becomes an HTTP header, e.g. header_Authorization
            // splits into "" and "Authorization", giving the header name Authorization.
            inputData.keyValueMap.keys.forEach { key ->
                if (key.contains("header_")) {
                    val headerKey = key.split(Regex("header_")).toTypedArray()[1]
                    // The value is cast to String; a value of another type throws here and ends in
                    // the catch block, which returns failure.
                    val headerValue = inputData.keyValueMap[key] as String
                    headers[headerKey] = headerValue
                }
            }
            var isSuccess = false

            val uri = Uri.parse(url)
            // Only HTTP(S) URIs are pre-cached; anything else logs an error and returns failure.
            if (DataSourceUtils.isHTTP(uri)) {
                // Check if file is already cached completely
                if (fileCacheManager.isFileCached(url!!, cacheKey)) {
                    Log.d(TAG, "File already cached, skipping download: $url")
                    return Result.success()
                }
                
                // Try to mark download as started (prevents duplicate downloads)
                if (!fileCacheManager.markFileDownloadStarted(url, cacheKey)) {
                    Log.d(TAG, "File is already being downloaded by another worker: $url")
                    return Result.success()
                }
                
                Log.d(TAG, "Starting pre-cache download for: $url")
                val userAgent = DataSourceUtils.getUserAgent(headers)
                val dataSourceFactory: DataSource.Factory =
                    DataSourceUtils.getDataSourceFactory(userAgent, headers)
                // The user agent comes from the supplied headers, so requests made here carry the
                // same headers the caller passed in.
                val dataSource: DataSource = dataSourceFactory.createDataSource()
                
                // Create data spec for downloading
                val dataSpec = DataSpec(uri, 0, preCacheSize)
                val finalDataSpec = if (cacheKey != null && cacheKey.isNotEmpty()) {
                    dataSpec.buildUpon().setKey(cacheKey).build()
                } else {
                    dataSpec
                }
                
                // open returns the length the source reports for this spec; it is only logged.
                val bytesAvailable = dataSource.open(finalDataSpec)
                Log.d(TAG, "Data source opened - Total bytes: $bytesAvailable")
                
                // Read entire data to trigger caching
                inputStream = object : InputStream() {
                    private var bufferPosition = 0
                    private var bufferLimit = 0
                    private val buffer = ByteArray(BUFFER_SIZE)
                    // Refills the buffer once it is used up; masking with 0xFF turns a signed byte
                    // such as -1 into 255, so only end of data returns -1.
                    override fun read(): Int {
                        if (bufferPosition >= bufferLimit) {
                            bufferLimit = dataSource.read(buffer, 0, buffer.size)
                            if (bufferLimit == -1) {
                                return -1
                            }
                            bufferPosition = 0
                        }
                        val result = buffer[bufferPosition]
                        bufferPosition++
                        return result.toInt() and 0xFF
                    }

                    // Returns at most what is left in the internal buffer, so a call can give
                    // fewer than len bytes; the copy loop writes exactly the count returned.
                    override fun read(b: ByteArray, off: Int, len: Int): Int {
                        if (bufferPosition >= bufferLimit) {
                            val bytesRead = dataSource.read(buffer, 0, buffer.size)
                            if (bytesRead == -1) {
                                return -1
                            }
                            bufferLimit = bytesRead
                            bufferPosition = 0
                        }
                        val bytesToRead = Math.min(len, bufferLimit - bufferPosition)
                        System.arraycopy(buffer, bufferPosition, b, off, bytesToRead)
                        bufferPosition += bytesToRead
                        return bytesToRead
                    }

                    override fun close() {
                        dataSource.close()
                    }
                }

                // Create cache file using FileCacheManager
                val cacheFile = fileCacheManager.cacheFilePath(url, cacheKey)
                
                // Create cache directory if it doesn't exist
                cacheFile.parentFile?.mkdirs()
                
                // Create output stream to cache file
                outputStream = FileOutputStream(cacheFile)
                
                Log.d(TAG, "Cache file created: ${cacheFile.name}")

                // Read and write data
                val buffer = ByteArray(BUFFER_SIZE)
                var totalBytes = 0L
                var lastLogTime = System.currentTimeMillis()
                
                Log.d(TAG, "Starting download...")
                
                val inputStreamLocal = inputStream!!  // Use the class-level inputStream
                var bytesRead: Int = 0
                // The loop checks isStopped before each read, so a cancelled job stops after its
                // current chunk.
                while (!isStopped && inputStreamLocal.read(buffer).also { bytesRead = it } != -1) {
                    outputStream!!.write(buffer, 0, bytesRead)
                    totalBytes += bytesRead
                    
                    // Log progress periodically, then check if we've reached pre-cache size
                    val currentTime = System.currentTimeMillis()
                    // 50 MB is 52,428,800 bytes; larger limits log every 10 s, others every 5 s.
                    val logInterval = if (preCacheSize > 50 * 1024 * 1024) 10000 else 5000 // 10s for large files, 5s for smaller
                    if (currentTime - lastLogTime > logInterval) {
                        // For example, 5,242,880 bytes out of 20,971,520 gives 25; with no limit
                        // the reported progress stays 0.
                        val progress = if (preCacheSize > 0) (totalBytes * 100.0f / preCacheSize).toInt() else 0
                        Log.d(TAG, "🔄 Download progress for ${url?.takeLast(50)}...: $progress% (${totalBytes/1024}KB/${preCacheSize/1024}KB)")
                        lastLogTime = currentTime
                    }
                    
                    // Check if we've reached the pre-cache size limit
                    if (preCacheSize > 0 && totalBytes >= preCacheSize) {
                        Log.d(TAG, "Pre-cache size reached, stopping download")
                        break
                    }
                }
                
                Log.d(TAG, "Download completed. Total bytes downloaded: $totalBytes")
                
                // Mark file as completed when download finishes successfully
                if (!isStopped) {
                    fileCacheManager.markFileAsCompleted(url, cacheKey)
                }
                
                // The wrapper's close also closes dataSource, and finally closes both streams
                // again on every exit path.
                inputStream?.close()
                outputStream?.close()
                dataSource.close()
                
                isSuccess = true
                Log.d(TAG, "Pre-cache completed successfully for: $url")
            } else {
                Log.e(TAG, "Preloading only possible for remote data sources")
                isSuccess = false
            }
            return if (isSuccess) Result.success() else Result.failure()
        } catch (exception: Exception) {
            Log.e(TAG, "Pre-cache failed: ${exception.message}", exception)
            
            // Clean up incomplete file on failure
            try {
                val url = inputData.getString("url")
                val cacheKey = inputData.getString("cacheKey")
                if (url != null) {
                    fileCacheManager.deleteIncompleteFile(url, cacheKey)
                }
            } catch (cleanupException: Exception) {
                Log.w(TAG, "Failed to cleanup incomplete file: ${cleanupException.message}")
            }
            
            // Don't retry on network errors
            return if (exception is HttpDataSource.HttpDataSourceException) {
                Result.success()
            } else {
                Result.failure()
            }
        } finally {
            // Always close streams
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: Exception) {
                Log.w(TAG, "Error closing streams: ${e.message}")
            }
        }
    }
    
    /**
     * Deletes the partial file before closing the streams, so a cancelled download never leaves a
     * file that looks cached.
     */
    override fun onStopped() {
        try {
            Log.d(TAG, "Cache worker stopped")
            
            // Clean up incomplete file when worker is stopped
            val url = inputData.getString("url")
            val cacheKey = inputData.getString("cacheKey")
            if (url != null) {
                fileCacheManager.deleteIncompleteFile(url, cacheKey)
            }
            
            // Close streams
            inputStream?.close()
            outputStream?.close()
            
            super.onStopped()
        } catch (exception: Exception) {
            Log.e(TAG, "Error in onStopped: ${exception.message}", exception)
        }
    }

    companion object {
        private const val TAG = "BetterPlayer_CacheWorker"
        /**
         * Size of both the wrapper's internal buffer and the copy buffer in doWork.
         */
        private const val BUFFER_SIZE = 8192
    }
}
