package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The priced rooms of a hotel for one stay (the detail page's room section). The query runs on the
 * IO dispatcher, so it may be called from the main thread inside a coroutine.
 */
class HotelEstimateExternalApi {

    companion object {
        private const val TAG = "HotelEstimateExternalApi"
    }

    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelRpcService::class.java)
    }

    /**
     * The room filters, all rooms and the special-offer rooms of hotel [hotelId] for the stay in
     * [filter] (which the section keeps); null when the query failed.
     */
    suspend fun getRoomInfo(hotelId: Long, filter: HotelRoomFilter): HotelDetailVariant.HotelRoomOptionPart? = withContext(Dispatchers.IO) {
        LogUtil.i(TAG, "getRoomInfo -> hotel id = $hotelId, filter = $filter")
        val rpcResponse = rpcService.queryHotelRoomPrices(IHotelRpcService.hotelStayParams(hotelId, filter))
        if (rpcResponse == null) {
            LogUtil.e(TAG, "getRoomInfo -> Rpc 网络请求发生异常，导致没有结果返回")
            return@withContext null
        }
        val prices = rpcResponse.result
        if (prices == null) {
            LogUtil.w(TAG, "getRoomInfo -> no result, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
            return@withContext null
        }
        // Gson leaves a list the answer lacks null, whatever the bean's type says.
        HotelDetailVariant.HotelRoomOptionPart(
            filter,
            prices.filterLabels ?: emptyList(),
            prices.allRoomPrice ?: emptyList(),
            prices.specialOfferRoomPrice ?: emptyList()
        )
    }
}
