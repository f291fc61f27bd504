/*
 * Gives chat code one key-value store: getInstance hands back the wrapper held by the Singleton
 * helper, and the wrapper owns a single IKVCacheModel proxy to which each method passes its call.
 * Put methods return the proxy rather than the wrapper, so chained calls continue on the proxy
 * directly. The companion also names the keys used for the Smooch JWT and the current and final
 * iid.
 */
package com.ralvonex.modules.chat

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * Chat-specific key-value store: every call is forwarded unchanged to a proxy cache bound to the
 * "dravoro_chat_kv_cache" name.
 */
class KLChatKVCache private constructor() : IKVCacheModel {

    /**
     * Created once per wrapper, when the constructor runs; since only the Singleton's create
     * builds a wrapper, callers of getInstance reach the same proxy as long as that helper keeps
     * one instance.
     */
    private val cacheModel: IKVCacheModel =
        IKVCacheModel.createProxyInstance("dravoro_chat_kv_cache")

    companion object {
        // @JvmStatic lets Java callers write KLChatKVCache.getInstance(context) without going
        // through Companion.
        @JvmStatic
        fun getInstance(context: Context): KLChatKVCache = singleton.get(context)

        // Key names for the Smooch JWT and the current and final iid; they live in this same proxy
        // store.
        const val DRAVORO_CHAT_SMOOCH_JWT = "dravoro_chat_smooch_jwt"
        const val DRAVORO_CHAT_SMOOCH_IID_CURRENT = "dravoro_chat_smooch_iid_current"
        const val DRAVORO_CHAT_SMOOCH_IID_FINAL = "dravoro_chat_smooch_iid_final"

        private val singleton: Singleton<KLChatKVCache, Context> =
            object : Singleton<KLChatKVCache, Context>() {
                // The context argument is ignored; the store is chosen only by its name string.
                override fun create(context: Context): KLChatKVCache {
                    return KLChatKVCache()
                }
            }
    }

    /**
     * Empties the whole named chat store, the Smooch keys included.
     */
    override fun clearAll() {
        cacheModel.clearAll()
    }

    override fun contains(key: String): Boolean {
        return cacheModel.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return cacheModel.getBoolean(key, defaultValue)
    }

    override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
        return cacheModel.getByteArray(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return cacheModel.getDouble(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return cacheModel.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return cacheModel.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return cacheModel.getLong(key, defaultValue)
    }

    /**
     * Deprecated for reading older object-format data; the message says new code should use
     * getParcelable, which is more efficient.
     */
    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T : Any?> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
        return cacheModel.getObjectValue(key, cls, defaultValue)
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, defaultValue: T?): T? {
        return cacheModel.getParcelable(key, tClass, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return cacheModel.getString(key, defaultValue)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return cacheModel.getStringSet(key, defaultValue)
    }

    /**
     * Returns the proxy, not this wrapper, so a chained put after this call goes to the proxy
     * directly.
     */
    override fun putBoolean(key: String, value: Boolean): IKVCacheModel {
        return cacheModel.putBoolean(key, value)
    }

    override fun putByteArray(key: String, value: ByteArray): IKVCacheModel {
        return cacheModel.putByteArray(key, value)
    }

    override fun putDouble(key: String, value: Double): IKVCacheModel {
        return cacheModel.putDouble(key, value)
    }

    override fun putFloat(key: String, value: Float): IKVCacheModel {
        return cacheModel.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int): IKVCacheModel {
        return cacheModel.putInt(key, value)
    }

    override fun putLong(key: String, value: Long): IKVCacheModel {
        return cacheModel.putLong(key, value)
    }

    /**
     * Deprecated counterpart of getObjectValue; the message steers new writes to putParcelable.
     */
    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    override fun <T : Any?> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel {
        return cacheModel.putObjectValue(key, value, cls)
    }

    override fun putParcelable(key: String, value: Parcelable): IKVCacheModel {
        return cacheModel.putParcelable(key, value)
    }

    override fun putString(key: String, value: String): IKVCacheModel {
        return cacheModel.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>): IKVCacheModel {
        return cacheModel.putStringSet(key, value)
    }

    override fun removeValueForKey(key: String) {
        cacheModel.removeValueForKey(key)
    }

    override fun removeValuesForKeys(keys: Array<String>) {
        cacheModel.removeValuesForKeys(keys)
    }


}
