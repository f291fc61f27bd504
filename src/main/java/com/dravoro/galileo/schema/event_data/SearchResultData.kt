package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
* 搜索结果页数据
*/
@ConsistentCopyVisibility
data class SearchResultData private constructor(
	/**
	* 筛选查询类型
	*/
	@SerializedName("filter_type")
	val filterType: String?,
	/**
	* 用户输⼊的 Query
	*/
	@SerializedName("search_query")
	val searchQuery: String?,
	/**
	* 点击联想词所对应的产品名称
	*/
	@SerializedName("suggest_product_name")
	val suggestProductName: String?,
	/**
	* 点击联想词所对应的destination id
	*/
	@SerializedName("search_destination_id")
	val searchDestinationId: String?,
	/**
	* Query 返回的结果条数
	*/
	@SerializedName("result_num")
	val resultNum: Long?,
	/**
	* 搜索 id
	*/
	@SerializedName("search_id")
	val searchId: String?,
	/**
	* 入住日期
	*/
	@SerializedName("hotel_checkin_date_local")
	val hotelCheckinDateLocal: String?,
	/**
	* 离店日期
	*/
	@SerializedName("hotel_checkout_date_local")
	val hotelCheckoutDateLocal: String?,
	/**
	* 成年人数
	*/
	@SerializedName("hotel_guest_adult")
	val hotelGuestAdult: Long?,
	/**
	* 儿童数
	*/
	@SerializedName("hotel_guest_child")
	val hotelGuestChild: Long?,
	/**
	* 入住天数
	*/
	@SerializedName("hotel_number_night_stays")
	val hotelNumberNightStays: Long?,
	/**
	* 埋点原始 id
	*/
	@SerializedName("buried_raw_id")
	val buriedRawId: String?,
	/**
	* 取车poi id
	*/
	@SerializedName("car_pickup_poi_id")
	val carPickupPoiId: String?,
	/**
	* 取车destination id
	*/
	@SerializedName("car_pickup_destination_id")
	val carPickupDestinationId: String?,
	/**
	* 取⻋city ID
	*/
	@SerializedName("car_pickup_city_id")
	val carPickupCityId: String?,
	/**
	* 取车时间
	*/
	@SerializedName("car_pickup_date_time_local")
	val carPickupDateTimeLocal: String?,
	/**
	* 还车poi id
	*/
	@SerializedName("car_return_poi_id")
	val carReturnPoiId: String?,
	/**
	* 还车destination id
	*/
	@SerializedName("car_return_destination_id")
	val carReturnDestinationId: String?,
	/**
	* 还车city id
	*/
	@SerializedName("car_return_city_id")
	val carReturnCityId: String?,
	/**
	* 还车时间
	*/
	@SerializedName("car_return_date_time_local")
	val carReturnDateTimeLocal: String?,
	/**
	* patService type
	*/
	@SerializedName("pat_service_type")
	val patServiceType: String?,
	/**
	* 时间确定方式
	*/
	@SerializedName("pat_time_determination_method")
	val patTimeDeterminationMethod: String?,
	/**
	* poi id
	*/
	@SerializedName("poi_id")
	val poiId: String?,
	/**
	* airport code
	*/
	@SerializedName("airport_code")
	val airportCode: String?,
	/**
	* 机票搜索方式
	*/
	@SerializedName("flight_search_method")
	val flightSearchMethod: String?,
	/**
	* 出发地id
	*/
	@SerializedName("ptp_original_destination_id")
	val ptpOriginalDestinationId: String?,
	/**
	* 目的地id
	*/
	@SerializedName("ptp_arrival_destination_id")
	val ptpArrivalDestinationId: String?,
	/**
	* 出发地station id
	*/
	@SerializedName("ptp_original_station_id")
	val ptpOriginalStationId: String?,
	/**
	* 目的地station id
	*/
	@SerializedName("ptp_arrival_station_id")
	val ptpArrivalStationId: String?,
	/**
	* 出发日期
	*/
	@SerializedName("ptp_departure_date_local")
	val ptpDepartureDateLocal: String?,
	/**
	* 返回日期
	*/
	@SerializedName("ptp_return_date_local")
	val ptpReturnDateLocal: String?,
	/**
	* 乘客人数
	*/
	@SerializedName("ptp_passengers_num")
	val ptpPassengersNum: Long?,
	/**
	* 用户选择的 flow type
	*/
	@SerializedName("ptp_flow_type")
	val ptpFlowType: String?,
	/**
	* sub-category ID
	*/
	@SerializedName("sub_category_id")
	val subCategoryId: String?,
	/**
	* 是否单程
	*/
	@SerializedName("is_one_way_rental")
	val isOneWayRental: String?,
	/**
	* 搜索的destination id列表
	*/
	@SerializedName("search_destination_id_list")
	val searchDestinationIdList: String?,
	/**
	* 城市 ID
	*/
	@SerializedName("city_id")
	val cityId: String?,
	/**
	* 国家 ID
	*/
	@SerializedName("country_id")
	val countryId: String?,
	/**
	* 用户输⼊的 Query
	*/
	@SerializedName("query")
	val query: String?,
	/**
	* 搜索范围
	*/
	@SerializedName("search_scope")
	val searchScope: String?,
	/**
	* 表示当前搜索 Result 页所对应的 dest_id
	*/
	@SerializedName("page_destination_id")
	val pageDestinationId: String?,
	/**
	* sr data
	*/
	@SerializedName("sr_data")
	val srData: String?,
	/**
	* 机场接送服务时间
	*/
	@SerializedName("pat_pickup_date_time_local")
	val patPickupDateTimeLocal: String?,
	/**
	* 酒店房间数量
	*/
	@SerializedName("hotel_room_num")
	val hotelRoomNum: Long?,
	/**
	* 落地页 URL
	*/
	@SerializedName("landing_url")
	val landingUrl: String?,
	/**
	* 搜索 destination 的类型
	*/
	@SerializedName("search_destination_type")
	val searchDestinationType: String?,
	/**
	* 已应用的筛选条件
	*/
	@SerializedName("applied_filters")
	val appliedFilters: String?,
	/**
	* 无结果类型
	*/
	@SerializedName("no_result_type")
	val noResultType: String?,
	/**
	* 搜索 Query 发送的请求-前端 Error Code
	*/
	@SerializedName("fe_error_code")
	val feErrorCode: String?,
	/**
	* 搜索 Query 发送的请求-后端 Error Code
	*/
	@SerializedName("be_error_code")
	val beErrorCode: String?,
	/**
	* ptp 搜索目的地类型
	*/
	@SerializedName("ptp_search_destination_type")
	val ptpSearchDestinationType: String?,
	/**
	* ptp 搜索组 id
	*/
	@SerializedName("ptp_search_group_id")
	val ptpSearchGroupId: String?,
	/**
	* 联想词目的地第几个
	*/
	@SerializedName("suggest_destination_index")
	val suggestDestinationIndex: Long?,
	/**
	* 打开联想词时目的地共展示了多少个
	*/
	@SerializedName("suggest_destination_length")
	val suggestDestinationLength: Long?,
	/**
	* 联想词站点第几个
	*/
	@SerializedName("suggest_station_index")
	val suggestStationIndex: Long?,
	/**
	* 打开联想词时站点共展示了多少个
	*/
	@SerializedName("suggest_station_length")
	val suggestStationLength: Long?,
	/**
	* 搜索结果
	*/
	@SerializedName("search_result")
	val searchResult: String?,
	/**
	* Tetris card ID
	*/
	@SerializedName("tetris_section_id")
	val tetrisSectionId: String?,
	/**
	* HP tab ID
	*/
	@SerializedName("tab_section_id")
	val tabSectionId: String?,
	/**
	* Theme ID
	*/
	@SerializedName("theme_section_id")
	val themeSectionId: String?,
	/**
	* 联想词内容
	*/
	@SerializedName("suggest_word")
	val suggestWord: String?,
	/**
	* 全部 result 个数
	*/
	@SerializedName("total_result_cnt")
	val totalResultCnt: Long?,
	/**
	* Google place id
	*/
	@SerializedName("google_place_id")
	val googlePlaceId: String?,
	/**
	* 当前卡片的位置
	*/
	@SerializedName("list_index")
	val listIndex: Long?,
	/**
	* 一共有多少卡片
	*/
	@SerializedName("list_length")
	val listLength: Long?,
	/**
	* airport destination id
	*/
	@SerializedName("airport_destination_id")
	val airportDestinationId: String?,
) : Serializable {
	// Builder is the only way callers can get an instance. The data class constructor is private,
	// and @ConsistentCopyVisibility makes the generated copy() private too. Every field starts as
	// null and is optional, so build() succeeds even when no setter has been called.
	class Builder() {
		/**
		 * Each property stays null until its setter is called. Passing null to a setter later puts
		 * it back to that unset state.
		 */
		private var filterType: String? = null

		private var searchQuery: String? = null

		private var suggestProductName: String? = null

		private var searchDestinationId: String? = null

		private var resultNum: Long? = null

		private var searchId: String? = null

		private var hotelCheckinDateLocal: String? = null

		private var hotelCheckoutDateLocal: String? = null

		private var hotelGuestAdult: Long? = null

		private var hotelGuestChild: Long? = null

		private var hotelNumberNightStays: Long? = null

		private var buriedRawId: String? = null

		private var carPickupPoiId: String? = null

		private var carPickupDestinationId: String? = null

		private var carPickupCityId: String? = null

		private var carPickupDateTimeLocal: String? = null

		private var carReturnPoiId: String? = null

		private var carReturnDestinationId: String? = null

		private var carReturnCityId: String? = null

		private var carReturnDateTimeLocal: String? = null

		private var patServiceType: String? = null

		private var patTimeDeterminationMethod: String? = null

		private var poiId: String? = null

		private var airportCode: String? = null

		private var flightSearchMethod: String? = null

		private var ptpOriginalDestinationId: String? = null

		private var ptpArrivalDestinationId: String? = null

		private var ptpOriginalStationId: String? = null

		private var ptpArrivalStationId: String? = null

		private var ptpDepartureDateLocal: String? = null

		private var ptpReturnDateLocal: String? = null

		private var ptpPassengersNum: Long? = null

		private var ptpFlowType: String? = null

		private var subCategoryId: String? = null

		private var isOneWayRental: String? = null

		private var searchDestinationIdList: String? = null

		private var cityId: String? = null

		private var countryId: String? = null

		private var query: String? = null

		private var searchScope: String? = null

		private var pageDestinationId: String? = null

		private var srData: String? = null

		private var patPickupDateTimeLocal: String? = null

		private var hotelRoomNum: Long? = null

		private var landingUrl: String? = null

		private var searchDestinationType: String? = null

		private var appliedFilters: String? = null

		private var noResultType: String? = null

		private var feErrorCode: String? = null

		private var beErrorCode: String? = null

		private var ptpSearchDestinationType: String? = null

		private var ptpSearchGroupId: String? = null

		private var suggestDestinationIndex: Long? = null

		private var suggestDestinationLength: Long? = null

		private var suggestStationIndex: Long? = null

		private var suggestStationLength: Long? = null

		private var searchResult: String? = null

		private var tetrisSectionId: String? = null

		private var tabSectionId: String? = null

		private var themeSectionId: String? = null

		private var suggestWord: String? = null

		private var totalResultCnt: Long? = null

		private var googlePlaceId: String? = null

		private var listIndex: Long? = null

		private var listLength: Long? = null

		private var airportDestinationId: String? = null

		/**
		 * filterType
		 *
		 * @param filterType 筛选查询类型
		 */
		fun filterType(filterType: String?) = apply {
			// Setters run no checks. The last call wins, and null is accepted and stored as null.
			this.filterType = filterType
		}

		/**
		 * searchQuery
		 *
		 * @param searchQuery 用户输⼊的 Query
		 */
		fun searchQuery(searchQuery: String?) = apply {
			this.searchQuery = searchQuery
		}

		/**
		 * suggestProductName
		 *
		 * @param suggestProductName 点击联想词所对应的产品名称
		 */
		fun suggestProductName(suggestProductName: String?) = apply {
			this.suggestProductName = suggestProductName
		}

		/**
		 * searchDestinationId
		 *
		 * @param searchDestinationId 点击联想词所对应的destination id
		 */
		fun searchDestinationId(searchDestinationId: String?) = apply {
			this.searchDestinationId = searchDestinationId
		}

		/**
		 * resultNum
		 *
		 * @param resultNum Query 返回的结果条数
		 */
		fun resultNum(resultNum: Long?) = apply {
			// The count is stored as given. Nothing here rejects a negative value or compares it
			// with totalResultCnt.
			this.resultNum = resultNum
		}

		/**
		 * searchId
		 *
		 * @param searchId 搜索 id
		 */
		fun searchId(searchId: String?) = apply {
			this.searchId = searchId
		}

		/**
		 * hotelCheckinDateLocal
		 *
		 * @param hotelCheckinDateLocal 入住日期
		 */
		fun hotelCheckinDateLocal(hotelCheckinDateLocal: String?) = apply {
			// The date is kept as a plain String with no parsing. The builder never checks its
			// format or whether it falls before hotelCheckoutDateLocal.
			this.hotelCheckinDateLocal = hotelCheckinDateLocal
		}

		/**
		 * hotelCheckoutDateLocal
		 *
		 * @param hotelCheckoutDateLocal 离店日期
		 */
		fun hotelCheckoutDateLocal(hotelCheckoutDateLocal: String?) = apply {
			this.hotelCheckoutDateLocal = hotelCheckoutDateLocal
		}

		/**
		 * hotelGuestAdult
		 *
		 * @param hotelGuestAdult 成年人数
		 */
		fun hotelGuestAdult(hotelGuestAdult: Long?) = apply {
			// Guest counts are stored as given. Zero and negative values are not rejected, and
			// adults plus children are not checked against hotelRoomNum.
			this.hotelGuestAdult = hotelGuestAdult
		}

		/**
		 * hotelGuestChild
		 *
		 * @param hotelGuestChild 儿童数
		 */
		fun hotelGuestChild(hotelGuestChild: Long?) = apply {
			this.hotelGuestChild = hotelGuestChild
		}

		/**
		 * hotelNumberNightStays
		 *
		 * @param hotelNumberNightStays 入住天数
		 */
		fun hotelNumberNightStays(hotelNumberNightStays: Long?) = apply {
			// This value is not derived from the check-in and check-out dates. A caller can set a
			// night count that disagrees with them, and it is sent as given.
			this.hotelNumberNightStays = hotelNumberNightStays
		}

		/**
		 * buriedRawId
		 *
		 * @param buriedRawId 埋点原始 id
		 */
		fun buriedRawId(buriedRawId: String?) = apply {
			this.buriedRawId = buriedRawId
		}

		/**
		 * carPickupPoiId
		 *
		 * @param carPickupPoiId 取车poi id
		 */
		fun carPickupPoiId(carPickupPoiId: String?) = apply {
			this.carPickupPoiId = carPickupPoiId
		}

		/**
		 * carPickupDestinationId
		 *
		 * @param carPickupDestinationId 取车destination id
		 */
		fun carPickupDestinationId(carPickupDestinationId: String?) = apply {
			this.carPickupDestinationId = carPickupDestinationId
		}

		/**
		 * carPickupCityId
		 *
		 * @param carPickupCityId 取⻋city ID
		 */
		fun carPickupCityId(carPickupCityId: String?) = apply {
			this.carPickupCityId = carPickupCityId
		}

		/**
		 * carPickupDateTimeLocal
		 *
		 * @param carPickupDateTimeLocal 取车时间
		 */
		fun carPickupDateTimeLocal(carPickupDateTimeLocal: String?) = apply {
			// The pickup time is an unparsed String. Its order relative to carReturnDateTimeLocal
			// is not checked.
			this.carPickupDateTimeLocal = carPickupDateTimeLocal
		}

		/**
		 * carReturnPoiId
		 *
		 * @param carReturnPoiId 还车poi id
		 */
		fun carReturnPoiId(carReturnPoiId: String?) = apply {
			this.carReturnPoiId = carReturnPoiId
		}

		/**
		 * carReturnDestinationId
		 *
		 * @param carReturnDestinationId 还车destination id
		 */
		fun carReturnDestinationId(carReturnDestinationId: String?) = apply {
			this.carReturnDestinationId = carReturnDestinationId
		}

		/**
		 * carReturnCityId
		 *
		 * @param carReturnCityId 还车city id
		 */
		fun carReturnCityId(carReturnCityId: String?) = apply {
			this.carReturnCityId = carReturnCityId
		}

		/**
		 * carReturnDateTimeLocal
		 *
		 * @param carReturnDateTimeLocal 还车时间
		 */
		fun carReturnDateTimeLocal(carReturnDateTimeLocal: String?) = apply {
			this.carReturnDateTimeLocal = carReturnDateTimeLocal
		}

		/**
		 * patServiceType
		 *
		 * @param patServiceType patService type
		 */
		fun patServiceType(patServiceType: String?) = apply {
			this.patServiceType = patServiceType
		}

		/**
		 * patTimeDeterminationMethod
		 *
		 * @param patTimeDeterminationMethod 时间确定方式
		 */
		fun patTimeDeterminationMethod(patTimeDeterminationMethod: String?) = apply {
			this.patTimeDeterminationMethod = patTimeDeterminationMethod
		}

		/**
		 * poiId
		 *
		 * @param poiId poi id
		 */
		fun poiId(poiId: String?) = apply {
			this.poiId = poiId
		}

		/**
		 * airportCode
		 *
		 * @param airportCode airport code
		 */
		fun airportCode(airportCode: String?) = apply {
			this.airportCode = airportCode
		}

		/**
		 * flightSearchMethod
		 *
		 * @param flightSearchMethod 机票搜索方式
		 */
		fun flightSearchMethod(flightSearchMethod: String?) = apply {
			this.flightSearchMethod = flightSearchMethod
		}

		/**
		 * ptpOriginalDestinationId
		 *
		 * @param ptpOriginalDestinationId 出发地id
		 */
		fun ptpOriginalDestinationId(ptpOriginalDestinationId: String?) = apply {
			this.ptpOriginalDestinationId = ptpOriginalDestinationId
		}

		/**
		 * ptpArrivalDestinationId
		 *
		 * @param ptpArrivalDestinationId 目的地id
		 */
		fun ptpArrivalDestinationId(ptpArrivalDestinationId: String?) = apply {
			this.ptpArrivalDestinationId = ptpArrivalDestinationId
		}

		/**
		 * ptpOriginalStationId
		 *
		 * @param ptpOriginalStationId 出发地station id
		 */
		fun ptpOriginalStationId(ptpOriginalStationId: String?) = apply {
			this.ptpOriginalStationId = ptpOriginalStationId
		}

		/**
		 * ptpArrivalStationId
		 *
		 * @param ptpArrivalStationId 目的地station id
		 */
		fun ptpArrivalStationId(ptpArrivalStationId: String?) = apply {
			this.ptpArrivalStationId = ptpArrivalStationId
		}

		/**
		 * ptpDepartureDateLocal
		 *
		 * @param ptpDepartureDateLocal 出发日期
		 */
		fun ptpDepartureDateLocal(ptpDepartureDateLocal: String?) = apply {
			// The departure date is stored as an unparsed String, and ptpReturnDateLocal may be
			// left null.
			this.ptpDepartureDateLocal = ptpDepartureDateLocal
		}

		/**
		 * ptpReturnDateLocal
		 *
		 * @param ptpReturnDateLocal 返回日期
		 */
		fun ptpReturnDateLocal(ptpReturnDateLocal: String?) = apply {
			this.ptpReturnDateLocal = ptpReturnDateLocal
		}

		/**
		 * ptpPassengersNum
		 *
		 * @param ptpPassengersNum 乘客人数
		 */
		fun ptpPassengersNum(ptpPassengersNum: Long?) = apply {
			this.ptpPassengersNum = ptpPassengersNum
		}

		/**
		 * ptpFlowType
		 *
		 * @param ptpFlowType 用户选择的 flow type
		 */
		fun ptpFlowType(ptpFlowType: String?) = apply {
			this.ptpFlowType = ptpFlowType
		}

		/**
		 * subCategoryId
		 *
		 * @param subCategoryId sub-category ID
		 */
		fun subCategoryId(subCategoryId: String?) = apply {
			this.subCategoryId = subCategoryId
		}

		/**
		 * isOneWayRental
		 *
		 * @param isOneWayRental 是否单程
		 */
		fun isOneWayRental(isOneWayRental: String?) = apply {
			// This flag is typed as String, not Boolean, so whatever text the caller passes is
			// sent under is_one_way_rental unchanged.
			this.isOneWayRental = isOneWayRental
		}

		/**
		 * searchDestinationIdList
		 *
		 * @param searchDestinationIdList 搜索的destination id列表
		 */
		fun searchDestinationIdList(searchDestinationIdList: String?) = apply {
			// The list travels as one String. The builder does no joining or splitting, so the
			// caller decides how the ids are separated.
			this.searchDestinationIdList = searchDestinationIdList
		}

		/**
		 * cityId
		 *
		 * @param cityId 城市 ID
		 */
		fun cityId(cityId: String?) = apply {
			this.cityId = cityId
		}

		/**
		 * countryId
		 *
		 * @param countryId 国家 ID
		 */
		fun countryId(countryId: String?) = apply {
			this.countryId = countryId
		}

		/**
		 * query
		 *
		 * @param query 用户输⼊的 Query
		 */
		fun query(query: String?) = apply {
			// This property is separate from searchQuery. The two are stored and serialized under
			// different keys (query and search_query), and setting one never fills in the other.
			this.query = query
		}

		/**
		 * searchScope
		 *
		 * @param searchScope 搜索范围
		 */
		fun searchScope(searchScope: String?) = apply {
			this.searchScope = searchScope
		}

		/**
		 * pageDestinationId
		 *
		 * @param pageDestinationId 表示当前搜索 Result 页所对应的 dest_id
		 */
		fun pageDestinationId(pageDestinationId: String?) = apply {
			this.pageDestinationId = pageDestinationId
		}

		/**
		 * srData
		 *
		 * @param srData sr data
		 */
		fun srData(srData: String?) = apply {
			this.srData = srData
		}

		/**
		 * patPickupDateTimeLocal
		 *
		 * @param patPickupDateTimeLocal 机场接送服务时间
		 */
		fun patPickupDateTimeLocal(patPickupDateTimeLocal: String?) = apply {
			this.patPickupDateTimeLocal = patPickupDateTimeLocal
		}

		/**
		 * hotelRoomNum
		 *
		 * @param hotelRoomNum 酒店房间数量
		 */
		fun hotelRoomNum(hotelRoomNum: Long?) = apply {
			this.hotelRoomNum = hotelRoomNum
		}

		/**
		 * landingUrl
		 *
		 * @param landingUrl 落地页 URL
		 */
		fun landingUrl(landingUrl: String?) = apply {
			this.landingUrl = landingUrl
		}

		/**
		 * searchDestinationType
		 *
		 * @param searchDestinationType 搜索 destination 的类型
		 */
		fun searchDestinationType(searchDestinationType: String?) = apply {
			this.searchDestinationType = searchDestinationType
		}

		/**
		 * appliedFilters
		 *
		 * @param appliedFilters 已应用的筛选条件
		 */
		fun appliedFilters(appliedFilters: String?) = apply {
			// The applied filters are one opaque String. Any structure inside it is up to the
			// caller.
			this.appliedFilters = appliedFilters
		}

		/**
		 * noResultType
		 *
		 * @param noResultType 无结果类型
		 */
		fun noResultType(noResultType: String?) = apply {
			this.noResultType = noResultType
		}

		/**
		 * feErrorCode
		 *
		 * @param feErrorCode 搜索 Query 发送的请求-前端 Error Code
		 */
		fun feErrorCode(feErrorCode: String?) = apply {
			// The front-end and back-end error codes are independent fields. Either, both or
			// neither may be set, and nothing ties them to noResultType.
			this.feErrorCode = feErrorCode
		}

		/**
		 * beErrorCode
		 *
		 * @param beErrorCode 搜索 Query 发送的请求-后端 Error Code
		 */
		fun beErrorCode(beErrorCode: String?) = apply {
			this.beErrorCode = beErrorCode
		}

		/**
		 * ptpSearchDestinationType
		 *
		 * @param ptpSearchDestinationType ptp 搜索目的地类型
		 */
		fun ptpSearchDestinationType(ptpSearchDestinationType: String?) = apply {
			this.ptpSearchDestinationType = ptpSearchDestinationType
		}

		/**
		 * ptpSearchGroupId
		 *
		 * @param ptpSearchGroupId ptp 搜索组 id
		 */
		fun ptpSearchGroupId(ptpSearchGroupId: String?) = apply {
			this.ptpSearchGroupId = ptpSearchGroupId
		}

		/**
		 * suggestDestinationIndex
		 *
		 * @param suggestDestinationIndex 联想词目的地第几个
		 */
		fun suggestDestinationIndex(suggestDestinationIndex: Long?) = apply {
			// This index and suggestDestinationLength are stored independently. No check makes the
			// index smaller than the length, and nothing says whether counting starts at 0 or 1.
			this.suggestDestinationIndex = suggestDestinationIndex
		}

		/**
		 * suggestDestinationLength
		 *
		 * @param suggestDestinationLength 打开联想词时目的地共展示了多少个
		 */
		fun suggestDestinationLength(suggestDestinationLength: Long?) = apply {
			this.suggestDestinationLength = suggestDestinationLength
		}

		/**
		 * suggestStationIndex
		 *
		 * @param suggestStationIndex 联想词站点第几个
		 */
		fun suggestStationIndex(suggestStationIndex: Long?) = apply {
			// This index and suggestStationLength are stored independently, with no bounds check
			// between them.
			this.suggestStationIndex = suggestStationIndex
		}

		/**
		 * suggestStationLength
		 *
		 * @param suggestStationLength 打开联想词时站点共展示了多少个
		 */
		fun suggestStationLength(suggestStationLength: Long?) = apply {
			this.suggestStationLength = suggestStationLength
		}

		/**
		 * searchResult
		 *
		 * @param searchResult 搜索结果
		 */
		fun searchResult(searchResult: String?) = apply {
			this.searchResult = searchResult
		}

		/**
		 * tetrisSectionId
		 *
		 * @param tetrisSectionId Tetris card ID
		 */
		fun tetrisSectionId(tetrisSectionId: String?) = apply {
			this.tetrisSectionId = tetrisSectionId
		}

		/**
		 * tabSectionId
		 *
		 * @param tabSectionId HP tab ID
		 */
		fun tabSectionId(tabSectionId: String?) = apply {
			this.tabSectionId = tabSectionId
		}

		/**
		 * themeSectionId
		 *
		 * @param themeSectionId Theme ID
		 */
		fun themeSectionId(themeSectionId: String?) = apply {
			this.themeSectionId = themeSectionId
		}

		/**
		 * suggestWord
		 *
		 * @param suggestWord 联想词内容
		 */
		fun suggestWord(suggestWord: String?) = apply {
			this.suggestWord = suggestWord
		}

		/**
		 * totalResultCnt
		 *
		 * @param totalResultCnt 全部 result 个数
		 */
		fun totalResultCnt(totalResultCnt: Long?) = apply {
			// This is stored separately from resultNum. Neither value is derived from the other
			// here.
			this.totalResultCnt = totalResultCnt
		}

		/**
		 * googlePlaceId
		 *
		 * @param googlePlaceId Google place id
		 */
		fun googlePlaceId(googlePlaceId: String?) = apply {
			this.googlePlaceId = googlePlaceId
		}

		/**
		 * listIndex
		 *
		 * @param listIndex 当前卡片的位置
		 */
		fun listIndex(listIndex: Long?) = apply {
			// This index is not checked against listLength. For example, listIndex 5 with
			// listLength 3 would be accepted as set.
			this.listIndex = listIndex
		}

		/**
		 * listLength
		 *
		 * @param listLength 一共有多少卡片
		 */
		fun listLength(listLength: Long?) = apply {
			this.listLength = listLength
		}

		/**
		 * airportDestinationId
		 *
		 * @param airportDestinationId airport destination id
		 */
		fun airportDestinationId(airportDestinationId: String?) = apply {
			this.airportDestinationId = airportDestinationId
		}

		/**
		 * The constructor arguments are passed by position, not by name, so this list must follow
		 * the constructor's parameter order exactly. Many neighbouring parameters share a type,
		 * such as the run of String ids for car pickup and return or the Long index/length pairs.
		 * If two of them are swapped, it still compiles and silently writes each value under the
		 * other's JSON key. When adding a field, add it at the same position in the constructor,
		 * among the Builder properties, and here. build() copies the current references into a new
		 * instance, so the Builder can be reused. A later setter call does not change an object
		 * that has already been built.
		 */
		fun build() = SearchResultData(
			filterType,
			searchQuery,
			suggestProductName,
			searchDestinationId,
			resultNum,
			searchId,
			hotelCheckinDateLocal,
			hotelCheckoutDateLocal,
			hotelGuestAdult,
			hotelGuestChild,
			hotelNumberNightStays,
			buriedRawId,
			carPickupPoiId,
			carPickupDestinationId,
			carPickupCityId,
			carPickupDateTimeLocal,
			carReturnPoiId,
			carReturnDestinationId,
			carReturnCityId,
			carReturnDateTimeLocal,
			patServiceType,
			patTimeDeterminationMethod,
			poiId,
			airportCode,
			flightSearchMethod,
			ptpOriginalDestinationId,
			ptpArrivalDestinationId,
			ptpOriginalStationId,
			ptpArrivalStationId,
			ptpDepartureDateLocal,
			ptpReturnDateLocal,
			ptpPassengersNum,
			ptpFlowType,
			subCategoryId,
			isOneWayRental,
			searchDestinationIdList,
			cityId,
			countryId,
			query,
			searchScope,
			pageDestinationId,
			srData,
			patPickupDateTimeLocal,
			hotelRoomNum,
			landingUrl,
			searchDestinationType,
			appliedFilters,
			noResultType,
			feErrorCode,
			beErrorCode,
			ptpSearchDestinationType,
			ptpSearchGroupId,
			suggestDestinationIndex,
			suggestDestinationLength,
			suggestStationIndex,
			suggestStationLength,
			searchResult,
			tetrisSectionId,
			tabSectionId,
			themeSectionId,
			suggestWord,
			totalResultCnt,
			googlePlaceId,
			listIndex,
			listLength,
			airportDestinationId
		)
	}

	// This is the same fixed name-and-version string for every instance, whatever fields are set.
	// It identifies which schema the payload produced by toJson() belongs to.
	override val schema: String get() {
		return "com.dravoro.galileo.SearchResultData:1.18.0"
	}

	// Serialization is delegated to a shared helper, and the field names in the output come from
	// the @SerializedName keys, not the Kotlin property names. Renaming a property is therefore
	// harmless, but editing an annotation changes the emitted key. Free-text fields such as
	// landingUrl, query and searchQuery go through this helper as they are.
	override fun toJson(): String {
		return toJsonDisableHtmlEscaping(this)
	}
}
