package com.galralio.better_player

import android.content.Context
import android.util.Log

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class FileCacheDataSourceFactory(
    private val context: Context,
    private val upstreamDataSource: DataSource.Factory?
) : DataSource.Factory {

    /**
     * Fetched once per factory, so every source it creates shares this manager.
     */
    private val fileCacheManager: FileCacheManager = BetterPlayerCache.getFileCacheManager(context)

    companion object {
        private const val TAG = "BetterPlayer_FileCacheDataSourceFactory"

        /** Instance counters for diagnostics and unique IDs */
        @Volatile
        private var factoryInstanceCounter = 0

        @Volatile
        internal var instanceCounter = 0
    }

    /** Store current factory instance ID for internal use */
    private val factoryId = synchronized(FileCacheDataSourceFactory::class.java) {
        // Post-increment, so the first factory gets 0. The class lock keeps concurrent
        // constructions from sharing an ID.
        factoryInstanceCounter++
    }

    override fun createDataSource(): DataSource {
        Log.d(TAG, "[Factory-$factoryId] Creating new cache data source")

        // Create upstream data source - from upstreamDataSource if provided, otherwise a default one
        val actualUpstreamSource = upstreamDataSource?.createDataSource()
            ?: DefaultDataSourceFactory(context).createDataSource()

        // Each source gets its own upstream instance.
        return FileCacheDataSource(context, fileCacheManager, actualUpstreamSource, factoryId, null)
    }
}
