/*
 * Stores one channel string together with its write time in a key-value store named
 * "traffic_channel", and treats it as absent once it is older than the threshold. getChannel and
 * setChannel lock on the instance, so an expiry check and the removal of an expired entry are not
 * interleaved with a write through these two methods. Every other IKVCacheModel method forwards
 * unchanged to the delegate for the same store, so the channel entry can also be read or cleared
 * through those generic methods.
 */
package com.dravoro.base.business.traffic_channel

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import kotlinx.parcelize.Parcelize

class TrafficChannelKvCache : IKVCacheModel {
    companion object {
        private const val KEY_CHANNEL = "channel"
        private const val NAME = "traffic_channel"
        //default timeout: 30 days
        private const val DEFAULT_CACHE_THRESHOLD_MS = 30L * 24 * 60 * 60 * 1000
    }

    //default timeout: 30 days
    private var cacheThresholdMs: Long = DEFAULT_CACHE_THRESHOLD_MS

    /**
     * Every read and write in this class goes through this delegate.
     */
    private val delegate = IKVCacheModel.createProxyInstance(NAME)

    /**
     * Parcelable so it can be stored with putParcelable; timestamp is the epoch-millisecond time
     * it was written.
     */
    @Parcelize
    data class Channel(
        val value: String,
        val timestamp: Long
    ) : Parcelable

    fun getChannel(): String? = synchronized(this) {
        val channel = getParcelable(KEY_CHANNEL, Channel::class.java)
        if (channel != null) {
            // The comparison is inclusive: an entry written at time t is still returned at exactly
            // t + 2,592,000,000 ms but is dropped one millisecond later.
            if (System.currentTimeMillis() - channel.timestamp <= cacheThresholdMs) {
                return@synchronized channel.value
            } else {
                // Deletes the expired entry so later reads find nothing, and both a missing and an
                // expired entry end as null.
                removeValueForKey(KEY_CHANNEL)
            }
        }
        return@synchronized null
    }

    fun setChannel(channel: String) {
        synchronized(this) {
            // Each write replaces the previous channel and restarts its 30-day window from the
            // current time.
            putParcelable(KEY_CHANNEL, Channel(channel, System.currentTimeMillis()))
        }
    }

    /**
     * Empties the whole named store, including the channel entry.
     */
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

    /**
     * getChannel uses this to delete an expired channel.
     */
    override fun removeValueForKey(key: String) {
        return delegate.removeValueForKey(key)
    }

    override fun removeValuesForKeys(keys: Array<String>) {
        return delegate.removeValuesForKeys(keys)
    }
}
