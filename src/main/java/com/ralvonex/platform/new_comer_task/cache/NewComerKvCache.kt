/*
 * Wraps a key-value store named by NAME in a class whose overrides all pass their arguments
 * unchanged to one proxy made from that name. Reads hand the proxy the key and the default, and
 * writes return whatever the proxy's put returns, so chained puts carry on through that object.
 * The companion holds the store name, the ALL_TASKS key for the task data, and a Singleton holder
 * that getInstance reads with a Context.
 */
package com.ralvonex.platform.new_comer_task.cache

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * 新人任务的网络请求的数据缓存
 */
class NewComerKvCache : IKVCacheModel {
    /**
     * Created once per instance from NAME and used by every override below; the class keeps no
     * other state.
     */
    private val proxy = IKVCacheModel.createProxyInstance(NAME)

    override fun clearAll() {
        proxy.clearAll()
    }

    override fun contains(key: String): Boolean {
        return proxy.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return proxy.getBoolean(key, defaultValue)
    }

    override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
        return proxy.getByteArray(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return proxy.getDouble(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return proxy.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return proxy.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return proxy.getLong(key, defaultValue)
    }

    @Deprecated("\u4e3a\u4e86\u517c\u5bb9\u90e8\u5206\u8001\u7684\u6570\u636e\u624d\u8bbe\u8ba1\u6b64\u63a5\u53e3\uff0c\u65b0\u7684\u8bf7\u4f7f\u7528[getParcelable]\uff0c\u6548\u7387\u66f4\u9ad8")
    override fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
        // cls goes to the proxy so the stored value can come back typed as T; defaultValue is
        // passed through as given.
        return proxy.getObjectValue(key, cls, defaultValue)
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, defaultValue: T?): T? {
        return proxy.getParcelable(key, tClass, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return proxy.getString(key, defaultValue)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return proxy.getStringSet(key, defaultValue)
    }

    /**
     * Returns the proxy's result, not this wrapper, so in putInt(a, 1).putLong(b, 2) the putLong
     * call runs on that returned object.
     */
    override fun putBoolean(key: String, value: Boolean): IKVCacheModel {
        return proxy.putBoolean(key, value)
    }

    override fun putByteArray(key: String, value: ByteArray): IKVCacheModel {
        return proxy.putByteArray(key, value)
    }

    override fun putDouble(key: String, value: Double): IKVCacheModel {
        return proxy.putDouble(key, value)
    }

    override fun putFloat(key: String, value: Float): IKVCacheModel {
        return proxy.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int): IKVCacheModel {
        return proxy.putInt(key, value)
    }

    override fun putLong(key: String, value: Long): IKVCacheModel {
        return proxy.putLong(key, value)
    }

    @Deprecated("\u4e3a\u4e86\u517c\u5bb9\u90e8\u5206\u8001\u7684\u6570\u636e\u624d\u8bbe\u8ba1\u6b64\u63a5\u53e3\uff0c\u65b0\u7684\u8bf7\u4f7f\u7528[putParcelable]\uff0c\u6548\u7387\u66f4\u9ad8")
    override fun <T> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel {
        return proxy.putObjectValue(key, value, cls)
    }

    override fun putParcelable(key: String, value: Parcelable): IKVCacheModel {
        return proxy.putParcelable(key, value)
    }

    override fun putString(key: String, value: String): IKVCacheModel {
        return proxy.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>): IKVCacheModel {
        return proxy.putStringSet(key, value)
    }

    override fun removeValueForKey(key: String) {
        proxy.removeValueForKey(key)
    }

    /**
     * The whole array goes to the proxy in one call; an empty array is passed on as is.
     */
    override fun removeValuesForKeys(keys: Array<String>) {
        proxy.removeValuesForKeys(keys)
    }

    companion object {
        /**
         * Store name given to createProxyInstance; changing it points the cache at another store,
         * and values under the old name are no longer read.
         */
        const val NAME = "new_comer_task_cache"

        /**
         * 任务的缓存信息
         */
        const val ALL_TASKS = "user_all_tasks"

        private val singleton: @JvmSuppressWildcards Singleton<NewComerKvCache, Context> =
            object : @JvmSuppressWildcards Singleton<NewComerKvCache, Context>() {
                // The context argument is unused; each call builds a new wrapper with its own
                // proxy.
                override fun create(context: Context): NewComerKvCache {
                    return NewComerKvCache()
                }
            }

        /**
         * 返回[NewComerKvCache]的单例对象
         */
        @JvmStatic
        fun getInstance(context: Context): NewComerKvCache {
            // Passes the context to the holder's get operator; how often create runs is up to
            // Singleton.
            return singleton[context]
        }
    }
}
