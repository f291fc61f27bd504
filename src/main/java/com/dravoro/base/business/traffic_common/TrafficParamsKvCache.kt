/*
 * Stores a single string map with its save time in a key-value cache under a fixed key, and hands
 * the map back only while it is no older than a threshold. set stamps the map with the current
 * time. get deletes the entry and returns null once its age exceeds the threshold. getCacheTime
 * reads the stamp without any age check. All three lock on the instance.
 */
package com.dravoro.base.business.traffic_common

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import kotlinx.parcelize.Parcelize

class TrafficParamsKvCache : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    companion object {
        private const val NAME = "traffic_params"
        private const val KEY_PARAMS = "params"
        /**
         * 30 days in milliseconds, 2,592,000,000; the Long suffix keeps the product out of Int
         * overflow.
         */
        private const val DEFAULT_CACHE_THRESHOLD_MS = 30 * 24 * 60 * 60 * 1000L
    }

    private var cacheThresholdMs = DEFAULT_CACHE_THRESHOLD_MS

    @Parcelize
    data class Params(val values : Map<String, String>, val timestamp: Long) : Parcelable


    fun get(): Map<String, String>? {
        synchronized(this) {
            val result = getParcelable(KEY_PARAMS, Params::class.java, null)
            if (result != null) {
                // The comparison is strict, so an entry exactly 30 days old is still returned and
                // one a millisecond older is removed.
                if (System.currentTimeMillis() - result.timestamp > cacheThresholdMs) {
                    // 缓存过期则清除
                    removeValueForKey(KEY_PARAMS)
                    return null
                }
            }
            return result?.values
        }
    }

    fun getCacheTime(): Long? {
        var result: Params? = null
        synchronized(this) {
            result = getParcelable(KEY_PARAMS, Params::class.java, null)
        }
        return result?.timestamp
    }

    fun set(params: Map<String, String>) {
        synchronized(this) {
            putParcelable(KEY_PARAMS, Params(params, System.currentTimeMillis()))
        }
    }

}
