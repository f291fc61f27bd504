/*
 * A single object keeps tracker state in one named key-value store and forwards every
 * IKVCacheModel read and write to a delegate made from NAME. Typed properties map onto string
 * keys: visited page names as a string set, the realtime upload flag, session id and time, super
 * properties wrapped in a Parcelable, and the debug flag. isPageNotVisited both checks and records
 * a page, so a page reads as unvisited only the first time it is passed. Each property getter
 * reads the store again, so the object keeps no copy of its own.
 */
package com.dravoro.in_house_tracking.internal.cache

import android.os.Parcelable
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.in_house_tracking.external.IHTrackingDebugger

/**
 * Key for the set of page names already seen; it is read and written only through visitedPages.
 */
private const val VISITED_PAGES = "visited_pages"

private const val REALTIME_UPLOAD = "realtime_upload"
private const val SESSION_ID = "session_id"

/**
 * Key for sessionTime, stored as a Long; the getter returns -1 when nothing has been stored.
 */
private const val SESSION_TIME = "session_time"

// 超级属性
private const val SUPER_PROPERTY = "super_property"


/**
 * Store name passed to IKVCacheModel.createProxyInstance, which chooses the store behind delegate.
 */
private const val NAME = "dravoro_tracker_kv_cache"


private const val IS_DEBUG_MODE = "is_debug_mode"

internal object KTrackerKvCache : IKVCacheModel {

    /**
     * Copies the stored set into a new mutable set, adds the name and writes the whole set back,
     * since visitedPages is typed as a read-only Set. Empty names return early, so they are never
     * recorded.
     */
    private fun addVisitedPage(pageName: String) {
        if (pageName.isEmpty()) {
            return
        }
        val usePageSet = mutableSetOf<String>()
        usePageSet.addAll(visitedPages)
        usePageSet.add(pageName)
        visitedPages = usePageSet
    }

    /**
     * An absent key gives an empty set, and every assignment replaces the whole stored set.
     */
    private var visitedPages: Set<String>
        get() = getStringSet(VISITED_PAGES) ?: setOf()
        set(value) { putStringSet(VISITED_PAGES, value) }

    /**
     * Returns true only on the first call for a given name and records the name then; for example
     * "home" gives true once, then false on every later call. An empty name gives true every time,
     * because addVisitedPage never stores it.
     */
    fun isPageNotVisited(pageName: String): Boolean {
        val isVisited = visitedPages.contains(pageName)
        if (!isVisited) {
            // 第一次访问,加入到历史界面中
            addVisitedPage(pageName)
        }
        return !isVisited
    }

    var realtimeUpload
        get() = getBoolean(REALTIME_UPLOAD, false)
        set(value) { putBoolean(REALTIME_UPLOAD, value) }

    /**
     * Gives an empty string when no session id has been stored.
     */
    var sessionId
        get() = getString(SESSION_ID) ?: ""
        set(value) { putString(SESSION_ID, value) }

    var sessionTime
        get() = getLong(SESSION_TIME, -1)
        set(value) { putLong(SESSION_TIME, value) }


    /**
     * Wrapped in SuperPropertyMap because the value is stored through putParcelable. An absent key
     * yields a new empty map, which is saved only if it is assigned back.
     */
    var superProperty: HashMap<String, String>
        get() = getParcelable(SUPER_PROPERTY, SuperPropertyMap::class.java)?.map ?: hashMapOf()
        set(value) { putParcelable(SUPER_PROPERTY, SuperPropertyMap(value)) }


    /**
     * When no value is stored, this falls back to IHTrackingDebugger.isDebug(), so any stored
     * value overrides that default.
     */
    var isDebugMode: Boolean
        get() = getBoolean(IS_DEBUG_MODE, IHTrackingDebugger.isDebug())
        set(value) { putBoolean(IS_DEBUG_MODE, value) }


    /**
     * Every override below forwards to this instance, so the typed properties above also read and
     * write through it.
     */
    private val delegate: IKVCacheModel = IKVCacheModel.createProxyInstance(
        NAME,
    )

    /**
     * 删除所有kv数据
     */
    override fun clearAll() {
        // All the tracker keys live in this one store, so after this call isPageNotVisited treats
        // every page as new again.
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

    @Deprecated(message = "为了兼容部分老的数据才设计此接口，新的请使用[getParcelable]，效率更高")
    override fun <T> getObjectValue(key: String, cls: Class<T>, defaultValue: T?): T? {
        return delegate.getObjectValue(key, cls, defaultValue)
    }

    override fun <T : Parcelable> getParcelable(
        key: String,
        tClass: Class<T>,
        defaultValue: T?
    ): T? {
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

    @Deprecated(message = "为了兼容部分老的数据才设计此接口，新的请使用[putParcelable]，效率更高")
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

    override fun removeValuesForKeys(keys: Array<String>) {
        delegate.removeValuesForKeys(keys)
    }
}
