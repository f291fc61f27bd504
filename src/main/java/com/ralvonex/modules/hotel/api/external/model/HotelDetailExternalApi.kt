package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelDetailInfo
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The hotel detail page's hotel data (every section but the priced rooms and the similar hotels).
 * The query runs on the IO dispatcher, so it may be called from the main thread inside a coroutine.
 */
class HotelDetailExternalApi {

    companion object {
        private const val TAG = "HotelDetailExternalApi"
    }

    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelRpcService::class.java)
    }

    /** The sections of hotel [hotelId] for the stay in [filter]; null when the query failed. */
    suspend fun getHotelInfo(hotelId: Long, filter: HotelRoomFilter): HotelDetailInfo? = withContext(Dispatchers.IO) {
        LogUtil.i(TAG, "getHotelInfo -> hotel id = $hotelId, filter = $filter")
        val rpcResponse = rpcService.queryHotelDetail(IHotelRpcService.hotelStayParams(hotelId, filter))
        if (rpcResponse == null) {
            LogUtil.e(TAG, "getHotelInfo -> Rpc 网络请求发生异常，导致没有结果返回")
            return@withContext null
        }
        val result = rpcResponse.result
        if (result == null) {
            LogUtil.w(TAG, "getHotelInfo -> no result, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
            return@withContext null
        }
        result.toModel(hotelId)
    }
}
