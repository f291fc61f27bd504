/*
 * Key-value cache named region_kv_cache, with every IKVCacheModel call delegated to a proxy built
 * by createProxyInstance.
 */
package com.dravoro.base.business.region

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class RegionKVCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    companion object {
        private const val NAME = "region_kv_cache"
        const val CURRENT_REGION = "current_region"

        /**
         * create ignores the context and builds the cache with the private constructor.
         */
        private val sSingleton = object : Singleton<RegionKVCache, Context>() {
            override fun create(context: Context): RegionKVCache {
                return RegionKVCache()
            }
        }

        @JvmStatic
        fun getInstance(context: Context): RegionKVCache {
            return sSingleton.get(context)
        }
    }

}
