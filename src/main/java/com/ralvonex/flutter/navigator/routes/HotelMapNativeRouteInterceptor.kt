/*
 * Opens the hotel search map page when Flutter asks for one exact native route; every other route
 * is left to the caller. On a match, the route arguments are logged, turned into
 * HotelVerticalMapPageStartParams by fromMap, and passed to RouterUtils.jumpToPage. The nested
 * Gson-annotated data classes describe a JSON response carrying guest info, filter lists, sort
 * options and request info. Their conversion methods turn nullable JSON fields into hotel beans
 * with fixed defaults, walking nested filter categories recursively.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.hotel_external.bean.HotelFilterCategory
import com.dravoro.hotel_external.bean.HotelFilterDesc
import com.dravoro.hotel_external.bean.HotelFilterIcon
import com.dravoro.hotel_external.bean.HotelPriceFilter
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import kotlinx.parcelize.Parcelize

class HotelMapNativeRouteInterceptor : FlutterNativeRouteInterceptor {

    /**
     * Returns true only when the route matches and the jump finishes without throwing. Any
     * exception, whether from the cast, fromMap or jumpToPage, is swallowed and reported as false,
     * so the caller can still handle the route some other way.
     */
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        try {

            // The match is on the exact string, so a route with extra query text or a different
            // version suffix falls through to false.
            if ("dravoro-native://hotels/hotel_search_list_map_page_v2" == routeName) {
                LogUtil.d("HotelMapNativeRouteInterceptor", "params: $arguments")
                // The cast only changes the static type; type erasure means no entry is checked at
                // runtime, so null values can still reach fromMap. The second argument is always
                // an empty map and the last two are null.
                RouterUtils.jumpToPage(activityContext, "dravoro-native://hotels/hotel_search_list_map_page_v2", emptyMap(), HotelVerticalMapPageStartParams.fromMap(arguments as Map<String, Any>?), null, null)
                return true
            }
        } catch (e: Exception) {
            //Do nth
        }
        // Reached for every non-matching route and after any caught exception.
        return false
    }

    /**
     * All properties are nullable because Gson fills them from JSON by reflection and leaves
     * absent keys null. The conversion methods below supply the defaults.
     */
    data class HotelMapRpcResponse(
        @SerializedName("guest_info") val guestInfo: GuestInfo?,
        @SerializedName("guest_info_request_parameter") val guestInfoRequestParameter: GuestInfo?,
        @SerializedName("filter_list") val filterList: List<FilterCategory>?,
        @SerializedName("area_filter_list") val areaFilterList: List<FilterCategory>?,
        @SerializedName("sort_filter") val sortFilterList: List<FilterSort>?,
        @SerializedName("selected_sort_index") val selectedSortIndex: Double?,
        @SerializedName("selected_filter_list") val selectedFilterList: List<FilterCategory>?,
        @SerializedName("selected_area_filter_list") val selectedAreaFilterList: List<FilterCategory>?,
        @SerializedName("latlng") val latlng: String?,
        @SerializedName("selected_filter_time_map") val selectedFilterTimeMap: Map<Any, Any?>?,
        @SerializedName("request_url_info") val requestUrlInfo: RequestUrlInfo?,
        @SerializedName("count") val count: String?,
        @SerializedName("special_filter_list") val specialFilterList: List<FilterCategory>?,
        @SerializedName("disabled_filter_id_list") val disabledFilterIdList: List<String>?,
        @SerializedName("total_filter_id_list") val totalFilterIdList: List<String>?
    ) {

        /**
         * Room and destination data in one object, split by the two methods below into a room
         * filter and a search target.
         */
        data class GuestInfo(
            @SerializedName("city_id") val cityId: Double?,
            @SerializedName("title") val title: String?,
            @SerializedName("stype") val stype: String?,
            @SerializedName("svalue") val svalue: String?,
            @SerializedName("ext_data") val extData: String?,
            @SerializedName("override") val override: String?,
            @SerializedName("child_num") val childNum: Int?,
            @SerializedName("age") val childAgeList: String?,
            @SerializedName("check_in") val checkIn: String?,
            @SerializedName("check_out") val checkOut: String?,
            @SerializedName("room_num") val roomNum: Double?,
            @SerializedName("adult_num") val adultNum: Double?,
            @SerializedName("calendar_type") val calendarType: Int?,
            @SerializedName("flexible_type") val flexibleType: Int?,
            @SerializedName("flexible_day") val flexibleDay: Int?,
            @SerializedName("flexible_date_list") val flexibleDateList: String?
        ) {
            /**
             * childNum on the result comes from the number of parsed ages, not from the child_num
             * field. For example, age "5,8" gives ages [5, 8] and childNum 2 whatever child_num
             * says. A null or empty string gives an empty list and childNum 0.
             */
            fun toRoomFilterModel(): HotelRoomFilter {
                // Each comma-separated piece goes through StringUtils.convertToInt with 12 as the
                // second argument. Spaces are not trimmed here before conversion.
                val ages = if (childAgeList.isNullOrEmpty()) listOf() else childAgeList.split(",").map { it ->
                    StringUtils.convertToInt(it, 12)
                }
                // The room and adult counts arrive as Double and toInt truncates them, so 1.0
                // becomes 1 and 2.7 becomes 2. Missing counts default to 1 room and 2 adults, and
                // missing dates become empty strings.
                return HotelRoomFilter(
                    checkInTime = checkIn ?: "", checkOutTime = checkOut ?: "", roomNum = roomNum?.toInt() ?: 1,
                    adultNum = adultNum?.toInt() ?: 2, childNum = ages.size, childAgeList = ages
                )
            }

            /**
             * A missing cityId becomes id 0, and a Double city id is truncated to Long. The
             * calendar and flexible-date fields keep their nulls instead of taking defaults.
             */
            fun toSearchAssociateInfoModel(): SearchAssociateInfo {
                return SearchAssociateInfo(
                    id = cityId?.toLong() ?: 0,
                    title = title ?: "",
                    stype = stype ?: "",
                    override = override ?: "", svalue = svalue ?: "",
                    extData = extData ?: "",
                    calendarType = calendarType,
                    flexibleType = flexibleType, flexibleDay = flexibleDay, flexibleDateList = flexibleDateList)
            }
        }

        data class FilterSort(
            @SerializedName("id") val id: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("title_en") val titleEn: String?,
            @SerializedName("select_type") val selectType: Double?
        ) {
            /**
             * The arguments are positional, so their order must follow the HotelSortFilter
             * constructor. A select_type of 1.0 becomes 1, and a missing one becomes 0.
             */
            fun toHotelSortModel(): HotelSortFilter {
                return HotelSortFilter(
                    id ?: "", title ?: "", titleEn ?: "", selectType?.toInt() ?: 0
                )
            }
        }

        /**
         * Forms a tree: sub_filter_list, taxes_price_select and popular_facility_list each hold
         * more FilterCategory nodes of the same shape.
         */
        data class FilterCategory(
            @SerializedName("id") val id: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("title_en") val titleEn: String?,
            @SerializedName("sub_filter_list") val subFilterList: List<FilterCategory>?,
            @SerializedName("price_filter") val priceFilter: PriceFilter?,
            @SerializedName("taxes_price_select") val taxesPriceSelect: List<FilterCategory>?,
            @SerializedName("sub_title") val subTitle: String?,
            @SerializedName("icon_url") val iconUrl: String?,
            @SerializedName("selected_icon_url") val selectedIconUrl: String?,
            @SerializedName("ui_type") val uiType: Int?,
            @SerializedName("disabled") val disabled: Boolean?,
            @SerializedName("popular_facility_list") val popularFacilityList: List<FilterCategory>?,
            @SerializedName("filter_desc") val filterDesc: FilterDesc?,
            @SerializedName("filter_icon") val filterIcon: FilterIcon?,
        ) {
            // Null entries coming from the parsed JSON are skipped
            fun toHotelFilterModel(): HotelFilterCategory {
                // Recursion depth follows the JSON nesting. Each of the three child lists becomes
                // an empty list when absent, while priceFilter, filterDesc and filterIcon stay
                // null when absent.
                return HotelFilterCategory(
                    id = id ?: "",
                    title = title ?: "",
                    titleEn = titleEn ?: "",
                    subFilterList = subFilterList?.mapNotNull { it?.toHotelFilterModel() } ?: listOf(),
                    priceFilter = priceFilter?.toModel(),
                    subTitle = subTitle ?: "",
                    iconUrl = iconUrl ?: "",
                    selectedIconUrl = selectedIconUrl ?: "",
                    uiType = uiType ?: 0,
                    disabled = disabled ?: false,
                    popularFacilityList = popularFacilityList?.mapNotNull { it?.toHotelFilterModel() } ?: listOf(),
                    taxesPriceSelect = taxesPriceSelect?.mapNotNull { it?.toHotelFilterModel() } ?: listOf(),
                    filterDesc = filterDesc?.toModel(),
                    filterIcon = filterIcon?.toModel(),
                )
            }

            data class FilterDesc(
                @SerializedName("title") val title: String?,
                @SerializedName("desc") val desc: String?,
                @SerializedName("max_star_num") val maxStarNum: Int?,
                @SerializedName("star_icon_url") val starIconUrl: String?,
                @SerializedName("num_one_desc") val numOneDesc: String?,
                @SerializedName("num_over_one_desc") val numOverOneDesc: String?,
                @SerializedName("cms_desc_placeholder") val cmsDescPlaceholder : String?,
            ) {
                /**
                 * The arguments are positional and must keep the HotelFilterDesc constructor
                 * order. A missing max_star_num becomes 0, and every text field becomes an empty
                 * string.
                 */
                fun toModel() = HotelFilterDesc(
                    title ?: "",
                    desc ?: "",
                    maxStarNum ?: 0,
                    starIconUrl ?: "",
                    numOneDesc ?: "",
                    numOverOneDesc ?: "",
                    cmsDescPlaceholder ?: ""
                )
            }

            data class FilterIcon(
                @SerializedName("icon_url") val iconUrl: String?,
                @SerializedName("selected_icon_url") val selectedIconUrl: String?,
                @SerializedName("disabled_icon_url") val disabledIconUrl: String?,
            ) {
                /**
                 * Each missing icon URL becomes an empty string, so the result never holds null
                 * URLs.
                 */
                fun toModel(): HotelFilterIcon {
                    return HotelFilterIcon(
                        iconUrl ?: "",
                        selectedIconUrl ?: "",
                        disabledIconUrl ?: ""
                    )
                }
            }

            /**
             * The range bounds and step stay strings, while the chosen range arrives as numbers.
             */
            data class PriceFilter(
                @SerializedName("start") val start: String?,
                @SerializedName("end") val end: String?,
                @SerializedName("step") val step: String?,
                @SerializedName("currency_symbol") val currencySymbol: String?,
                @SerializedName("currency") val currency: String?,
                @SerializedName("selected_start") val selectedStart: Double?,
                @SerializedName("selected_end") val selectedEnd: Double?,
                @SerializedName("counts") val counts: List<Int?>?,
            ) {
                /**
                 * The selected bounds are truncated, so selected_start 150.9 becomes valueMin 150.
                 * They stay null when absent, keeping "no selection" apart from zero. Null counts
                 * are dropped, so [3, null, 5] becomes [3, 5].
                 */
                fun toModel(): HotelPriceFilter = HotelPriceFilter(
                    start = start ?: "",
                    end = end ?: "",
                    step = step ?: "",
                    currencySymbol = currencySymbol ?: "",
                    valueMin = selectedStart?.toInt(),
                    valueMax = selectedEnd?.toInt(),
                    currency = currency ?: "",
                    counts = counts?.filterNotNull() ?: listOf(),
                )
            }
        }

        @Parcelize
        data class RequestUrlInfo(
            @SerializedName("path") val path: String?,
            @SerializedName("headers") val headers: Map<String?, String?>?
        ) : Parcelable
    }
}
