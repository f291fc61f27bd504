/*
 * Gives the grayscale feature a key-value store of its own by wrapping a proxy cache created under
 * one fixed name and forwarding every IKVCacheModel call to it unchanged. Callers get the instance
 * through getInstance, which asks a Singleton holder with Unit as its parameter. The holder's
 * create is the only place the private constructor is called. getFeatureTestKey derives a second
 * key per feature, so test values can sit beside normal ones in the same store.
 */
package com.dravoro.grayscale

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * @Note: kv-cache 相关的封装
 **/

class GrayscaleKvCache private constructor() : IKVCacheModel {

    companion object {
        /**
         * Appended as is with no separator, so the feature name "search" yields the key
         * "search_test".
         */
        private const val TEST_KEY_SURFIX = "_test"

        /**
         * Passed to createProxyInstance as the store's name; editing it changes which named store
         * the delegate is created for.
         */
        private const val NAME = "GrayscaleKv_Cache"

        @JvmStatic
        fun getInstance(): GrayscaleKvCache = sSingleton[Unit]

        /**
         * Plain concatenation with no check: an empty name gives just the suffix, and applying it
         * to a key that already ends in the suffix adds the suffix again.
         */
        @JvmStatic
        fun getFeatureTestKey(featureName: String): String {
            return featureName + TEST_KEY_SURFIX
        }

        /**
         * Unit serves as the lookup parameter because the cache takes no configuration;
         * getInstance passes Unit and create ignores it.
         */
        private val sSingleton = object : Singleton<GrayscaleKvCache, Unit>() {
            override fun create(param: Unit): GrayscaleKvCache {
                return GrayscaleKvCache()
            }
        }
    }

    /**
     * Created when the instance is constructed; every override below reads, writes or clears
     * through this one object.
     */
    private val delegate = IKVCacheModel.createProxyInstance(NAME)

    override fun clearAll() {
        delegate.clearAll()
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return delegate.getBoolean(key, defaultValue)
    }

    override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
        return delegate.getByteArray(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return delegate.getDouble(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return delegate.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return delegate.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return delegate.getLong(key, defaultValue)
    }

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
        return delegate.getObjectValue(key, cls, defaultValue)
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, defaultValue: T?): T? {
        return delegate.getParcelable(key, tClass, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return delegate.getString(key, defaultValue)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return delegate.getStringSet(key, defaultValue)
    }

    /**
     * Like every put method here, returns the delegate's result rather than this wrapper, so a
     * chained put goes straight to the delegate instead of through GrayscaleKvCache.
     */
    override fun putBoolean(key: String, value: Boolean): IKVCacheModel {
        return delegate.putBoolean(key, value)
    }

    override fun putByteArray(key: String, value: ByteArray): IKVCacheModel {
        return delegate.putByteArray(key, value)
    }

    override fun putDouble(key: String, value: Double): IKVCacheModel {
        return delegate.putDouble(key, value)
    }

    override fun putFloat(key: String, value: Float): IKVCacheModel {
        return delegate.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int): IKVCacheModel {
        return delegate.putInt(key, value)
    }

    override fun putLong(key: String, value: Long): IKVCacheModel {
        return delegate.putLong(key, value)
    }

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    override fun <T> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel {
        return delegate.putObjectValue(key, value, cls)
    }

    override fun putParcelable(key: String, value: Parcelable): IKVCacheModel {
        return delegate.putParcelable(key, value)
    }

    override fun putString(key: String, value: String): IKVCacheModel {
        return delegate.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>): IKVCacheModel {
        return delegate.putStringSet(key, value)
    }

    override fun removeValueForKey(key: String) {
        delegate.removeValueForKey(key)
    }

    override fun removeValuesForKeys(keys: Array<String>) {
        delegate.removeValuesForKeys(keys)
    }
}
