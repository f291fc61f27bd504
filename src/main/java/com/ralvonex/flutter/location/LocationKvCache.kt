/*
 * Provides a key-value cache for the location module in which every read, write and removal is
 * handed unchanged to a proxy model created under one fixed cache name. Callers get it through
 * getInstance, which goes through a Singleton helper whose create ignores the Context. The private
 * constructor keeps other code from building one directly. Keys come from the callers, and one
 * shared key name is exposed as a constant.
 */
package com.ralvonex.flutter.location

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class LocationKvCache private constructor() : IKVCacheModel {

    companion object {
        /**
         * Public key name offered to callers; nothing in this class reads or writes it itself.
         */
        const val PRE_LOCATION_PERMISSION_DENIED_TIMESTAMP = "pre_location_permission_denied_timestamp"
        /**
         * Cache name passed to createProxyInstance, so the delegate of every instance is created
         * with the same name.
         */
        private const val NAME = "dravoro_location_kv_cache"

        private val sSingleton = object : Singleton<LocationKvCache, Context>() {
            // The Context is not used, because construction needs nothing from it.
            override fun create(context: Context): LocationKvCache {
                return LocationKvCache()
            }
        }

        @JvmStatic
        fun getInstance(context: Context): LocationKvCache {
            return sSingleton.get(context)
        }
    }

    /**
     * Created once per instance at construction. Each method below forwards its arguments to it
     * unchanged and returns its result, so defaults, missing keys and null values are all handled
     * by the delegate.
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

    /**
     * Kept only to satisfy the interface; it forwards exactly like the other getters.
     */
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
     * Put methods return the model handed back by the delegate rather than this wrapper, so calls
     * chained on the result continue on that object.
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

    /**
     * Forwards the whole array in a single call instead of looping over removeValueForKey.
     */
    override fun removeValuesForKeys(keys: Array<String>) {
        delegate.removeValuesForKeys(keys)
    }
}
