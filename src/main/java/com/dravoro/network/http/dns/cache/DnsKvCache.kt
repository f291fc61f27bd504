/*
 * Stores DNS resolution data as a Parcelable DnsCacheBean in a named key-value store, under a key
 * made from the current network type plus a caller-supplied handler key. Every IKVCacheModel
 * override forwards unchanged to a delegate created for the store name. getCachedDnsResolutionInfo
 * and saveDnsResolutionInfo are thin wrappers over getParcelable and putParcelable that add the
 * network-type prefix and a debug log.
 */
package com.dravoro.network.http.dns.cache

import android.os.Parcelable
import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.BaseApplication
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.dns.bean.DnsCacheBean

/**
 * @description dns解析信息的缓存
 *
 *
 */
class DnsKvCache : IKVCacheModel {

    companion object {
        private const val TAG = "DnsKvCache"
        /**
         * Store name passed to the delegate factory; data written under any other name is not
         * reachable through this class.
         */
        private const val NAME = "dravoro_network_dns_cache"
    }

    /**
     * Created when a DnsKvCache is constructed; all the overrides below pass their calls straight
     * to it.
     */
    private val delegate = IKVCacheModel.createProxyInstance(NAME)

    /**
     * Read again on every call, so the prefix follows whatever network is active at the moment of
     * each read or write.
     */
    private fun getNetworkType(): String {
        return NetworkUtil.getNetworkType(BaseApplication.appInstance).typeDesc
    }

    /**
     * A bean saved while on one network type is not found after switching to another, because the
     * prefix differs. Returns null when nothing is stored under the prefixed key, since null is
     * the default passed to getParcelable.
     */
    fun getCachedDnsResolutionInfo(handlerKey: String): DnsCacheBean? {
        val key = "${getNetworkType()}_$handlerKey"
        val dnsCacheBean = getParcelable(key, DnsCacheBean::class.java, null)
        LogUtil.d(TAG, "getCachedDnsResolutionInfo() --> 获取DNS持久化缓存 key=$key dnsCacheBean=$dnsCacheBean")
        return dnsCacheBean
    }

    /**
     * Builds the same prefixed key as the reader, so a save followed by a read on the same network
     * type reaches the same entry.
     */
    fun saveDnsResolutionInfo(handlerKey: String, dnsCacheBean: DnsCacheBean) {
        val key = "${getNetworkType()}_$handlerKey"
        putParcelable(key, dnsCacheBean)
        LogUtil.d(TAG, "getCachedDnsResolutionInfo() --> 保存DNS持久化缓存 key=$key dnsCacheBean=$dnsCacheBean")
    }


    /**
     * None of these overrides add the network-type prefix, so callers must build prefixed keys
     * themselves to reach entries written by the two helpers above.
     */
    override fun clearAll() = delegate.clearAll()

    override fun contains(key: String) = delegate.contains(key)

    override fun getBoolean(key: String, defaultValue: Boolean) =
        delegate.getBoolean(key, defaultValue)

    override fun getByteArray(key: String, defaultValue: ByteArray?) =
        delegate.getByteArray(key, defaultValue)

    override fun getDouble(key: String, defaultValue: Double) =
        delegate.getDouble(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float) =
        delegate.getFloat(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int) = delegate.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long) = delegate.getLong(key, defaultValue)

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T?) =
        delegate.getObjectValue(key, cls, defaultValue)

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, defaultValue: T?) =
        delegate.getParcelable(key, tClass, defaultValue)

    override fun getString(key: String, defaultValue: String?) =
        delegate.getString(key, defaultValue)

    override fun getStringSet(key: String, defaultValue: Set<String>?) =
        delegate.getStringSet(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = delegate.putBoolean(key, value)

    override fun putByteArray(key: String, value: ByteArray) = delegate.putByteArray(key, value)

    override fun putDouble(key: String, value: Double) = delegate.putDouble(key, value)

    override fun putFloat(key: String, value: Float) = delegate.putFloat(key, value)

    override fun putInt(key: String, value: Int) = delegate.putInt(key, value)

    override fun putLong(key: String, value: Long) = delegate.putLong(key, value)

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    override fun <T> putObjectValue(key: String, value: Any, cls: Class<T>) =
        delegate.putObjectValue(key, value, cls)

    override fun putParcelable(key: String, value: Parcelable) = delegate.putParcelable(key, value)

    override fun putString(key: String, value: String) = delegate.putString(key, value)

    override fun putStringSet(key: String, value: Set<String>) =
        delegate.putStringSet(key, value)

    override fun removeValueForKey(key: String) = delegate.removeValueForKey(key)

    override fun removeValuesForKeys(keys: Array<String>) = delegate.removeValuesForKeys(keys)

}
