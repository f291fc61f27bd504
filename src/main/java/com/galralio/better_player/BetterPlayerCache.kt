package com.galralio.better_player

import android.content.Context

/**
 * The one [FileCacheManager] of the process: pre-cache workers and cache data sources share it, so
 * its in-progress download marks and cache-status memo are seen by all of them.
 */
object BetterPlayerCache {

    @Volatile
    private var fileCacheManager: FileCacheManager? = null

    @JvmStatic
    fun getFileCacheManager(context: Context): FileCacheManager {
        return fileCacheManager ?: synchronized(this) {
            fileCacheManager ?: FileCacheManager(context.applicationContext).also { fileCacheManager = it }
        }
    }
}
