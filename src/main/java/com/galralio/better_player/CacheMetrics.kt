/*
 * Counts cache hits and requests in two process-wide counters, each updated under the object's own
 * lock, and logs the hit ratio as a percentage.
 */
package com.galralio.better_player

import android.util.Log

/**
 * Utility class to track cache performance metrics.
 * Helps measure cache hit rates.
 */
object CacheMetrics {
    private const val TAG = "BetterPlayer_CacheMetrics"

    private var cacheHits = 0
    private var totalRequests = 0

    fun recordCacheHit() {
        synchronized(this) {
            cacheHits++
        }
    }

    fun recordRegularRequest() {
        synchronized(this) {
            totalRequests++
        }
    }

    /**
     * Divides hits by requests, which are incremented independently, and returns 0.0 when no
     * requests exist to avoid dividing by zero.
     */
    fun getCacheHitRatio(): Double {
        return if (totalRequests > 0) {
            cacheHits.toDouble() / totalRequests
        } else {
            0.0
        }
    }

    fun logMetrics() {
        synchronized(this) {
            // Nothing is logged until a request is recorded; for example, 3 hits over 4 requests
            // prints 75.0%.
            if (totalRequests > 0) {
                val hitRatio = getCacheHitRatio()
                val hitPercentage = String.format("%.1f", hitRatio * 100)

                Log.i(
                    TAG, """
                📊 Cache Performance Metrics:
                - Total Requests: $totalRequests
                - Cache Hits: $cacheHits ($hitPercentage%)
                """.trimIndent()
                )
            }
        }
    }

    // Reset metrics
    fun reset() {
        synchronized(this) {
            totalRequests = 0
            cacheHits = 0
        }
    }
}
