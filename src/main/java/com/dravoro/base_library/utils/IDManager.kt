/*
 * Serves the device ID. An ID saved by generateMockAndroidId in TestKvCache wins over the real
 * one, which is computed once through AndroidIdCreator.DEFAULT and kept in memory.
 */
package com.dravoro.base_library.utils

import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.appContext

/**
 * 提供设备ID
 */
object IDManager {
    private const val MOCK_DEVICE_ID_KEY = "mock_device_id"

    @JvmOverloads
    @JvmStatic
    fun generateMockAndroidId(id: String? = null): String {
        // A null or blank argument is replaced by a random MD5 hex value from
        // AndroidIdCreator.MOCK, and that value is what gets stored.
        val androidId = if (id.isNullOrBlank()) AndroidIdCreator.MOCK.create().orEmpty() else id
        TestKvCache.getInstance(appContext).putString(MOCK_DEVICE_ID_KEY, androidId)
        return androidId
    }

    private var androidId = ""

    @JvmStatic
    @Synchronized
    fun getAndroidId(): String {
        return if (mockAndroidId.isNotEmpty()) {
            mockAndroidId
        } else if (androidId.isEmpty()) {
            // An empty result is not cached, so the next call tries the system ID again.
            val id = AndroidIdCreator.DEFAULT.create().orEmpty()
            androidId = id
            id
        } else {
            androidId
        }
    }

    @JvmStatic
    val mockAndroidId: String
        get() = TestKvCache.getInstance(appContext).getString(MOCK_DEVICE_ID_KEY) ?: ""

    @JvmStatic
    fun removeMockAndroidId() {
        TestKvCache.getInstance(appContext).removeValueForKey(MOCK_DEVICE_ID_KEY)
    }
}
