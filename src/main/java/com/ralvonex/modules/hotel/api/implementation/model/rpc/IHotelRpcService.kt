/*
 * Declares the hotel HTTP endpoints as a Retrofit interface, together with the classes that turn
 * module parameters into requests and answers back into module beans. A model passes its parameter
 * object to the matching RpcRequest.fromModel (or toMap). That returns an insertion-ordered String
 * map for @QueryMap, or a Gson body for the order. The service method sends it, and the
 * BaseResponseBean subclass gets result parsed by @SerializedName. Its toModel or toModule then
 * builds the module bean, covering missing fields through nullToEmpty, intOrZero or empty lists.
 * The companion's scheduleParams, hotelStayParams and locationParams supply keys shared by several
 * requests.
 */
package com.ralvonex.modules.hotel.api.implementation.model.rpc

import com.dravoro.hotel_external.bean.CitySuggest
import com.dravoro.hotel_external.bean.DataDefine
import com.dravoro.hotel_external.bean.DetailMapDefine
import com.dravoro.hotel_external.bean.FliterItem
import com.dravoro.hotel_external.bean.HotelInfoDefine
import com.dravoro.hotel_external.bean.NearbyDefine
import com.dravoro.hotel_external.bean.PoiDefine
import com.dravoro.hotel_external.bean.PoiTagDefine
import com.dravoro.hotel_external.bean.PricingDefine
import com.dravoro.hotel_external.bean.PromotionTagsDefine
import com.dravoro.hotel_external.bean.HotelFilter
import com.dravoro.hotel_external.bean.HotelFilterList
import com.dravoro.hotel_external.bean.HotelActivityPage
import com.dravoro.hotel_external.bean.HotelDetailInfo
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelPolicy
import com.dravoro.hotel_external.bean.HotelQuoteInfo
import com.dravoro.hotel_external.bean.HotelRecommendDetailInfo
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.HotelRoomPrices
import com.dravoro.hotel_external.bean.HotelSrvInfoTransform
import com.dravoro.hotel_external.bean.HotelVoucherInfo
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.dravoro.hotel_external.bean.HotelDiscountPromotion
import com.dravoro.hotel_external.bean.HotelListDefine
import com.dravoro.hotel_external.bean.HotelNearByClassify
import com.dravoro.hotel_external.bean.HotelNearByDetailInfo
import com.dravoro.hotel_external.bean.HotelPictureList
import com.dravoro.hotel_external.bean.HotelSearchDefine
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.dravoro.hotel_external.bean.ItemBooking
import com.dravoro.hotel_external.bean.Page
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.VerticalMapDefine
import com.dravoro.hotel_external.bean.XSellRecommend
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.network.http.bean.BaseResponseBean
import com.google.gson.annotations.SerializedName
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.model.IKLookHotelDetailModel
import com.ralvonex.modules.hotel.api.external.model.IKLookHotelVerticalModel
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.hotel_external.bean.BedsImportInfo
import com.dravoro.hotel_external.bean.EventCouponDetail
import com.ralvonex.modules.hotel.api.external.model.BookingOperation
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.HotelDiscountCoupon
import com.ralvonex.modules.hotel.api.external.model.HotelOrderStatus
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelSettlementSrv
import com.ralvonex.modules.hotel.api.external.model.OtherCoupon
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Hotel API rpc interface. Every call blocks and returns null when no answer came back (network
 * failure); an answer carries either result or error (BaseResponseBean).
 */
internal interface IHotelRpcService {

    //酒店列表查询（筛选、排序、分页）
    @GET("/v1/hotelapiserv/hotel/list")
    fun queryHotelFilterList(@QueryMap queryMap: Map<String, String>): QueryHotelFilterListRpcResponse?

    //地图页酒店列表：地址可由 flutter 页面给出（request_url_info），否则用默认地址
    @GET
    fun queryHotelVerticalMapList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>
    ): QueryHotelVerticalMapRpcResponse?

    //酒店周边分类列表
    //酒店列表的筛选项与排序项
    @GET("/v1/hotelapiserv/hotel/pre_filter")
    fun queryHotelPreFilter(@QueryMap queryMap: Map<String, String>): QueryHotelPreFilterRpcResponse?

    @GET("/v1/hotelapiserv/hotel/nearby")
    fun queryHotelNearByList(@QueryMap queryMap: Map<String, String>): QueryHotelNearByListRpcResponse?

    //酒店详情地图（周边地点与酒店）
    @GET("/v1/hotelapiserv/hotel/detail_map")
    fun queryHotelDetailMap(@QueryMap queryMap: Map<String, String>): QueryHotelDetailMapRpcResponse?

    //酒店图集
    @GET("/v1/hotelapiserv/hotel/pictures")
    fun queryHotelPictureList(@QueryMap queryMap: Map<String, String>): QueryHotelPictureListRpcResponse?

    //按用户位置给出默认行程
    @GET("/v1/hotelapiserv/vertical/default_schedule")
    fun queryHotelDefaultSchedule(@QueryMap queryMap: Map<String, String>): QueryDefaultScheduleRpcResponse?

    //热门城市（含定位城市）
    @GET("/v1/hotelapiserv/search/popular_city")
    fun queryPopularCityList(@QueryMap queryMap: Map<String, String>): QueryPopularCityRpcResponse?

    //目的地联想
    @GET("/v1/hotelapiserv/search/city_suggest")
    fun queryCitySuggest(@QueryMap queryMap: Map<String, String>): QueryCitySuggestRpcResponse?

    //xsell 推荐
    @GET("/v1/hotelapiserv/vertical/xsell")
    fun queryXsellList(): QueryXsellListRpcResponse?

    //why booking / FAQ / T&C
    @GET("/v1/hotelapiserv/vertical/faq_terms")
    fun queryFaqTermConditionList(): QueryFaqTermConditionRpcResponse?

    //优惠推广
    @GET("/v1/hotelapiserv/vertical/discount_promotion")
    fun queryDiscountPromotionList(@QueryMap queryMap: Map<String, String>): QueryDiscountPromotionRpcResponse?

    //活动（package / voucher）
    @GET("/v1/hotelapiserv/vertical/activity")
    fun queryHotelActivity(@QueryMap queryMap: Map<String, String>): QueryHotelActivityRpcResponse?

    //附近推荐酒店
    @GET("/v1/hotelapiserv/vertical/near_recommend")
    fun queryNearRecommendHotelList(@QueryMap queryMap: Map<String, String>): QueryNearRecommendRpcResponse?

    //最近浏览
    @GET("/v1/hotelapiserv/vertical/recently_viewed")
    fun queryRecentlyViewedHotelList(): QueryRecentlyViewedRpcResponse?

    //日历可选天数
    @GET("/v1/hotelapiserv/vertical/calendar")
    fun queryHotelCalendarDefaultData(): QueryCalendarRpcResponse?

    //酒店详情（房型报价除外的各个分区）
    @GET("/v1/hotelapiserv/hotel/detail")
    fun queryHotelDetail(@QueryMap queryMap: Map<String, String>): QueryHotelDetailRpcResponse?

    //详情页房型报价（某次入住条件下）
    @GET("/v1/hotelapiserv/hotel/room_prices")
    fun queryHotelRoomPrices(@QueryMap queryMap: Map<String, String>): QueryHotelRoomPricesRpcResponse?

    //相似酒店
    @GET("/v1/hotelapiserv/hotel/similar")
    fun queryHotelSimilarList(@QueryMap queryMap: Map<String, String>): QueryHotelSimilarListRpcResponse?

    //预订页：一个房型与其报价（某次入住条件下），hotel_id + rate_token / room_id + rate_id
    @GET("/v1/hotelapiserv/hotel/pre_booking")
    fun queryHotelPreBooking(@QueryMap queryMap: Map<String, String>): QueryHotelPreBookingRpcResponse?

    //预订页结算（键名同 /v2/hotelapiserv/voucher/settlement）
    @GET("/v2/hotelapiserv/hotel/settlement")
    fun queryHotelSettlement(@QueryMap queryMap: Map<String, String>): QueryHotelSettlementRpcResponse?

    //床型 token 是否仍可预订
    @GET("/v1/hotelapiserv/hotel/token_check")
    fun queryHotelTokenCheck(@Query("check_token") checkToken: String): QueryHotelTokenCheckRpcResponse?

    //下单（同 /v2/hotelapiserv/voucher/order/create）
    @POST("/v2/hotelapiserv/hotel/order/create")
    fun postHotelBooking(@Body body: BookingHotelRpcRequest): BookingHotelRpcResponse?

    //预订提示（运营文案）
    @GET("/v1/hotelapiserv/hotel/booking_operation")
    fun queryHotelBookingOperation(@QueryMap queryMap: Map<String, String>): QueryHotelBookingOperationRpcResponse?

    //重要提示
    @GET("/v1/hotelapiserv/hotel/check_important")
    fun queryHotelCheckImportant(@QueryMap queryMap: Map<String, String>): QueryHotelCheckImportantRpcResponse?

    companion object {
        // A relative path such as this one is resolved by Retrofit against the service's base URL,
        // just like the paths in the @GET annotations.
        const val VERTICAL_MAP_LIST_PATH = "/v1/hotelapiserv/hotel/map_list"

        /**
         * Query parameters of a schedule: destination (id and type), dates, rooms and guests.
         * Child ages are joined with ",", e.g. [3, 7] -> "3,7".
         */
        fun scheduleParams(schedule: Schedule): LinkedHashMap<String, String> {
            // A LinkedHashMap keeps keys in insertion order and is returned mutable. listParams,
            // the map list request and the pre-filter request then add their own keys after these
            // eight.
            return linkedMapOf<String, String>().also {
                it["city_id"] = schedule.searchAssociateInfo.id.toString()
                it["stype"] = schedule.searchAssociateInfo.stype.nullToEmpty()
                it["check_in"] = schedule.filter.checkInTime
                it["check_out"] = schedule.filter.checkOutTime
                // Counts are sent as decimal text, e.g. 1 room, 2 adults and 0 children give "1",
                // "2" and "0".
                it["room_num"] = schedule.filter.roomNum.toString()
                it["adult_num"] = schedule.filter.adultNum.toString()
                it["child_num"] = schedule.filter.childNum.toString()
                // A null age list and an empty one both end as an empty age value. For null, ?.
                // skips joinToString and nullToEmpty supplies the string; an empty list joins to
                // "".
                it["age"] = schedule.filter.childAgeList?.joinToString(",").nullToEmpty()
            }
        }

        /** Filter keys joined with ",", the page as offset and size, and the optional coordinates. */
        fun listParams(
            schedule: Schedule,
            filterList: List<String>?,
            sortId: String?,
            page: Page,
            rangeCoordinates: String?,
            longitude: String?,
            latitude: String?
        ): Map<String, String> {
            // Starts from the schedule map, so the list keys follow the eight schedule keys. Every
            // optional argument is still sent as a String, even when absent. The settlement
            // request differs: it leaves optional keys out.
            return scheduleParams(schedule).also {
                // Filter keys are joined with commas, e.g. ["star_5", "pool"] gives "star_5,pool".
                // Null and an empty list both give an empty value.
                it["filter_list"] = filterList?.joinToString(",").nullToEmpty()
                it["sort"] = sortId.nullToEmpty()
                // start and limit are copied unchanged: a page with start 40 and limit 20 sends
                // "40" and "20". Any paging arithmetic is the caller's.
                it["start"] = page.start.toString()
                it["limit"] = page.limit.toString()
                it["range_coordinates"] = rangeCoordinates.nullToEmpty()
                it["longitude"] = longitude.nullToEmpty()
                it["latitude"] = latitude.nullToEmpty()
            }
        }

        // Both keys are in every result, even without coordinates. The pre-filter and
        // near-recommend requests merge this map with putAll, so these two keys replace any key of
        // the same name already present.
        fun locationParams(longitude: String?, latitude: String?): Map<String, String> =
            linkedMapOf("longitude" to longitude.nullToEmpty(), "latitude" to latitude.nullToEmpty())

        /** One hotel and a stay (dates, rooms, guests), with the key names of [scheduleParams]. */
        fun hotelStayParams(hotelId: Long, filter: HotelRoomFilter): Map<String, String> {
            // Gives the stay keys of scheduleParams for one hotel instead of a destination. There
            // is no city_id or stype, and hotel_id is the first key.
            return linkedMapOf<String, String>().also {
                it["hotel_id"] = hotelId.toString()
                it["check_in"] = filter.checkInTime
                it["check_out"] = filter.checkOutTime
                it["room_num"] = filter.roomNum.toString()
                it["adult_num"] = filter.adultNum.toString()
                it["child_num"] = filter.childNum.toString()
                it["age"] = filter.childAgeList?.joinToString(",").nullToEmpty()
            }
        }
    }

    /**
     * Both overloads build the same map from two parameter types with the same fields. Because
     * both go through listParams, a change to the list keys reaches both.
     */
    class QueryHotelFilterListRpcRequest {
        companion object {
            fun fromModel(param: IKLookHotelVerticalModel.QueryHotelFilterListParam): Map<String, String> =
                listParams(param.schedule, param.filterList, param.sortId, param.page, param.rangeCoordinates, param.longitude, param.latitude)

            fun fromModel(param: HotelVerticalModel.QueryParams): Map<String, String> =
                listParams(param.schedule, param.filterList, param.sortId, param.page, param.rangeCoordinates, param.longitude, param.latitude)
        }
    }

    data class QueryHotelFilterListRpcResponse(
        @SerializedName("result")
        val result: HotelListEntity?
    ) : BaseResponseBean() {

        data class HotelListEntity(
            @SerializedName("search_id")
            val searchId: String?,
            @SerializedName("hotel_count")
            val hotelCount: Int?,
            @SerializedName("hotel_list")
            val hotelList: List<HotelSimpleInfo>?
        ) {
            /**
             * Missing fields do not stop the conversion. The search id goes through nullToEmpty,
             * the count through intOrZero, and a missing hotel list becomes empty.
             */
            fun toModel(): HotelListDefine = HotelListDefine(searchId.nullToEmpty(), hotelCount.intOrZero(), hotelList ?: emptyList())
        }
    }

    class QueryHotelVerticalMapRpcRequest {
        companion object {
            /** Also handed to the filter page as the list page's current request. */
            fun toMap(param: IKLookHotelVerticalModel.QueryHotelVerticalMapListParam): Map<String, String> {
                // Unlike listParams, paging is a single page number (page_no) with no start or
                // limit, and tab_id and has_reward_campaign are added. selectedFilterList is not
                // nullable here, so an empty selection sends an empty filter_list.
                return scheduleParams(param.schedule).also {
                    it["filter_list"] = param.selectedFilterList.joinToString(",")
                    it["sort"] = param.sortBy.nullToEmpty()
                    it["range_coordinates"] = param.rangeCoordinates.nullToEmpty()
                    it["longitude"] = param.longitude.nullToEmpty()
                    it["latitude"] = param.latitude.nullToEmpty()
                    it["page_no"] = param.pageNo.toString()
                    it["tab_id"] = param.tabId
                    // The flag is sent as its toString text, e.g. "true", while the settlement's
                    // use_credit uses "1" and "0".
                    it["has_reward_campaign"] = param.hasRewardCampaign.toString()
                }
            }
        }
    }

    /**
     * The map answer stays the VerticalMapDefine bean, with no conversion step.
     */
    data class QueryHotelVerticalMapRpcResponse(
        @SerializedName("result")
        val result: VerticalMapDefine?
    ) : BaseResponseBean()

    class QueryHotelDetailMapRpcRequest {
        companion object {
            /**
             * hotel_id is sent as given. A missing tax choice still sends incl_excl_tax_id, with
             * its nullToEmpty value.
             */
            fun fromModel(param: IKLookHotelDetailModel.QueryHotelDetailMapParam): Map<String, String> =
                linkedMapOf("hotel_id" to param.hotelId, "incl_excl_tax_id" to param.inclExclTaxId.nullToEmpty())
        }
    }

    /**
     * The hotel's map page. Each tab's data_list stays raw (DataDefine.dataList); the page reads it as [DataListPoi]
     * (type "poi") or [DataListNearby] (type "hotel_card") and turns the items into PoiDefine / NearbyDefine (toModule).
     */
    data class QueryHotelDetailMapRpcResponse(
        @SerializedName("result")
        val result: DetailMapEntity?
    ) : BaseResponseBean() {

        data class DetailMapEntity(
            @SerializedName("hotel_id")
            val hotelId: String?,
            @SerializedName("sub_category_id")
            val subCategoryId: String?,
            @SerializedName("hotel_name")
            val hotelName: String?,
            @SerializedName("latlng")
            val latlng: String?,
            @SerializedName("data")
            val data: List<DataEntity?>?
        ) {
            /**
             * Null entries in data are dropped by mapNotNull, and the rest become DataDefine tabs
             * in server order. A missing data list gives no tabs, and the text fields fall back
             * through nullToEmpty.
             */
            fun toModel(): DetailMapDefine = DetailMapDefine(hotelId.nullToEmpty(), subCategoryId.nullToEmpty(), hotelName.nullToEmpty(),
                latlng.nullToEmpty(), data?.mapNotNull { it?.toModel() } ?: emptyList())
        }

        data class DataEntity(
            @SerializedName("type")
            val type: String?,
            @SerializedName("type_name")
            val typeName: String?,
            @SerializedName("type_name_en")
            val typeNameEn: String?,
            @SerializedName("data_list")
            val dataList: List<Any>?
        ) {
            /**
             * data_list is handed on exactly as Gson parsed it; a missing list becomes empty. Its
             * element type is known only from the tab's type.
             */
            fun toModel(): DataDefine = DataDefine(type.nullToEmpty(), typeName.nullToEmpty(), typeNameEn.nullToEmpty(), dataList ?: emptyList())
        }

        /** A place near the hotel; latlng "lat,lng". */
        data class DataListPoi(
            @SerializedName("id")
            val id: String?,
            @SerializedName("type")
            val type: String?,
            @SerializedName("icon")
            val icon: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("desc")
            val desc: String?,
            @SerializedName("latlng")
            val latlng: String?,
            @SerializedName("distance")
            val distance: String?,
            @SerializedName("tags")
            val tags: List<PoiTagDefine>?,
            @SerializedName("poi_desc")
            val poiDesc: String?
        ) {
            /**
             * Every text field passes through nullToEmpty and missing tags become an empty list,
             * so a POI with only an id and a name still converts.
             */
            fun toModule(): PoiDefine = PoiDefine(id.nullToEmpty(), type.nullToEmpty(), icon.nullToEmpty(), name.nullToEmpty(),
                desc.nullToEmpty(), latlng.nullToEmpty(), distance.nullToEmpty(), tags ?: emptyList(), poiDesc.nullToEmpty())
        }

        /** A hotel near the hotel, with its price for the stay and the link to its page. */
        data class DataListNearby(
            @SerializedName("promotion_tags")
            val promotionTags: List<PromotionTagsDefine>?,
            @SerializedName("book_tag")
            val bookTag: PromotionTagsDefine?,
            @SerializedName("hotel_info")
            val hotelInfo: HotelInfoDefine?,
            @SerializedName("pricing")
            val pricing: PricingDefine?,
            @SerializedName("deep_link")
            val deepLink: String?
        ) {
            /**
             * Only the tag list and the deep link get fallbacks. bookTag, hotelInfo and pricing
             * stay null when the server leaves them out, so readers of NearbyDefine have to handle
             * null there.
             */
            fun toModule(): NearbyDefine = NearbyDefine(promotionTags ?: emptyList(), bookTag, hotelInfo, pricing, deepLink.nullToEmpty())
        }
    }

    class QueryHotelNearByListRpcRequest {
        companion object {
            /**
             * The nearby classification request carries only the hotel id.
             */
            fun fromModel(param: IKLookHotelDetailModel.QueryHotelNearByClassifyListParam): Map<String, String> =
                linkedMapOf("hotel_id" to param.hotelId)
        }
    }

    data class QueryHotelNearByListRpcResponse(
        @SerializedName("result")
        val result: List<NearByClassifyEntity?>?
    ) : BaseResponseBean() {

        data class NearByClassifyEntity(
            @SerializedName("display_name")
            val displayName: String?,
            @SerializedName("near_by_list")
            val nearByList: List<HotelNearByDetailInfo>?
        ) {
            /**
             * A group with no display name or no list still converts, to an empty name or an empty
             * list.
             */
            fun toModel(): HotelNearByClassify = HotelNearByClassify(displayName.nullToEmpty(), nearByList ?: emptyList())
        }
    }

    class QueryHotelPictureListRpcRequest {
        companion object {
            /**
             * content_supplier_id is the only optional value here: its toString is skipped for
             * null and nullToEmpty gives the sent value. The other three keys take their values as
             * they are.
             */
            fun fromModel(param: IKLookHotelDetailModel.QueryHotelPictureListParam): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    it["hotel_id"] = param.hotelId
                    it["content_supplier_id"] = param.contentSupplierId?.toString().nullToEmpty()
                    it["content_supplier_hotel_id"] = param.contentSupplierHotelId
                    it["voucher_id"] = param.voucherId
                }
            }
        }
    }

    data class QueryHotelPictureListRpcResponse(
        @SerializedName("result")
        val result: List<PictureListEntity?>?
    ) : BaseResponseBean() {

        data class PictureListEntity(
            @SerializedName("type_name")
            val typeName: String?,
            @SerializedName("pic_url_list")
            val picUrlList: List<String>?
        ) {
            /**
             * A picture type with no URLs converts to an empty list rather than failing.
             */
            fun toModel(): HotelPictureList = HotelPictureList(typeName.nullToEmpty(), picUrlList ?: emptyList())
        }
    }

    /**
     * This answer class and the next few have no conversion; their result field is the parsed bean
     * or list itself.
     */
    data class QueryDefaultScheduleRpcResponse(
        @SerializedName("result")
        val result: Schedule?
    ) : BaseResponseBean()

    data class QueryPopularCityRpcResponse(
        @SerializedName("result")
        val result: HotelSearchDefine.SearchPopularCity?
    ) : BaseResponseBean()

    data class QueryCitySuggestRpcResponse(
        @SerializedName("result")
        val result: List<CitySuggest>?
    ) : BaseResponseBean()

    data class QueryXsellListRpcResponse(
        @SerializedName("result")
        val result: List<XSellRecommend>?
    ) : BaseResponseBean()

    data class QueryFaqTermConditionRpcResponse(
        @SerializedName("result")
        val result: FaqTermConditionEntity?
    ) : BaseResponseBean() {

        data class FaqTermConditionEntity(
            @SerializedName("why_booking")
            val whyBooking: List<ItemBooking>?,
            @SerializedName("faq_list")
            val faqList: List<FliterItem>?,
            @SerializedName("terms_condition")
            val termsCondition: TermsConditionEntity?
        ) {
            /** The sections in page order; an empty or missing section is left out. */
            fun toModel(): List<HotelVerticalVariant> {
                // Why-booking, FAQ and terms are added in that order. For example, an empty
                // why_booking, two FAQ items and terms with empty content give a list holding only
                // HotelFaqList. All three missing give an empty list.
                return mutableListOf<HotelVerticalVariant>().also { list ->
                    whyBooking?.takeIf { it.isNotEmpty() }?.let { list.add(HotelVerticalVariant.HotelWhyBooking(it)) }
                    faqList?.takeIf { it.isNotEmpty() }?.let { list.add(HotelVerticalVariant.HotelFaqList(it)) }
                    // Terms are kept only when content is non-empty; markdown entries alone do not
                    // bring the section in. A missing markdown_list becomes empty.
                    termsCondition?.takeIf { !it.content.isNullOrEmpty() }?.let {
                        list.add(HotelVerticalVariant.HotelTermsCondition(it.content.nullToEmpty(), it.markdownList ?: emptyList()))
                    }
                }
            }
        }

        data class TermsConditionEntity(
            @SerializedName("content")
            val content: String?,
            @SerializedName("markdown_list")
            val markdownList: List<MarkdownBean>?
        )
    }

    class QueryHotelPreFilterRpcRequest {
        companion object {
            /**
             * The eight schedule keys come first, then longitude and latitude from locationParams,
             * both sent even when missing.
             */
            fun fromModel(param: HotelVerticalModel.PreFilterRequest): Map<String, String> =
                scheduleParams(param.schedule).also { it.putAll(locationParams(param.longitude, param.latitude)) }
        }
    }

    data class QueryHotelPreFilterRpcResponse(
        @SerializedName("result")
        val result: PreFilterEntity?
    ) : BaseResponseBean() {

        /** The list's filter groups and its one sort group; without a sort group the answer is no usable result. */
        data class PreFilterEntity(
            @SerializedName("filter_list")
            val filterList: List<HotelFilter>?,
            @SerializedName("sort_by")
            val sortBy: HotelFilter?
        ) {
            /**
             * A missing filter_list still succeeds, with an empty HotelFilterList; only a missing
             * sort_by makes toModel return null.
             */
            fun toModel(): HotelVerticalModel.PreFilterResult.Success? =
                sortBy?.let { HotelVerticalModel.PreFilterResult.Success(HotelFilterList(filterList ?: emptyList()), it) }
        }
    }

    class QueryDiscountPromotionRpcRequest {
        companion object {
            fun fromModel(param: HotelVerticalModel.DiscountPromotionRequest): Map<String, String> =
                linkedMapOf("view_id" to param.viewId)
        }
    }

    data class QueryDiscountPromotionRpcResponse(
        @SerializedName("result")
        val result: List<HotelDiscountPromotion>?
    ) : BaseResponseBean()

    class QueryHotelActivityRpcRequest {
        companion object {
            /**
             * templateId is sent unchanged, so several templates travel as one comma-separated
             * value such as "5,8". countryId is sent the same way.
             */
            fun fromModel(param: HotelVerticalModel.ActivityQueryParams): Map<String, String> =
                linkedMapOf("template_id" to param.templateId, "country_id" to param.countryId)
        }
    }

    data class QueryHotelActivityRpcResponse(
        @SerializedName("result")
        val result: HotelActivityPage?
    ) : BaseResponseBean()

    class QueryNearRecommendRpcRequest {
        companion object {
            /**
             * Every key is sent, and a missing hotel id, date or coordinate gives an empty value.
             * The coordinate keys come last, from locationParams.
             */
            fun fromModel(param: HotelVerticalModel.NearRecommendQueryParams): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    it["hotel_id"] = param.hotelId?.toString().nullToEmpty()
                    it["check_in"] = param.checkInTime.nullToEmpty()
                    it["check_out"] = param.checkOutTime.nullToEmpty()
                    it.putAll(locationParams(param.longitude, param.latitude))
                }
            }
        }
    }

    data class QueryNearRecommendRpcResponse(
        @SerializedName("result")
        val result: NearRecommendEntity?
    ) : BaseResponseBean() {

        data class NearRecommendEntity(
            @SerializedName("type")
            val type: Int?,
            @SerializedName("hotel_list")
            val hotelList: List<HotelSimpleInfo>?
        ) {
            /**
             * A missing type becomes 0 through intOrZero, and a missing hotel list becomes an
             * empty one.
             */
            fun toModel() = HotelVerticalVariant.HotelNearRecommend(type.intOrZero(), hotelList ?: emptyList())
        }
    }

    data class QueryRecentlyViewedRpcResponse(
        @SerializedName("result")
        val result: List<HotelSimpleInfo>?
    ) : BaseResponseBean()

    data class QueryCalendarRpcResponse(
        @SerializedName("result")
        val result: CalendarEntity?
    ) : BaseResponseBean() {

        /**
         * select_date_range gets no fallback here; a missing value stays null.
         */
        data class CalendarEntity(
            @SerializedName("select_date_range")
            val selectDateRange: Int?
        )
    }

    data class QueryHotelDetailRpcResponse(
        @SerializedName("result")
        val result: HotelDetailEntity?
    ) : BaseResponseBean() {

        /** The detail page's sections, each under its own key; a missing section is null. */
        data class HotelDetailEntity(
            @SerializedName("quote")
            val quote: HotelQuoteInfo?,
            @SerializedName("basic_info")
            val basicInfo: HotelDetailVariant.HotelBasicInfoPart?,
            @SerializedName("review")
            val review: HotelDetailVariant.HotelEstimatePart?,
            @SerializedName("recommend")
            val recommend: HotelRecommendDetailInfo?,
            @SerializedName("discount_promotion_list")
            val discountPromotionList: List<HotelDiscountPromotion>?,
            @SerializedName("voucher_list")
            val voucherList: List<HotelVoucherInfo>?,
            @SerializedName("srv_info")
            val srvInfo: HotelSrvInfoTransform?,
            @SerializedName("near_by")
            val nearBy: HotelDetailVariant.HotelNearByPart?,
            @SerializedName("facility")
            val facility: HotelDetailVariant.HotelFacilityListPart?,
            @SerializedName("policy")
            val policy: PolicyEntity?,
            @SerializedName("explore_more")
            val exploreMore: SearchAssociateInfo?
        ) {
            /**
             * The sections in page order (the controller draws them in list order). The service
             * section is always there (the room section is put right after it when the rooms come)
             * and so is the similar-hotels section (filled when similar hotels come); other missing
             * sections, and empty promotion / voucher / policy lists, are left out. No quote = no
             * price (empty amounts).
             */
            fun toModel(hotelId: Long): HotelDetailInfo {
                // Worked example: with basic_info and recommend present, everything else missing
                // and hotelId 42, the sections are the basic info, HotelRecommendPart,
                // HotelSrvInfo with the default transform and an empty HotelSimilarityListPart.
                // The default quote is used.
                val list = mutableListOf<HotelDetailVariant>()
                basicInfo?.let { list.add(it) }
                review?.let { list.add(it) }
                recommend?.let { list.add(HotelDetailVariant.HotelRecommendPart(it)) }
                discountPromotionList?.takeIf { it.isNotEmpty() }?.let { list.add(HotelDetailVariant.HotelDiscountPromotionPart(it)) }
                voucherList?.takeIf { it.isNotEmpty() }?.let { list.add(HotelDetailVariant.HotelVoucherPart(it)) }
                // Without srv_info the section gets a transform built from false, an empty mutable
                // list and null, so the service section is in every result.
                list.add(HotelDetailVariant.HotelSrvInfo(srvInfo ?: HotelSrvInfoTransform(false, mutableListOf(), null)))
                nearBy?.let { list.add(it) }
                facility?.let { list.add(it) }
                list.add(HotelDetailVariant.HotelSimilarityListPart(emptyList()))
                // policy.toModel gives an empty list when all six policy kinds are missing. That
                // case, like no policy key at all, adds no policy section.
                policy?.toModel()?.takeIf { it.isNotEmpty() }?.let { list.add(HotelDetailVariant.HotelPolicyListPart(it)) }
                exploreMore?.let { list.add(HotelDetailVariant.HotelExploreMorePart(it)) }
                // The default quote has empty original and floor text, HotelDiscountsType.None,
                // supplier 0 and an empty icon.
                val hotelQuote = quote ?: HotelQuoteInfo(original = "", discountType = HotelDiscountsType.None, floor = "", supplierId = 0L, supplierIcon = "")
                return HotelDetailInfo(hotelId, hotelQuote, list)
            }
        }

        /** One key per policy kind; the list keeps this order and leaves out the missing ones. */
        data class PolicyEntity(
            @SerializedName("check_in_policy")
            val checkInPolicy: HotelPolicy.CheckInPolicy?,
            @SerializedName("mandatory_fee_policy")
            val mandatoryFeePolicy: HotelPolicy.MandatoryFeePolicy?,
            @SerializedName("optional_fee_policy")
            val optionalFeePolicy: HotelPolicy.OptionalFeePolicy?,
            @SerializedName("breakfast_policy")
            val breakfastPolicy: HotelPolicy.BreakfastPolicy?,
            @SerializedName("child_and_bed_policy")
            val childAndBedPolicy: HotelPolicy.ChildAndBedPolicy?,
            @SerializedName("pet_policy")
            val petPolicy: HotelPolicy.PetPolicy?
        ) {
            /**
             * listOfNotNull fixes the order: check-in, mandatory fee, optional fee, breakfast,
             * child and bed, pet. For example, only breakfast and pet present give a two-element
             * list in that order.
             */
            fun toModel(): List<HotelPolicy> =
                listOfNotNull(checkInPolicy, mandatoryFeePolicy, optionalFeePolicy, breakfastPolicy, childAndBedPolicy, petPolicy)
        }
    }

    /**
     * Room prices, like similar hotels below, are returned as parsed, with no conversion.
     */
    data class QueryHotelRoomPricesRpcResponse(
        @SerializedName("result")
        val result: HotelRoomPrices?
    ) : BaseResponseBean()

    data class QueryHotelSimilarListRpcResponse(
        @SerializedName("result")
        val result: List<HotelSimpleInfo>?
    ) : BaseResponseBean()

    class QueryHotelPreBookingRpcRequest {
        companion object {
            /** The stay of [HotelBookingModel.PreBookingInfoRequest.filter] (none: the server's default stay) and the rate asked for. */
            fun fromModel(param: HotelBookingModel.PreBookingInfoRequest): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // The stay keys go in first when a filter is set. hotelStayParams writes
                    // hotel_id "0", which the next line replaces with param.hotelId, so this order
                    // must stay. The replaced key keeps its first position in the LinkedHashMap.
                    // Without a filter, no date or guest keys are sent.
                    param.filter?.let { filter -> it.putAll(hotelStayParams(0L, filter)) }
                    it["hotel_id"] = param.hotelId.nullToEmpty()
                    // supplier_id is sent unconditionally as text; preBookingInfo passes -1 when
                    // its bean has none.
                    it["supplier_id"] = param.supplierId.toString()
                    it["rate_id"] = param.packageId.nullToEmpty()
                    it["rate_token"] = param.rateToken.nullToEmpty()
                    // currency and rate_group are left out when null. is_room_plus and
                    // is_price_check are sent as their toString text, e.g. "false".
                    param.currency?.let { currency -> it["currency"] = currency }
                    it["is_room_plus"] = param.isRoomPlus.toString()
                    it["is_price_check"] = param.isPriceCheck.toString()
                    param.rateGroup?.let { rateGroup -> it["rate_group"] = rateGroup }
                }
            }
        }
    }

    /** The room with its rates (HotelPreBookingInfo, read by its property names). */
    data class QueryHotelPreBookingRpcResponse(
        @SerializedName("result")
        val result: HotelPreBookingInfo?
    ) : BaseResponseBean()

    class QueryHotelSettlementRpcRequest {
        companion object {
            /** Optional keys are left out rather than sent empty, as the voucher settlement does. */
            fun fromModel(param: HotelBookingModel.SettlementParams): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // No cart guid means no shoppingcart_guid key. Supplier, hotel, total price
                    // and dates are required strings and go in as given.
                    param.shoppingCartId?.let { guid -> it["shoppingcart_guid"] = guid }
                    it["supplier_id"] = param.supplierId
                    it["supplier_hotel_id"] = param.supplierHotelId
                    it["total_price"] = param.totalPrice
                    it["room_num"] = param.roomNum.toString()
                    it["check_in"] = param.checkInTime
                    it["check_out"] = param.checkOutTime
                    // Fee entries are joined with commas, e.g. ["f1", "f2"] gives "f1,f2". An
                    // empty list sends an empty value rather than leaving the key out.
                    it["total_fee_list"] = param.totalFeeList.joinToString(",")
                    // Credit use is sent as "1" or "0", not as "true" or "false".
                    it["use_credit"] = if (param.useCredit) "1" else "0"
                    // A whitespace-only promo code is treated like none, so coupon_code is left
                    // out. The gift card guid is left out only when null.
                    param.promoCode?.takeIf { code -> code.isNotBlank() }?.let { code -> it["coupon_code"] = code }
                    param.giftCardGuid?.let { guid -> it["giftcard_guid"] = guid }
                    it["currency"] = param.currency
                    // The coupon discount, credit amount and gift card amount go under the
                    // last_use_* keys; only the credit amount needs toString.
                    it["last_use_coupon_discount"] = param.discount
                    it["last_use_credit"] = param.creditUseAmount.toString()
                    it["last_use_giftcard_amount"] = param.giftCardAmount
                    it["rate_plan_type"] = param.ratePlanType
                    // cancel_reduced_time_refundable is sent as its toString text, e.g. "true".
                    it["cancel_reduced_time_refundable"] = param.cancelReducedTimeRefundable.toString()
                }
            }
        }
    }

    data class QueryHotelSettlementRpcResponse(
        @SerializedName("result")
        val result: HotelSettlementEntity?
    ) : BaseResponseBean() {

        /** price_info is the settlement bean itself (its properties are the wire names). */
        data class HotelSettlementEntity(
            @SerializedName("price_info")
            val priceInfo: PriceInfo?,
            @SerializedName("shoppingcart_guid")
            val shoppingCartGuid: String?,
            @SerializedName("is_srv_activity")
            val isSrvActivity: Boolean?,
            @SerializedName("hotel_discount_coupon")
            val hotelDiscountCoupon: HotelDiscountCoupon?,
            @SerializedName("event_coupon_detail")
            val eventCouponDetail: EventCouponDetail?,
            @SerializedName("gift_card_info_list")
            val giftCardInfoList: List<GiftCardInfo?>?
        ) {
            /** No price_info = no usable result. */
            fun toModel(): HotelBookingModel.SettlementResult.Success? = priceInfo?.let {
                // A null isSrvActivity counts as false, null gift card entries are dropped, and a
                // missing list becomes empty. The settlement srv gets only the cart guid, that
                // flag and the discount coupon; its two other fields are null.
                HotelBookingModel.SettlementResult.Success(
                    it,
                    OtherCoupon(HotelSettlementSrv(shoppingCartGuid, isSrvActivity == true, null, null, hotelDiscountCoupon), eventCouponDetail),
                    giftCardInfoList?.filterNotNull() ?: emptyList()
                )
            }
        }
    }

    /**
     * result is nullable; the booking model's getTokenCheckResult reads null as false.
     */
    data class QueryHotelTokenCheckRpcResponse(
        @SerializedName("result")
        val result: Boolean?
    ) : BaseResponseBean()

    /** Body of the order: the settled cart, the bed type, the guests and the amounts of the last settlement. */
    data class BookingHotelRpcRequest(
        @SerializedName("shoppingcart_guid")
        val shoppingCartGuid: String,
        @SerializedName("check_token")
        val checkToken: String,
        @SerializedName("bed_group_id")
        val bedGroupId: String?,
        @SerializedName("contactor")
        val contactor: Contactor,
        @SerializedName("check_in_person_list")
        val checkInPersonList: List<CheckInPerson>,
        @SerializedName("special_request_list")
        val specialRequestList: List<SpecialRequest>,
        @SerializedName("other_special_request")
        val otherSpecialRequest: String,
        @SerializedName("rate_group")
        val rateGroup: String?,
        @SerializedName("pay_content")
        val payContent: PayContent
    ) {
        data class Contactor(
            @SerializedName("first_name") val firstName: String,
            @SerializedName("last_name") val lastName: String,
            @SerializedName("title") val title: String,
            @SerializedName("phone") val phone: String,
            @SerializedName("email") val email: String,
            @SerializedName("country_code") val countryCode: String
        )

        /**
         * Only the certificate type and number may be null; both names are required.
         */
        data class CheckInPerson(
            @SerializedName("family_name") val familyName: String,
            @SerializedName("first_name") val firstName: String,
            @SerializedName("cert_card_type") val certCardType: Int?,
            @SerializedName("cert_card_number") val certCardNumber: String?
        )

        /** One special requirement and the values of its chosen options. */
        data class SpecialRequest(
            @SerializedName("name") val name: String,
            @SerializedName("value_list") val valueList: List<String>
        )

        /**
         * Amounts travel as the strings the caller holds. Only is_settlement is a boolean, and
         * use_credit is "1" or "0".
         */
        data class PayContent(
            @SerializedName("currency") val currency: String,
            @SerializedName("total") val total: String,
            @SerializedName("total_currency") val totalCurrency: String,
            @SerializedName("amount") val amount: String,
            @SerializedName("amount_currency") val amountCurrency: String,
            @SerializedName("discount") val discount: String,
            @SerializedName("use_credit") val useCredit: String,
            @SerializedName("credit_use_amount") val creditUseAmount: String,
            @SerializedName("coupon_code") val couponCode: String,
            @SerializedName("giftcard_guid") val giftCardGuid: String,
            @SerializedName("giftcard_amount") val giftCardAmount: String,
            @SerializedName("is_settlement") val isSettlement: Boolean
        )

        companion object {
            // checkToken is a separate argument because makeOrder has already checked the bed
            // type's token for null, and it passes the non-null value here.
            fun fromModel(param: HotelBookingModel.MakeOrderParams, checkToken: String): BookingHotelRpcRequest {
                // Contact mapping from the account: last_name from familyName, phone from mobile,
                // email from travellerEmail and country_code from country. Each falls back through
                // nullToEmpty.
                val account: AccountInfosBean = param.accountInfo
                // Each special requirement sends its name and the value of every chosen option,
                // and no requirements give an empty list. In the pay content, amount and
                // amount_currency come from balancePrice and balanceCurrency, and giftcard_guid
                // from giftCardNumber.
                return BookingHotelRpcRequest(
                    param.shoppingCartId,
                    checkToken,
                    param.bedTypeOption.bedGroupId,
                    Contactor(account.firstName.nullToEmpty(), account.familyName.nullToEmpty(), account.title.nullToEmpty(),
                        account.mobile.nullToEmpty(), account.travellerEmail.nullToEmpty(), account.country.nullToEmpty()),
                    param.checkInfo.map { CheckInPerson(it.familyName, it.firstName, it.certCardType, it.certCardNumber) },
                    param.specialRequirements?.map { item -> SpecialRequest(item.name, item.optionList.map { it.value }) } ?: emptyList(),
                    param.otherSpecialRequest,
                    param.rateGroup,
                    PayContent(param.currency, param.totalPrice, param.totalCurrency, param.balancePrice, param.balanceCurrency,
                        param.discount, if (param.useCredit) "1" else "0", param.creditUseAmount, param.couponCode,
                        param.giftCardNumber, param.giftCardAmount, param.isSettlement)
                )
            }
        }
    }

    data class BookingHotelRpcResponse(
        @SerializedName("result")
        val result: Result?
    ) : BaseResponseBean() {

        data class Result(
            @SerializedName("hotel_order_id")
            val hotelOrderId: String?,
            @SerializedName("dravoro_order_id")
            val dravoroOrderId: String?,
            @SerializedName("order_status")
            val orderStatus: String?
        ) {
            /**
             * A missing order id or status still yields a HotelOrderStatus, with each value passed
             * through nullToEmpty. The order id taken is dravoro_order_id.
             */
            fun toModel(): HotelOrderStatus = HotelOrderStatus(dravoroOrderId.nullToEmpty(), orderStatus.nullToEmpty())
        }
    }

    class QueryHotelBookingOperationRpcRequest {
        companion object {
            fun fromModel(param: HotelBookingModel.QueryBookingOperationRequest): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // Key names differ from the model's: room_id comes from roomPkgId and
                    // supplier_id from channelId.
                    it["hotel_id"] = param.hotelId
                    it["room_id"] = param.roomPkgId
                    it["rate_id"] = param.rateId
                    it["supplier_id"] = param.channelId
                    it["check_in"] = param.checkInTime
                    it["check_out"] = param.checkOutTime
                }
            }
        }
    }

    data class QueryHotelBookingOperationRpcResponse(
        @SerializedName("result")
        val result: BookingOperationEntity?
    ) : BaseResponseBean() {

        /**
         * An empty or missing description makes toModel return null, which the booking model
         * reports as Failure. A missing icon only becomes empty.
         */
        data class BookingOperationEntity(
            @SerializedName("description")
            val description: String?,
            @SerializedName("icon_url")
            val iconUrl: String?
        ) {
            /** No text = no notice. */
            fun toModel(): BookingOperation? = description?.takeIf { it.isNotEmpty() }?.let { BookingOperation(it, iconUrl.nullToEmpty()) }
        }
    }

    class QueryHotelCheckImportantRpcRequest {
        companion object {
            fun fromModel(param: HotelBookingModel.CheckImportantRequest): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // room_id and rate_id come from the mapping fields roomMappingId and
                    // rateMappingKey. supplier_id is the only value that needs toString.
                    it["hotel_id"] = param.hotelId
                    it["room_id"] = param.roomMappingId
                    it["rate_id"] = param.rateMappingKey
                    it["supplier_hotel_id"] = param.supplierHotelId
                    it["supplier_id"] = param.supplierId.toString()
                    it["rate_plan_id"] = param.ratePlanId
                }
            }
        }
    }

    /** The important tips (BedsImportInfo, read by its property names). */
    data class QueryHotelCheckImportantRpcResponse(
        @SerializedName("result")
        val result: BedsImportInfo?
    ) : BaseResponseBean()
}
