/*
 * Keeps a flat directory of downloaded media under the app cache, each file named by the SHA-256
 * hex of the cache key (or of the URL when no key is given), with an empty sibling ending in
 * .completed marking a finished download. A caller claims a name with markFileDownloadStarted and
 * writes to cacheFilePath. It then calls markFileAsCompleted, which checks the size, writes the
 * marker, releases the claim and trims the cache, or calls deleteIncompleteFile on failure.
 * isFileCached reports a hit only when both files exist, the data is non-empty and readable and no
 * download is in progress, and it removes data files that lack a marker along the way. Its answers
 * are memoised for up to five seconds in a map that the completion, deletion and clearing paths
 * reset; the in-progress set and the memo map are each guarded by synchronizing on themselves.
 */
package com.galralio.better_player

import android.content.Context
import android.util.Log
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class FileCacheManager(private val context: Context) {
    
    companion object {
        private const val CACHE_DIR_NAME = "BetterPlayerFileCache"
        private const val COMPLETED_FILE_SUFFIX = ".completed"
        /**
         * Upper bound on completed entries, counted by marker files; cleanCacheIfNeeded evicts the
         * oldest entries down to this number.
         */
        private const val MAX_CACHE_FILES = 25
        private const val TAG = "BetterPlayer_FileCacheManager"
        
        /**
         * Shared by all instances and used only to tag log lines with a per-instance id.
         */
        @Volatile
        private var instanceCounter = 0
    }
    
    /**
     * Lives inside the app's own cache directory, so the system may also remove these files.
     */
    private val cacheDir: File = File(context.cacheDir, CACHE_DIR_NAME)
    /**
     * Holds hashed file names, not raw keys, of downloads claimed through markFileDownloadStarted.
     * It is in memory and per instance, and it is guarded by synchronizing on the set itself.
     */
    private val downloadingFiles = mutableSetOf<String>()
    /**
     * Post-increment under the class lock, so the first instance gets 0, the next 1, and so on;
     * the id only appears in log messages.
     */
    private val instanceId = synchronized(FileCacheManager::class.java) {
        instanceCounter++
    }
    
    // Cache缓存优化
    private val cacheStatusCache = mutableMapOf<String, Boolean>()
    /**
     * Start of the current memo window. A value of 0 makes isFileCached treat the memo as stale
     * and start a new window.
     */
    private var lastCacheStatusUpdate = 0L
    private val cacheStatusTTL = 5000L // 5秒TTL
    
    /**
     * Runs once per instance so the directory exists before any path is handed out; a failure is
     * only logged, not thrown.
     */
    init {
        createCacheDirectoryIfNeeded()
    }
    
    // MARK: - 缓存控制
    
    /**
     * 缓存目录创建
     */
    private fun createCacheDirectoryIfNeeded() {
        if (!cacheDir.exists()) {
            val created = cacheDir.mkdirs()
            if (created) {
                Log.d(TAG, "[$instanceId] Created cache directory: ${cacheDir.absolutePath}")
            } else {
                Log.e(TAG, "[$instanceId] Failed to create cache directory: ${cacheDir.absolutePath}")
            }
        }
    }

    /**
     * 缓存文件路径
     */
    fun cacheFilePath(url: String, cacheKey: String?): File {
        // Only builds the path, and the file need not exist. Different URLs passed with the same
        // cacheKey map to the same file.
        val fileName = fileNameForURL(url, cacheKey)
        return File(cacheDir, fileName)
    }

    /**
     * 缓存清理
     */
    fun clearCache() {
        try {
            val files = cacheDir.listFiles()
            // Counts every listed entry, markers included, before deleting, so the logged number
            // is what was listed, not what delete() confirmed.
            val deletedCount = files?.size ?: 0
            // Removes markers along with data; claims in downloadingFiles are left untouched.
            files?.forEach { it.delete() }
            invalidateCacheStatusCache()
            Log.d(TAG, "Cache cleared - Deleted $deletedCount files")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to clear cache", e)
        }
    }
    
    /**
     * 缓存完成标记文件路径
     */
    fun completedFilePath(url: String, cacheKey: String?): File {
        val fileName = fileNameForURL(url, cacheKey)
        // Example: a hash name h gives the marker h.completed next to the data file h.
        return File(cacheDir, "$fileName$COMPLETED_FILE_SUFFIX")
    }


    /**
     * 不完整文件删除
     */
    fun deleteIncompleteFile(url: String, cacheKey: String?) {
        val cacheFile = cacheFilePath(url, cacheKey)
        val completedFile = completedFilePath(url, cacheKey)
        
        // Releases the claim first so a retry can call markFileDownloadStarted again, and drops
        // memoised answers that may still say true.
        markFileDownloadEnded(url, cacheKey)
        invalidateCacheStatusCache()

        if (cacheFile.exists()) {
            val deleted = cacheFile.delete()
            if (!deleted) {
                Log.w(TAG, "Failed to delete incomplete file: ${cacheFile.path}")
            } else {
                Log.d(TAG, "Deleted incomplete file: ${cacheFile.name}")
            }
        }
        if (completedFile.exists()) {
            val deleted = completedFile.delete()
            if (!deleted) {
                Log.w(TAG, "Failed to delete completed marker: ${completedFile.path}")
            }
        }
    }
    
    /**
     * 文件索引创建
     */
    fun fileNameForURL(url: String, cacheKey: String?): String {
        // The URL is hashed only when cacheKey is null.
        val key = cacheKey ?: url
        return sha256(key)
    }

    /**
     * 获取缓存文件数量
     */
    fun getCacheFileCount(): Int {
        return try {
            // Counts marker files only, so partial or orphaned data files are not included.
            cacheDir.listFiles { file -> file.name.endsWith(COMPLETED_FILE_SUFFIX) }?.size ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get cache file count", e)
            0
        }
    }

    /**
     * 获取缓存大小
     */
    fun getCacheSize(): Long {
        return try {
            // Sums every entry, which includes partial downloads and the zero-length markers.
            cacheDir.listFiles()?.sumOf { it.length() } ?: 0L
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get cache size", e)
            0L
        }
    }
    
    /**
     * 文件缓存状态检查
     */
    fun isFileCached(url: String, cacheKey: String?): Boolean {
        // Shadows the parameter with the non-null key; passing it to fileNameForURL below yields
        // the same hash as the original pair would.
        val cacheKey = generateCacheKey(url, cacheKey)
        val currentTime = System.currentTimeMillis()

        synchronized(cacheStatusCache) {
            // Within five seconds of the window start, a memoised answer, true or false, is
            // returned without touching the disk or the download set.
            if (currentTime - lastCacheStatusUpdate < cacheStatusTTL) {
                cacheStatusCache[cacheKey]?.let { return it }
            }
        }

        val fileName = fileNameForURL(url, cacheKey)
        val completedFile = File(cacheDir, "$fileName$COMPLETED_FILE_SUFFIX")
        val cacheFile = File(cacheDir, fileName)

        // A file being written counts as not cached, even if a marker from an earlier download
        // exists.
        synchronized(downloadingFiles) {
            if (downloadingFiles.contains(fileName)) {
                Log.d(TAG, "[$instanceId] File is currently being downloaded: $fileName")
                return false
            }
        }

        // A data file without a marker is taken as left over from an interrupted download and
        // removed.
        if (cacheFile.exists() && !completedFile.exists()) {
            Log.w(TAG, "[$instanceId] Found incomplete cache file without completion marker, deleting: ${cacheFile.path}")
            try {
                cacheFile.delete()
                Log.d(TAG, "[$instanceId] Deleted incomplete cache file: $fileName")
            } catch (e: Exception) {
                Log.e(TAG, "[$instanceId] Failed to delete incomplete cache file: $fileName", e)
            }
            return false
        }

        // Example: a marker plus a 3 MB data file gives true. A marker plus a 0-byte data file
        // gives false, and nothing is deleted at this point.
        val isCached = completedFile.exists() && cacheFile.exists() && cacheFile.length() > 0

        if (isCached) {
            try {
                // Both files are removed so the next download of this key starts from scratch.
                if (!cacheFile.canRead()) {
                    Log.w(TAG, "[$instanceId] Cache file unreadable, deleting")
                    cacheFile.delete()
                    completedFile.delete()
                    return false
                } else if (cacheFile.length() <= 0) {
                    Log.w(TAG, "[$instanceId] 🗑️ Cache file is empty, deleting: ${cacheFile.name}")
                    cacheFile.delete()
                    completedFile.delete()
                    return false
                } else {
                    // Touches mtime on every hit. cleanCacheIfNeeded sorts by mtime, so this is
                    // what makes eviction least-recently-used.
                    updateFileAccessTime(cacheFile)
                }
            } catch (e: Exception) {
                Log.e(TAG, "[$instanceId] Error checking cache file accessibility, deleting: ${cacheFile.path}", e)
                try {
                    cacheFile.delete()
                    completedFile.delete()
                } catch (deleteError: Exception) {
                    Log.e(TAG, "[$instanceId] Failed to delete problematic cache files: $fileName", deleteError)
                }
                return false
            }
        }

        Log.d(TAG, "[$instanceId] Cache check - ${url.takeLast(30)}..., cached: $isCached${if (cacheFile.exists()) ", ${cacheFile.length() / 1024}KB" else ""}")

        // A stale window is emptied and restarted at this call's timestamp before storing, so
        // entries from different windows never mix.
        synchronized(cacheStatusCache) {
            if (currentTime - lastCacheStatusUpdate >= cacheStatusTTL) {
                cacheStatusCache.clear()
                lastCacheStatusUpdate = currentTime
            }
            cacheStatusCache[cacheKey] = isCached
        }

        return isCached
    }
    
    /**
     * 文件下载状态检查
     */
    fun isFileDownloading(url: String, cacheKey: String?): Boolean {
        val fileName = fileNameForURL(url, cacheKey)
        synchronized(downloadingFiles) {
            return downloadingFiles.contains(fileName)
        }
    }
    
    /**
     * 文件标记为完成
     */
    fun markFileAsCompleted(url: String, cacheKey: String?, expectedSize: Long = -1) {
        val markerFile = completedFilePath(url, cacheKey)
        val cacheFile = cacheFilePath(url, cacheKey)
        
        try {
            if (!cacheFile.exists()) {
                Log.w(TAG, "[$instanceId] Cannot mark missing file as completed")
                // The claim is released on every exit path, including the exception handler, so a
                // failed completion never leaves the name marked as downloading.
                markFileDownloadEnded(url, cacheKey)
                return
            }
            
            val fileSize = cacheFile.length()
            
            if (expectedSize > 0) {
                // Example: expectedSize 2,048,000 with 1,024,000 bytes on disk logs 2000KB against
                // 1000KB, then deletes the data, any marker and the claim.
                if (fileSize != expectedSize) {
                    Log.w(TAG, "[$instanceId] Size mismatch - expected: ${expectedSize / 1024}KB, actual: ${fileSize / 1024}KB")
                    deleteIncompleteFile(url, cacheKey)
                    return
                }
            } else if (fileSize <= 0) {
                Log.w(TAG, "[$instanceId] Cannot mark empty file as completed")
                deleteIncompleteFile(url, cacheKey)
                return
            }
            
            // Creates an empty marker; if one already exists the call just returns false, and the
            // entry still counts as completed.
            markerFile.createNewFile()
            Log.d(TAG, "[$instanceId] ✅ File cached: ${fileSize / 1024}KB")

            markFileDownloadEnded(url, cacheKey)
            invalidateCacheStatusCache()
            // Eviction runs only after a successful completion, never on the failure paths above.
            cleanCacheIfNeeded()
        } catch (e: Exception) {
            Log.e(TAG, "[$instanceId] Failed to mark file as completed", e)
            markFileDownloadEnded(url, cacheKey)
        }
    }
    
    /**
     * 文件标记为下载完成
     */
    fun markFileDownloadEnded(url: String, cacheKey: String?) {
        val fileName = fileNameForURL(url, cacheKey)
        synchronized(downloadingFiles) {
            downloadingFiles.remove(fileName)
        }
    }
    
    /**
     * 文件下载开始
     */
    fun markFileDownloadStarted(url: String, cacheKey: String?): Boolean {
        val fileName = fileNameForURL(url, cacheKey)
        // The check and the add happen in one synchronized block, so of two concurrent callers for
        // the same name only one gets true.
        return synchronized(downloadingFiles) {
            if (downloadingFiles.contains(fileName)) {
                false
            } else {
                downloadingFiles.add(fileName)
                true
            }
        }
    }

    
    /**
     * 缓存文件验证
     * 检查缓存的文件，清理损坏的文件
     */
    fun validateAndCleanCorruptedCache() {
        try {
            // listFiles gives null when the directory cannot be listed, and the method then
            // returns without logging.
            val completedFiles = cacheDir.listFiles { file ->
                file.name.endsWith(COMPLETED_FILE_SUFFIX)
            } ?: return
            
            Log.d(TAG, "[$instanceId] 🔍 Starting cache validation - checking ${completedFiles.size} completed files")
            var cleanedFiles = 0
            
            completedFiles.forEach { markerFile ->
                val actualFileName = markerFile.name.removeSuffix(COMPLETED_FILE_SUFFIX)
                val actualFile = File(cacheDir, actualFileName)
                
                if (!actualFile.exists()) {
                    markerFile.delete()
                    cleanedFiles++
                    Log.d(TAG, "[$instanceId] 🗑️ Removed orphaned completion marker: ${markerFile.name}")
                } else {
                    val fileSize = actualFile.length()
                    
                    // 检查文件大小 < 1KB (1024字节)
                    if (fileSize < 1024) {
                        Log.w(TAG, "[$instanceId] 🚨 Found suspiciously small cached file: ${actualFile.name} (${fileSize} bytes)")
                        actualFile.delete()
                        markerFile.delete()
                        cleanedFiles++
                        Log.d(TAG, "[$instanceId] 🗑️ Cleaned suspicious small file: ${actualFile.name}")
                    }
                    // 检查可能的不完整文件
                    else if (fileSize in 20480..102400) {  // 20KB到100KB范围内的文件
                        Log.w(TAG, "[$instanceId] ⚠️ Found potentially incomplete cached file: ${actualFile.name} (${fileSize / 1024}KB)")
                        // 这里只记录日志，不删除
                    }
                }
            }
            
            if (cleanedFiles > 0) {
                Log.d(TAG, "[$instanceId] 🧹 Cache validation completed - cleaned $cleanedFiles corrupted files")
                invalidateCacheStatusCache() // 清理缓存状态缓存
            } else {
                Log.d(TAG, "[$instanceId] ✅ Cache validation completed - no corrupted files found")
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "[$instanceId] Failed to validate cache", e)
        }
    }
    
    /**
     * 缓存文件访问时间更新
     */
    fun updateFileAccessTime(url: String, cacheKey: String?) {
        // Does nothing when the data file is missing; unlike isFileCached, it does not look for
        // the marker.
        val cacheFile = cacheFilePath(url, cacheKey)
        if (cacheFile.exists()) {
            updateFileAccessTime(cacheFile)
        }
    }
    
    // MARK: - 私有方法
    
    /**
     * 缓存状态清理
     */
    private fun invalidateCacheStatusCache() {
        synchronized(cacheStatusCache) {
            cacheStatusCache.clear()
            // Zero makes the current window look expired to both checks in isFileCached.
            lastCacheStatusUpdate = 0
        }
    }
    
    /**
     * SHA256哈希计算
     */
    private fun sha256(input: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            // %02x renders each signed byte as two lowercase hex digits (-1 becomes ff), giving a
            // 64-character name.
            hashBytes.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "SHA-256 not available, falling back to hashCode", e)
            // The fallback name is the decimal String.hashCode, which may carry a leading minus
            // sign.
            input.hashCode().toString()
        }
    }

    /**
     * 文件访问时间更新（修改时间用于LRU排序）
     */
    private fun updateFileAccessTime(cacheFile: File) {
        try {
            // A false return is only logged, and the caller still treats the file as a hit.
            if (!cacheFile.setLastModified(System.currentTimeMillis())) {
                Log.w(TAG, "Failed to update access time for: ${cacheFile.name}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error updating access time for: ${cacheFile.name}", e)
        }
    }

    /**
     * 生成缓存KEY
     */
    private fun generateCacheKey(url: String, cacheKey: String?): String {
        // Same choice as fileNameForURL but unhashed; used only as the memo key.
        return cacheKey ?: url
    }

    /**
     * 缓存清理
     */
    private fun cleanCacheIfNeeded() {
        try {
            val completedFiles = cacheDir.listFiles { file ->
                file.name.endsWith(COMPLETED_FILE_SUFFIX)
            } ?: return
            
            Log.d(TAG, "🧹 Cache cleanup check - Current files: ${completedFiles.size}, Limit: $MAX_CACHE_FILES")
            
            // Counts markers including orphans, so orphans alone can push the count over the limit
            // and start a pass.
            if (completedFiles.size <= MAX_CACHE_FILES) {
                Log.d(TAG, "🧹 Cache cleanup skipped - Files count (${completedFiles.size}) within limit")
                return
            }
            
            // Orphaned markers are deleted here and dropped, so they do not count toward the
            // limit.
            val validFilePairs = completedFiles.mapNotNull { markerFile ->
                val actualFileName = markerFile.name.removeSuffix(COMPLETED_FILE_SUFFIX)
                val actualFile = File(cacheDir, actualFileName)
                
                if (actualFile.exists()) {
                    markerFile to actualFile
                } else {
                    // 清理孤立的标记文件
                    markerFile.delete()
                    null
                }
            }
            
            val sortedFiles = validFilePairs.sortedBy { (_, actualFile) ->
                actualFile.lastModified() // LRU: 按最后访问时间排序
            }
            
            // Example: 27 markers with one orphan leave 26 pairs, and 26 - 25 = 1, so only the
            // pair with the oldest mtime goes. If orphan removal leaves 25 or fewer, nothing else
            // is deleted.
            val filesToDeleteCount = sortedFiles.size - MAX_CACHE_FILES
            if (filesToDeleteCount > 0) {
                Log.d(TAG, "🗑️ Cleaning $filesToDeleteCount old cache files")
                
                var actuallyDeletedCount = 0
                var totalSizeFreed = 0L
                
                sortedFiles.take(filesToDeleteCount).forEach { (markerFile, actualFile) ->
                    val fileSize = actualFile.length()
                    
                    // With &&, the data file is kept if the marker delete fails. A failed data
                    // delete leaves a markerless file that isFileCached later removes, and a pair
                    // counts only when both deletes succeed.
                    if (markerFile.delete() && actualFile.delete()) {
                        actuallyDeletedCount++
                        totalSizeFreed += fileSize
                        Log.d(TAG, "🗑️ Deleted old cache file: ${actualFile.name} (${fileSize / 1024}KB)")
                    }
                }
                
                Log.d(TAG, "🧹 Cache cleanup completed - Deleted: $actuallyDeletedCount files, Freed: ${totalSizeFreed / 1024 / 1024}MB")
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Failed to clean cache", e)
        }
    }
}
