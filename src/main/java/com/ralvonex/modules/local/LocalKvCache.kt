/*
 * Implements IKVCacheModel by forwarding every call, with the same arguments, to a proxy cache
 * created under the name LOCAL_KvCACHE, and hands back the proxy's result with no logic of its
 * own. The constructor is private, so instances come only from getInstance through the companion's
 * Singleton helper. The companion also holds the key strings callers pass to the get and put
 * methods.
 */
package com.ralvonex.modules.local

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class LocalKvCache private constructor() : IKVCacheModel {

    companion object {
        /**
         * Name given to createProxyInstance for the backing cache; changing it changes which named
         * store every read and write in this class goes to.
         */
        const val LOCAL_KvCACHE = "LOCAL_KvCACHE"

        const val LOCAL_NEW_USER_FOR_CROSS_BORDER = "local_new_user_for_cross_border"

        // local 最后查看的目的地
        const val LOCAL_LAST_VIEW_DESTINATION_KEY = "local_last_view_destination_key"

        /**
         * create is the only caller of the private constructor; what get does with the Unit
         * argument depends on the Singleton helper.
         */
        private val singleton = object : Singleton<LocalKvCache, Unit>() {
            override fun create(p: Unit): LocalKvCache {
                return LocalKvCache()
            }
        }

        @JvmStatic
        fun getInstance(): LocalKvCache {
            return singleton.get(Unit)
        }
    }

    /**
     * Built when the instance is constructed; every override below delegates to it.
     */
    private val kvCache: IKVCacheModel = IKVCacheModel.createProxyInstance(LOCAL_KvCACHE)

    override fun clearAll() {
        kvCache.clearAll()
    }

    override fun contains(key: String): Boolean {
        return kvCache.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kvCache.getBoolean(key, defaultValue)
    }

    override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
        return kvCache.getByteArray(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return kvCache.getDouble(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return kvCache.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return kvCache.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return kvCache.getLong(key, defaultValue)
    }

    /**
     * Also marked deprecated here, so callers of this class get the warning pointing them to
     * getParcelable.
     */
    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T : Any?> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
        return kvCache.getObjectValue(key, cls, defaultValue)
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, defaultValue: T?): T? {
        return kvCache.getParcelable(key, tClass, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return kvCache.getString(key, defaultValue)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return kvCache.getStringSet(key, defaultValue)
    }

    /**
     * Each put returns whatever the proxy's put returns, not this wrapper, so chained calls
     * continue on that returned object.
     */
    override fun putBoolean(key: String, value: Boolean): IKVCacheModel {
        return kvCache.putBoolean(key, value)
    }

    override fun putByteArray(key: String, value: ByteArray): IKVCacheModel {
        return kvCache.putByteArray(key, value)
    }

    override fun putDouble(key: String, value: Double): IKVCacheModel {
        return kvCache.putDouble(key, value)
    }

    override fun putFloat(key: String, value: Float): IKVCacheModel {
        return kvCache.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int): IKVCacheModel {
        return kvCache.putInt(key, value)
    }

    override fun putLong(key: String, value: Long): IKVCacheModel {
        return kvCache.putLong(key, value)
    }

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    override fun <T : Any?> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel {
        return kvCache.putObjectValue(key, value, cls)
    }

    override fun putParcelable(key: String, value: Parcelable): IKVCacheModel {
        return kvCache.putParcelable(key, value)
    }

    override fun putString(key: String, value: String): IKVCacheModel {
        return kvCache.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>): IKVCacheModel {
        return kvCache.putStringSet(key, value)
    }

    override fun removeValueForKey(key: String) {
        kvCache.removeValueForKey(key)
    }

    /**
     * Passes the whole key array in one call rather than looping over removeValueForKey.
     */
    override fun removeValuesForKeys(keys: Array<String>) {
        kvCache.removeValuesForKeys(keys)
    }
}
