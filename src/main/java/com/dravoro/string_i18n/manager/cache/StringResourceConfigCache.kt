/*
 * Named key-value store for string resource configuration that forwards every IKVCacheModel call
 * unchanged to a proxy instance created for NAME. The private constructor means the only way in is
 * getInstance, which lazily builds one shared wrapper. Each put method returns the delegate's
 * result, so chained calls continue on whatever object the delegate hands back rather than on this
 * wrapper. Because clearAll and the remove methods also go to the delegate, they affect everything
 * stored under NAME, including the debug key defined below.
 */
package com.dravoro.string_i18n.manager.cache

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel

class StringResourceConfigCache private constructor() : IKVCacheModel {

    /**
     * Built once, when the wrapper is constructed. All reads, writes and removals pass through it,
     * so the stored data lives in the store selected by NAME.
     */
    private val delegate: IKVCacheModel = IKVCacheModel.createProxyInstance(NAME)

    override fun putBoolean(key: String, value: Boolean): IKVCacheModel {
        return delegate.putBoolean(key, value)
    }

    override fun putFloat(key: String, value: Float): IKVCacheModel {
        return delegate.putFloat(key, value)
    }

    override fun putDouble(key: String, value: Double): IKVCacheModel {
        return delegate.putDouble(key, value)
    }

    override fun putInt(key: String, value: Int): IKVCacheModel {
        return delegate.putInt(key, value)
    }

    override fun putLong(key: String, value: Long): IKVCacheModel {
        return delegate.putLong(key, value)
    }

    override fun putString(key: String, value: String): IKVCacheModel {
        return delegate.putString(key, value)
    }

    override fun putParcelable(key: String, value: Parcelable): IKVCacheModel {
        return delegate.putParcelable(key, value)
    }

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    override fun <T> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel {
        return delegate.putObjectValue(key, value, cls)
    }

    override fun putByteArray(key: String, value: ByteArray): IKVCacheModel {
        return delegate.putByteArray(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>): IKVCacheModel {
        return delegate.putStringSet(key, value)
    }

    /**
     * Each getter passes defaultValue straight to the delegate, which decides what comes back for
     * an absent key. This wrapper adds no fallback of its own.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return delegate.getBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return delegate.getFloat(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return delegate.getDouble(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return delegate.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return delegate.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return delegate.getString(key, defaultValue)
    }

    /**
     * tClass is forwarded so the delegate can rebuild the stored Parcelable as the requested type.
     */
    override fun <T : Parcelable> getParcelable(
        key: String,
        tClass: Class<T>,
        defaultValue: T?
    ): T? {
        return delegate.getParcelable(key, tClass, defaultValue)
    }

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
        return delegate.getObjectValue(key, cls, defaultValue)
    }

    override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
        return delegate.getByteArray(key, defaultValue)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return delegate.getStringSet(key, defaultValue)
    }

    override fun removeValueForKey(key: String) {
        delegate.removeValueForKey(key)
    }

    /**
     * Removes the listed keys in one delegate call instead of looping over removeValueForKey.
     */
    override fun removeValuesForKeys(keys: Array<String>) {
        delegate.removeValuesForKeys(keys)
    }

    override fun clearAll() {
        delegate.clearAll()
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(key)
    }

    companion object {
        /**
         * Passed to createProxyInstance, and it picks the store that every method of this wrapper
         * reads and writes.
         */
        const val NAME = "dravoro_string_resource_config_kv_cache"

        /**
         * 【注意：增量更新机制已下线，此 cache key 不再有数据】
         */
        @Deprecated("增量更新机制已下线，此 cache key 不再有数据")
        const val NEWEST_STRING_TIMESTAMP = "newest_string_timestamp"

        const val DEBUG_STRING_I18N_RESOURCES = "debug_string_i18n_resources"

        /**
         * Volatile makes the assignment done inside the lock visible to threads that read
         * mInstance in the unlocked first check.
         */
        @Volatile
        private var mInstance: StringResourceConfigCache? = null

        @JvmStatic
        fun getInstance(): StringResourceConfigCache {
            // Double-checked locking on the companion object. Only the first callers take the
            // lock, and the inner check makes sure only one wrapper is ever assigned.
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = StringResourceConfigCache()
                    }
                }
            }
            // The non-null assertion holds because both branches above leave mInstance set before
            // this line.
            return mInstance!!
        }
    }
}
