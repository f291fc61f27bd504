/*
 * Wraps an IKVCacheModel proxy, built from a fixed store name and crypt key, as the voucher
 * component key-value cache. Every read, write and removal is forwarded unchanged to that proxy.
 * getInstance obtains the wrapper from a Singleton factory, always passing parameter 0.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.util

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class VoucherComponentKvCache : IKVCacheModel {

    companion object{
        /**
         * NAME and CRYPT_KEY are compile-time constants, so every wrapper opens its proxy with the
         * same pair.
         */
        const val NAME = "dravoro_voucher_component_cache"
        const val CRYPT_KEY = "REPLACE_WITH_KEY"
        /**
         * create ignores its Int parameter, and getInstance always passes 0, so each request uses
         * the same factory key.
         */
        private val instanceFactory = object : Singleton<VoucherComponentKvCache, Int>() {
            override fun create(params: Int): VoucherComponentKvCache = VoucherComponentKvCache()
        }

        @JvmStatic
        fun getInstance(): VoucherComponentKvCache = instanceFactory.get(0)
    }

    /**
     * Built once per wrapper at construction. Every override below delegates to this proxy and
     * adds no logic of its own.
     */
    private val proxy: IKVCacheModel =
        IKVCacheModel.createProxyInstance(NAME, CRYPT_KEY)

    /**
     * Clears every entry in the proxy, so all callers that share this wrapper lose their cached
     * components.
     */
    override fun clearAll() {
        proxy.clearAll()
    }

    override fun contains(key: String): Boolean {
       return  proxy.contains(key)
    }

    override fun getBoolean(
        key: String,
        defaultValue: Boolean
    ): Boolean {
        return proxy.getBoolean(key, defaultValue)
    }

    override fun getByteArray(
        key: String,
        defaultValue: ByteArray?
    ): ByteArray? {
        return proxy.getByteArray(key, defaultValue)
    }

    override fun getDouble(
        key: String,
        defaultValue: Double
    ): Double {
        return proxy.getDouble(key, defaultValue)
    }

    override fun getFloat(
        key: String,
        defaultValue: Float
    ): Float {
        return proxy.getFloat(key, defaultValue)
    }

    override fun getInt(
        key: String,
        defaultValue: Int
    ): Int {
        return proxy.getInt(key, defaultValue)
    }

    override fun getLong(
        key: String,
        defaultValue: Long
    ): Long {
        return proxy.getLong(key, defaultValue)
    }

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T : Any?> getObjectValue(
        key: String,
        cls: Class<T>,
        defaultValue: T?
    ): T? {
        return proxy.getObjectValue(key, cls, defaultValue)
    }

    /**
     * tClass is passed through so the proxy can rebuild the stored Parcelable. defaultValue is
     * handed over as given, so a null default can yield null.
     */
    override fun <T : Parcelable> getParcelable(
        key: String,
        tClass: Class<T>,
        defaultValue: T?
    ): T? {
        return proxy.getParcelable(key, tClass, defaultValue)
    }

    override fun getString(
        key: String,
        defaultValue: String?
    ): String? {
        return proxy.getString(key, defaultValue)
    }

    override fun getStringSet(
        key: String,
        defaultValue: Set<String>?
    ): Set<String>? {
        return proxy.getStringSet(key, defaultValue)
    }

    /**
     * Each put returns the proxy's result, not this wrapper, so chained puts after the first
     * continue on that returned object.
     */
    override fun putBoolean(
        key: String,
        value: Boolean
    ): IKVCacheModel {
        return proxy.putBoolean(key, value)
    }

    override fun putByteArray(
        key: String,
        value: ByteArray
    ): IKVCacheModel {
        return proxy.putByteArray(key, value)
    }

    override fun putDouble(
        key: String,
        value: Double
    ): IKVCacheModel {
        return proxy.putDouble(key, value)
    }

    override fun putFloat(
        key: String,
        value: Float
    ): IKVCacheModel {
        return proxy.putFloat(key, value)
    }

    override fun putInt(
        key: String,
        value: Int
    ): IKVCacheModel {

        return proxy.putInt(key, value)
    }

    override fun putLong(
        key: String,
        value: Long
    ): IKVCacheModel {
        return proxy.putLong(key, value)
    }

    /**
     * The value is typed Any while cls is passed alongside it, and both are forwarded unchanged
     * for the proxy to use.
     */
    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    override fun <T : Any?> putObjectValue(
        key: String,
        value: Any,
        cls: Class<T>
    ): IKVCacheModel {
       return proxy.putObjectValue(key, value, cls)
    }

    override fun putParcelable(
        key: String,
        value: Parcelable
    ): IKVCacheModel {
        return proxy.putParcelable(key, value)
    }

    override fun putString(
        key: String,
        value: String
    ): IKVCacheModel {
        return proxy.putString(key, value)
    }

    override fun putStringSet(
        key: String,
        value: Set<String>
    ): IKVCacheModel {
        return proxy.putStringSet(key, value)
    }

    /**
     * The function returns Unit, so this return only passes along the proxy's Unit result.
     */
    override fun removeValueForKey(key: String) {
        return proxy.removeValueForKey(key)
    }

    /**
     * The whole key array goes to the proxy in one call, not as one removal per key.
     */
    override fun removeValuesForKeys(keys: Array<String>) {
        return proxy.removeValuesForKeys(keys)
    }

}
