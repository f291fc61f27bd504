/*
 * Wraps a key-value cache store under one fixed name and hands it out as a shared instance. Each
 * IKVCacheModel call is passed unchanged to a proxy made by IKVCacheModel.createProxyInstance, so
 * storage, default handling and persistence all come from that proxy. Callers obtain the object
 * through getInstance, which goes through a Singleton. The companion also publishes two string
 * constants.
 */
package com.ralvonex.init

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class SentryKVCache : IKVCacheModel {
    override fun clearAll() {
        cacheProxy.clearAll()
    }

    override fun contains(key: String): Boolean {
        return cacheProxy.contains(key)
    }

    /**
     * The getters add no checks of their own: the proxy alone decides when defaultValue is
     * returned and how a key is matched.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return cacheProxy.getBoolean(key, defaultValue)
    }

    override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
        return cacheProxy.getByteArray(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return cacheProxy.getDouble(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return cacheProxy.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return cacheProxy.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return cacheProxy.getLong(key, defaultValue)
    }

    /**
     * This deprecated path forwards cls and defaultValue unchanged. The annotation names
     * getParcelable as the replacement.
     */
    @Deprecated("\u4e3a\u4e86\u517c\u5bb9\u90e8\u5206\u8001\u7684\u6570\u636e\u624d\u8bbe\u8ba1\u6b64\u63a5\u53e3\uff0c\u65b0\u7684\u8bf7\u4f7f\u7528[getParcelable]\uff0c\u6548\u7387\u66f4\u9ad8")
    override fun <T : Any?> getObjectValue(
        key: String,
        cls: Class<T>,
        defaultValue: T?
    ): T? {
        return cacheProxy.getObjectValue(key, cls, defaultValue)
    }

    override fun <T : Parcelable> getParcelable(
        key: String,
        tClass: Class<T>,
        defaultValue: T?
    ): T? {
        return cacheProxy.getParcelable(key, tClass, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return cacheProxy.getString(key, defaultValue)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return cacheProxy.getStringSet(key, defaultValue)
    }

    /**
     * Each put returns the proxy's result rather than this wrapper. A chain such as putInt(a,
     * 1).putLong(b, 2) therefore continues on whatever the proxy returned, not on SentryKVCache.
     */
    override fun putBoolean(key: String, value: Boolean): IKVCacheModel {
        return cacheProxy.putBoolean(key, value)
    }

    override fun putByteArray(key: String, value: ByteArray): IKVCacheModel {
        return cacheProxy.putByteArray(key, value)
    }

    override fun putDouble(key: String, value: Double): IKVCacheModel {
        return cacheProxy.putDouble(key, value)
    }

    override fun putFloat(key: String, value: Float): IKVCacheModel {
        return cacheProxy.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int): IKVCacheModel {
        return cacheProxy.putInt(key, value)
    }

    override fun putLong(key: String, value: Long): IKVCacheModel {
        return cacheProxy.putLong(key, value)
    }

    @Deprecated("\u4e3a\u4e86\u517c\u5bb9\u90e8\u5206\u8001\u7684\u6570\u636e\u624d\u8bbe\u8ba1\u6b64\u63a5\u53e3\uff0c\u65b0\u7684\u8bf7\u4f7f\u7528[putParcelable]\uff0c\u6548\u7387\u66f4\u9ad8")
    override fun <T : Any?> putObjectValue(
        key: String,
        value: Any,
        cls: Class<T>
    ): IKVCacheModel {
        return cacheProxy.putObjectValue(key, value, cls)
    }

    override fun putParcelable(key: String, value: Parcelable): IKVCacheModel {
        return cacheProxy.putParcelable(key, value)
    }

    override fun putString(key: String, value: String): IKVCacheModel {
        return cacheProxy.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>): IKVCacheModel {
        return cacheProxy.putStringSet(key, value)
    }

    override fun removeValueForKey(key: String) {
        return cacheProxy.removeValueForKey(key)
    }

    /**
     * The whole array goes to the proxy in one call, and an empty array is forwarded as is.
     */
    override fun removeValuesForKeys(keys: Array<String>) {
        return cacheProxy.removeValuesForKeys(keys)
    }

    /**
     * This is built during construction, so every SentryKVCache instance gets its own proxy. The
     * name is the only argument this class gives to select its store.
     */
    private val cacheProxy = IKVCacheModel.createProxyInstance("dravoro_sentry_kv_cache")

    companion object {
        // create receives the Context but does not use it; the Context is only passed through
        // Singleton.get.
        private val singleton = object : Singleton<SentryKVCache, Context>() {
            override fun create(context: Context): SentryKVCache {
                return SentryKVCache()
            }
        }
        // These are string constants for callers; no method in this class reads them.
        const val DRAVORO_SENTRY_REPLAY = "dravoro_sentry_replay"
        const val DRAVORO_SENTRY_DEBUG = "dravoro_sentry_debug"
        // Callers should use this rather than the constructor, so they share the instance that the
        // Singleton holds instead of each building a proxy.
        @JvmStatic
        fun getInstance(context: Context): SentryKVCache = singleton.get(context)
    }

}
