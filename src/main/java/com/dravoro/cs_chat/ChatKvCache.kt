/*
 * Process-wide key-value cache for chat data. The private constructor and a Singleton holder yield
 * one shared instance. Every IKVCacheModel call is delegated to a proxy created under the name
 * NAME.
 */
package com.dravoro.cs_chat

import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class ChatKvCache private constructor(): IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {
    companion object {
        private val mSingleton: Singleton<ChatKvCache, Unit> = object : Singleton<ChatKvCache, Unit>() {
            public override fun create(unit: Unit): ChatKvCache {
                return ChatKvCache()
            }
        }

        /**
         * This is the store name given to the proxy that backs all reads and writes.
         */
        private const val NAME = "Chat_KvCACHE";

        @JvmStatic
        fun getInstance(): ChatKvCache {
            // Unit is passed because creating the cache needs no input.
            return mSingleton[Unit]
        }
    }

}
