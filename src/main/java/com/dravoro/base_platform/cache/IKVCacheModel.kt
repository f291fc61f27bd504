/*
 * Defines a typed key-value cache contract and one implementation that stores its values in an
 * MMKV file. Callers get an instance from createProxyInstance, which keeps a file name and an
 * encryption key. The MMKV file is opened only on the first read or write. Every put returns the
 * same instance, so calls can be chained. Byte arrays and the deprecated object values are stored
 * as strings, so they share the string key space.
 */
package com.dravoro.base_platform.cache

import android.os.Parcelable
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.hexStringToBytes
import com.dravoro.base_platform.util.bytes2HexString
import com.dravoro.base_platform.util.toJson
import com.tencent.mmkv.MMKV

interface IKVCacheModel {

    companion object {

        /**
         * 根据[name]和[cryptKey] 创建KV缓存模块实例
         * @param name 缓存的KV文件名（在MMKV中mmapID）
         * @param cryptKey 缓存的KV文件的加密key
         */
        fun createProxyInstance(name: String, cryptKey: String = ""): IKVCacheModel {
            // Each call builds a new wrapper and opens nothing, so creating an instance is cheap
            // until it is first used.
            return DefaultProxyKVCacheModel(name, cryptKey)
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun putBoolean(key: String, value: Boolean): IKVCacheModel

    fun getByteArray(key: String, defaultValue: ByteArray? = null): ByteArray?
    fun putByteArray(key: String, value: ByteArray): IKVCacheModel

    fun getDouble(key: String, defaultValue: Double = 0.0): Double
    fun putDouble(key: String, value: Double): IKVCacheModel

    fun getFloat(key: String, defaultValue: Float = 0.0f): Float
    fun putFloat(key: String, value: Float): IKVCacheModel

    fun getInt(key: String, defaultValue: Int = 0): Int
    fun putInt(key: String, value: Int): IKVCacheModel

    fun getLong(key: String, defaultValue: Long = 0): Long
    fun putLong(key: String, value: Long): IKVCacheModel

    /**
     * Stores value as JSON text through putString, so getString on the same key returns that JSON
     * text rather than an object.
     */
    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    fun <T> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel

    @Deprecated("为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T? = null): T?

    fun putString(key: String, value: String): IKVCacheModel
    fun getString(key: String, defaultValue: String? = null): String?

    fun putStringSet(key: String, value: Set<String>): IKVCacheModel
    fun getStringSet(key: String, defaultValue: Set<String>? = null): Set<String>?

    fun putParcelable(key: String, value: Parcelable): IKVCacheModel
    /**
     * tClass tells MMKV which type to rebuild. A missing key yields defaultValue.
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, defaultValue: T? = null): T?

    fun removeValueForKey(key: String)

    fun removeValuesForKeys(keys: Array<String>)

    fun clearAll()

    /**
     * Declared as an operator so callers can write key in cache.
     */
    operator fun contains(key: String): Boolean

    /**
     * name 缓存的KV文件名
     * cryptKey 缓存的KV文件的加密key
     */
    class DefaultProxyKVCacheModel(private val name: String, private val cryptKey: String) : IKVCacheModel {
        /**
         * Opened lazily in single-process mode. MMKV must therefore already be initialized
         * (MMKVInitializer sets its root directory) before any method below is first called, and
         * the file should not be shared with another process.
         */
        private val mmkv: MMKV by lazy {
            MMKV.mmkvWithID(name, MMKV.SINGLE_PROCESS_MODE, cryptKey)
        }

        override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return mmkv.getBoolean(key, defaultValue)
        }

        /**
         * Returns this so writes chain, for example putInt(a, 1).putLong(b, 2L) writes both keys
         * to the same file.
         */
        override fun putBoolean(key: String, value: Boolean): IKVCacheModel {
            mmkv.putBoolean(key, value)
            return this
        }

        /**
         * Reads the hex text written by putByteArray and converts it back to bytes. An absent key
         * makes getString return null, and the method then returns defaultValue. A null result
         * from hexStringToBytes falls back to defaultValue the same way.
         */
        override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
            return getString(key)?.hexStringToBytes()?.let {
                it
            } ?: defaultValue
        }

        override fun putByteArray(key: String, value: ByteArray): IKVCacheModel {
            return putString(key, value.bytes2HexString())
        }

        /**
         * Uses decodeDouble to match the encode call in putDouble.
         */
        override fun getDouble(key: String, defaultValue: Double): Double {
            return mmkv.decodeDouble(key, defaultValue)
        }

        override fun putDouble(key: String, value: Double): IKVCacheModel {
            mmkv.encode(key, value)
            return this
        }

        override fun getFloat(key: String, defaultValue: Float): Float {
            return mmkv.getFloat(key, defaultValue)
        }

        override fun putFloat(key: String, value: Float): IKVCacheModel {
            mmkv.putFloat(key, value)
            return this
        }

        override fun getInt(key: String, defaultValue: Int): Int {
            return mmkv.getInt(key, defaultValue)
        }

        override fun putInt(key: String, value: Int): IKVCacheModel {
            mmkv.putInt(key, value)
            return this
        }

        override fun getLong(key: String, defaultValue: Long): Long {
            return mmkv.getLong(key, defaultValue)
        }

        override fun putLong(key: String, value: Long): IKVCacheModel {
            mmkv.putLong(key, value)
            return this
        }

        override fun <T> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel {
            return putString(key, value.toJson(cls))
        }

        /**
         * Parses the stored JSON with fromJson. A missing key or a null parse result returns
         * defaultValue instead.
         */
        override fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
            return getString(key)?.fromJson(cls)?.let {
                it
            } ?: defaultValue
        }

        override fun putString(key: String, value: String): IKVCacheModel {
            mmkv.putString(key, value)
            return this
        }

        override fun getString(key: String, defaultValue: String?): String? {
            return mmkv.getString(key, defaultValue)
        }

        override fun putStringSet(key: String, value: Set<String>): IKVCacheModel {
            mmkv.putStringSet(key, value)
            return this
        }

        override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
            return mmkv.getStringSet(key, defaultValue)
        }

        /**
         * Stored through MMKV's encode rather than as a string, so it must be read back with
         * getParcelable using the same class.
         */
        override fun putParcelable(key: String, value: Parcelable): IKVCacheModel {
            mmkv.encode(key, value)
            return this
        }

        override fun <T : Parcelable> getParcelable(
            key: String,
            tClass: Class<T>,
            defaultValue: T?,
        ): T? {
            return mmkv.decodeParcelable(key, tClass, defaultValue)
        }


        override fun removeValueForKey(key: String) {
            return mmkv.removeValueForKey(key)
        }

        override fun removeValuesForKeys(keys: Array<String>) {
            return mmkv.removeValuesForKeys(keys)
        }

        override fun clearAll() {
            return mmkv.clearAll()
        }

        /**
         * True when MMKV holds a value of any type under key, including the hex and JSON strings
         * written above.
         */
        override fun contains(key: String): Boolean {
            return mmkv.contains(key)
        }
    }

}
