/*
 * Stores one UserResidence in a key-value store named "user_residence" as three entries: the
 * country code, the country id and the time it was written. get and isExist need only the code and
 * id entries, while isValid also requires the stored timestamp to be no more than a day old. A
 * residence can therefore exist but be stale. Every IKVCacheModel method is forwarded unchanged to
 * the proxy instance, so the residence helpers read and write through the same store as the
 * generic getters and putters.
 */
package com.ralvonex.user_residence

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel

/**
 * A cache for [UserResidence].
 */
class UserResidenceCache : IKVCacheModel {

    /**
     * These are the keys inside the store; set writes all three, but isExist checks only the first
     * two.
     */
    companion object {
        private const val KEY_COUNTRY_CODE = "country_code"
        private const val KEY_COUNTRY_ID = "country_id"
        private const val KEY_TIMESTAMP = "timestamp"

        /** The validity of the cache. */
        private const val VALIDITY_MILLIS = 24 * 60 * 60 * 1000L
    }

    /**
     * This is the backing store for every read and write in this class, created once per
     * UserResidenceCache instance from the name "user_residence".
     */
    private val cacheModel = IKVCacheModel.createProxyInstance("user_residence")

    /** Get cached UserResidence, or null if it doesn't exist. */
    fun get(): UserResidence? = if (isExist()) {
        // Both fields are read with the one-argument getters of IKVCacheModel, after isExist has
        // confirmed that both keys are present.
        UserResidence(
            countryCode = getString(KEY_COUNTRY_CODE) ?: "",
            countryId = getLong(KEY_COUNTRY_ID)
        )
    } else {
        null
    }

    /** Determine if the cache exists. */
    fun isExist(): Boolean {
        // A missing code or id entry makes the cache absent, even if a timestamp was written.
        return contains(KEY_COUNTRY_CODE) &&
            contains(KEY_COUNTRY_ID)
    }

    /** Determine if the cache is valid. */
    fun isValid(): Boolean {
        // For example, data written at time T stays valid up to T + 86,400,000 ms inclusive; at T
        // + 86,400,001 it is stale, yet get still returns it.
        return isExist() &&
            System.currentTimeMillis() - getLong(KEY_TIMESTAMP) <= VALIDITY_MILLIS
    }

    /** Cache the UserResidence. */
    fun set(residence: UserResidence) {
        // The timestamp is written last and takes the moment of writing, so every set restarts the
        // one-day validity window.
        putString(KEY_COUNTRY_CODE, residence.countryCode)
        putLong(KEY_COUNTRY_ID, residence.countryId)
        putLong(KEY_TIMESTAMP, System.currentTimeMillis())
    }

    // region override IKVCacheModel

    override fun clearAll() {
        // This clears the whole backing store, including all three residence entries.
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

    @Deprecated(message = "为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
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

    @Deprecated(message = "为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
    override fun <T> putObjectValue(key: String, value: Any, cls: Class<T>): IKVCacheModel {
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

    /**
     * Removing either the code key or the id key makes isExist false, so get returns null
     * afterwards.
     */
    override fun removeValueForKey(key: String) {
        cacheModel.removeValueForKey(key)
    }

    override fun removeValuesForKeys(keys: Array<String>) {
        cacheModel.removeValuesForKeys(keys)
    }

    // endregion
}
