package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.hotel_external.bean.HotelNearByClassify
import com.dravoro.hotel_external.bean.HotelPictureList

/**
 * Data of a hotel's album and surroundings. Served by the same router service as
 * [IKLookHotelDetailModel] (key "dravoro_hotel_model"). Queries block: call them off the main thread.
 */
interface HotelModel {

    fun queryHotelPictureList(param: PictureListRequest): PictureListResult

    fun queryHotelNearByClassifyList(param: NearByQueryParam): NearByClassifyResult

    data class PictureListRequest(
        val hotelId: String,
        val contentSupplierId: Long?,
        val contentSupplierHotelId: String,
        val voucherId: String
    )

    sealed class PictureListResult {
        data class Success(val picList: List<HotelPictureList>) : PictureListResult()
        data class Failure(val tips: String? = null) : PictureListResult()
    }

    data class NearByQueryParam(val hotelId: String)

    sealed class NearByClassifyResult {
        data class Success(val nearByClassifyList: List<HotelNearByClassify>) : NearByClassifyResult()
        data class Failure(val tips: String? = null) : NearByClassifyResult()
    }
}
