package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hotels like one hotel, for the same stay (the detail page's similar-hotels section). The query
 * runs on the IO dispatcher, so it may be called from the main thread inside a coroutine.
 */
class HotelBookingApi {

    companion object {
        private const val TAG = "HotelBookingApi"
    }

    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelRpcService::class.java)
    }

    /** Hotels similar to [hotelId] for the stay in [filter]; null when the query failed. */
    suspend fun getHotelSimilarity(hotelId: Long, filter: HotelRoomFilter): HotelDetailVariant.HotelSimilarityListPart? = withContext(Dispatchers.IO) {
        LogUtil.i(TAG, "getHotelSimilarity -> hotel id = $hotelId, filter = $filter")
        val rpcResponse = rpcService.queryHotelSimilarList(IHotelRpcService.hotelStayParams(hotelId, filter))
        if (rpcResponse == null) {
            LogUtil.e(TAG, "getHotelSimilarity -> Rpc 网络请求发生异常，导致没有结果返回")
            return@withContext null
        }
        val hotelList = rpcResponse.result
        if (hotelList == null) {
            LogUtil.w(TAG, "getHotelSimilarity -> no result, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
            return@withContext null
        }
        HotelDetailVariant.HotelSimilarityListPart(hotelList)
    }
}
