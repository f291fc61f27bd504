/*
 * Declares a contract for fetching a hotel's nearby classifications, picture list and map page.
 * Each is one method that takes a parameter data class keyed by hotel id and returns a sealed
 * result. Callers branch on Success, which carries the fetched data, or on Failed, whose optional
 * tips text may be absent. The methods are plain, non-suspending functions, so each result comes
 * back on the calling thread.
 */
package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.hotel_external.bean.DetailMapDefine
import com.dravoro.hotel_external.bean.HotelNearByClassify
import com.dravoro.hotel_external.bean.HotelPictureList

interface IKLookHotelDetailModel {

    companion object {
        const val KEY_DRAVORO_HOTEL_MODEL = "dravoro_hotel_model"
    }

    fun queryHotelNearByClassifyList(param: QueryHotelNearByClassifyListParam): QueryHotelNearByClassifyListResult


    fun queryHotelPictureList(param: QueryHotelPictureListParam): QueryHotelPictureListResult

    /** The hotel's map page: its position and the tabs of places ("poi") and hotels ("hotel_card") near it. */
    fun queryHotelDetailMap(param: QueryHotelDetailMapParam): QueryHotelDetailMapResult

    /** @param inclExclTaxId how the near-by hotels' prices are shown (with or without taxes); null = the server's default */
    data class QueryHotelDetailMapParam(val hotelId: String, val inclExclTaxId: String?)

    /**
     * Failed defaults tips to null, so a failure may carry no message and callers need their own
     * fallback text.
     */
    sealed class QueryHotelDetailMapResult {
        data class Success(val detailMapDefine: DetailMapDefine) : QueryHotelDetailMapResult()
        data class Failed(val tips: String? = null) : QueryHotelDetailMapResult()
    }


    data class QueryHotelNearByClassifyListParam(val hotelId: String)


    /**
     * Nothing here stops Success from holding an empty list, so "no nearby classifications" is a
     * different outcome from Failed.
     */
    sealed class QueryHotelNearByClassifyListResult {

        data class Success(
            val nearByClassifyList: List<HotelNearByClassify>
        ) : QueryHotelNearByClassifyListResult()

        data class Failed(
            val tips: String? = null
        ) : QueryHotelNearByClassifyListResult()
    }


    /**
     * Only contentSupplierId may be null; the hotel id, supplier hotel id and voucher id must
     * always be supplied.
     */
    data class QueryHotelPictureListParam(
            val hotelId: String,
            val contentSupplierId: Long?,
            val contentSupplierHotelId: String,
            val voucherId: String
    )

    sealed class QueryHotelPictureListResult {

        data class Success(
                val picList: List<HotelPictureList>
        ) : QueryHotelPictureListResult()

        data class Failed(
                val tips: String? = null
        ) : QueryHotelPictureListResult()
    }
}
