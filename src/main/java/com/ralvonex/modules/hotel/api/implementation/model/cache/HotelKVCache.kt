package com.ralvonex.modules.hotel.api.implementation.model.cache

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * Local store of the hotel module: the destination search history and the stay length the date
 * picker allows.
 */
class HotelKVCache private constructor(
) : IKVCacheModel by IKVCacheModel.createProxyInstance(
    "dravoro_hotel_kv_cache"
) {

    companion object {

        /** JSON list of Schedule, newest first. */
        @JvmField
        val DRAVORO_HOTEL_SEARCH_HISTORY_LIST = "dravoro_hotel_search_history_list"

        /** Maximum number of nights a stay may span in the date picker. */
        @JvmField
        val DRAVORO_HOTEL_SELECT_DATE_RANGE = "dravoro_hotel_select_date_range"

        private val singleton = object : Singleton<HotelKVCache, Context>() {
            override fun create(context: Context): HotelKVCache {
                return HotelKVCache()
            }
        }

        @JvmStatic
        fun getInstance(context: Context): HotelKVCache = singleton.get(context)
    }
}
