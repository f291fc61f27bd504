/*
 * Builds the parcelable start parameters for the hotel vertical map page from a route argument
 * map. fromMap reads the JSON string under "content_data" and parses it with Gson into a
 * HotelMapRpcResponse. It then converts each filter list to its model type, drops null entries,
 * and builds a Schedule from the guest info. The companion extension then derives the selected
 * filters without the tax-price options.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcelable
import com.google.gson.Gson
import com.dravoro.hotel_external.bean.HotelFilterCategory
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.ralvonex.flutter.navigator.routes.HotelMapNativeRouteInterceptor
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class HotelVerticalMapPageStartParams(
    val schedule: Schedule,
    val filterList: List<HotelFilterCategory>?,
    val sortFilterList: List<HotelSortFilter>?,
    val selectedFilterList: List<HotelFilterCategory>?,
    val selectedSortIndex: Int?,
    val areaFilterList: List<HotelFilterCategory>?,
    val selectedAreaFilterList: List<HotelFilterCategory>?,
    val latlng: String?,
    val selectedFilterTimeMap: @RawValue Map<*, *>?,
    val requestUrlInfo: HotelMapNativeRouteInterceptor.HotelMapRpcResponse.RequestUrlInfo?,
    val count: String?,
    val specialFilterList: List<HotelFilterCategory>?,
    val disabledFilterIdList: List<String>?,
    val totalFilterIdList: List<String>?,
): Parcelable {
    companion object {
            /**
             * If arguments is null or has no String under "content_data", Gson returns null and
             * the params are still built, with null lists, sort index -1 and a default schedule;
             * only a thrown exception, such as from malformed JSON, yields null.
             */
            fun fromMap(arguments: Map<String, Any>?): HotelVerticalMapPageStartParams? {
                return try {
                    val p = arguments?.get("content_data") as? String
                    val rpcRsp = Gson().fromJson(
                        p,
                        HotelMapNativeRouteInterceptor.HotelMapRpcResponse::class.java
                    )
                    // mapNotNull drops both null entries and entries whose conversion yields null,
                    // so the lists hold only converted models.
                    val filterList = rpcRsp?.filterList?.mapNotNull {
                        it?.toHotelFilterModel()
                    }
                    val sortFilterList = rpcRsp?.sortFilterList?.mapNotNull {
                        it?.toHotelSortModel()
                    }
                    // -1 is used when the response carries no selected sort index.
                    val selectedSortIndex = rpcRsp?.selectedSortIndex?.toInt() ?: -1
                    val selectedFilterList = rpcRsp?.selectedFilterList?.mapNotNull {
                        it?.toHotelFilterModel()
                    }
                    val areaFilterList = rpcRsp?.areaFilterList?.mapNotNull {
                        it?.toHotelFilterModel()
                    }
                    val selectedAreaFilterList = rpcRsp?.selectedAreaFilterList?.mapNotNull {
                        it?.toHotelFilterModel()
                    }
                    val latlng = rpcRsp?.latlng
                    // When guestInfoRequestParameter is missing or its conversion yields null,
                    // these fixed defaults are used, so schedule is never null.
                    val searchInfo =
                        rpcRsp?.guestInfoRequestParameter?.toSearchAssociateInfoModel() ?: SearchAssociateInfo(0, "", "", "")
                    val filterInfo =
                        rpcRsp?.guestInfoRequestParameter?.toRoomFilterModel() ?: HotelRoomFilter("","",1,2,0)
                    val schedule = Schedule(searchInfo, filterInfo)
                    val count = rpcRsp?.count
                    val specialFilterList = rpcRsp?.specialFilterList?.mapNotNull {
                        it?.toHotelFilterModel()
                    }
                    val disabledFilterIdList = rpcRsp?.disabledFilterIdList?.filterNotNull()
                    val totalFilterIdList = rpcRsp?.totalFilterIdList?.filterNotNull()

                    // Arguments are positional and must follow the constructor's parameter order.
                    HotelVerticalMapPageStartParams(schedule, filterList, sortFilterList, selectedFilterList, selectedSortIndex,
                        areaFilterList, selectedAreaFilterList, latlng, rpcRsp?.selectedFilterTimeMap, rpcRsp?.requestUrlInfo,
                        count, specialFilterList, disabledFilterIdList, totalFilterIdList)
                } catch (e: Exception) {
                    null
                }
            }

            /**
             * Works on copies of the selected filters, so the returned list shares no element
             * instances with this object. For example, if the "price|" category lists tax ids [t1]
             * and selected ids are [t1, s2], only s2 is kept. If there is no "price|" category,
             * nothing is removed.
             */
            fun HotelVerticalMapPageStartParams.selectedFilterListWithoutTaxesPrice(): List<HotelFilterCategory> {
                val selectedFilterList = this@selectedFilterListWithoutTaxesPrice.selectedFilterList?.map { it.copy() } ?: listOf()
                //去掉含税价
                val taxesIds = filterList?.firstOrNull { it.id == "price|" }?.taxesPriceSelect?.map { it.id }
                return selectedFilterList.filterNot { taxesIds?.contains(it.id) ?: false }
            }
        }
}
