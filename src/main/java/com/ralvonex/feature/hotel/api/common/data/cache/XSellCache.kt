package com.ralvonex.feature.hotel.api.common.data.cache

import com.dravoro.base_library.ApplicationContainer
import com.ralvonex.modules.hotel.api.implementation.model.cache.HotelKVCache

/**
 * The hotel list's x-sell flags, kept in the hotel module's local store ([HotelKVCache]) under one key per flag:
 * 1 = the x-sell tip was shown once, 2 = the user closed the x-sell card. A flag never set reads false.
 */
class XSellCache private constructor(private val cache: HotelKVCache) {

    fun getCache(key: Int): Boolean = cache.getBoolean(KEY_PREFIX + key, false)

    fun updateCache(key: Int, value: Boolean) {
        cache.putBoolean(KEY_PREFIX + key, value)
    }

    companion object {
        private const val KEY_PREFIX = "dravoro_hotel_xsell_flag_"

        /** Null while the application is not up yet (no store to read). */
        @JvmStatic
        fun get(): XSellCache? = ApplicationContainer.getApplication()?.let { XSellCache(HotelKVCache.getInstance(it)) }
    }
}
