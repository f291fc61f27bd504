/*
 * Declares the GET endpoints of the fnb service for Retrofit, with request helpers that turn
 * model-layer parameter objects into the flat string maps passed through @QueryMap. Beside them
 * sit Gson-mapped response classes built on BaseResponseBean. The Result of each response converts
 * into a model type through toModel. Data goes from a model param through fromModel into an
 * interface call. It comes back as a response whose conversion replaces nulls with defaults such
 * as 0, an empty string, false or an empty list, and mostly drops null list elements. The search
 * result conversion is the most involved: it picks an fnb or non-fnb card shape by search type and
 * puts a header card first on page one.
 */
package com.ralvonex.modules.fnb_module.model.rpc

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.widget.image.url.CloudinaryImageUrl
import com.dravoro.widget.image.url.parser.KImageUrlParser
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean
import com.ralvonex.modules.fnb_module.external.model.ActivityCard
import com.ralvonex.modules.fnb_module.external.model.FnbCityInfo
import com.ralvonex.modules.fnb_module.external.model.FnbCitySelectPage
import com.ralvonex.modules.fnb_module.external.model.FnbSearchResultDefine
import com.ralvonex.modules.fnb_module.external.model.FnbSearchType
import com.ralvonex.modules.fnb_module.external.model.FnbVoucherStoreInfo
import com.ralvonex.modules.fnb_module.external.model.FnbVoucherStorePage
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbActivityCardListModel
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbCityLocateModel
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchModel
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchResultModel
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSelectPackageModel
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbVoucherStoreModel
import com.ralvonex.modules.fnb_module.external.model.SearchStartPage
import com.ralvonex.modules.fnb_module.external.model.SearchSuggest
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.net.netbeans.PayResultRecommendBean
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * fnb模块的rpc接口
 */
internal interface IFnbRpcService {
    //城市切换页查询
    @GET("/v1/fnbapisrv/city/locate")
    fun queryFnbCityLocate(
            @QueryMap queryMap: Map<String, String>
    ): QueryFnbCityLocateRpcResponse?

    //活动卡片列表查询 包括fnb 非fnb 城市列表页
    @GET("/v1/fnbapisrv/vertical/query")
    fun queryFnbActivityCardList(
            @QueryMap queryMap: Map<String, String>
    ): QueryFnbActivityCardListRpcResponse?

    //选择套餐页查询
    @GET("/v1/fnbapisrv/activity/package")
    fun queryFnbPackageList(
            @QueryMap queryMap: Map<String, String>
    ): QueryFnbPackageListRpcResponse?

    //fnb 搜索输入请求
    @GET("/v1/fnbapisrv/search/recommend/input")
    fun queryFnbSearchRecommendInput(
            @QueryMap queryMap: Map<String, String>
    ): QueryFnbSearchInputRpcResponse?

    //fnb 搜索初始化请求
    @GET("/v1/fnbapisrv/search/recommend/start")
    fun queryFnbSearchRecommendStart(
            @QueryMap queryMap: Map<String, String>
    ): QueryFnbSearchStartRpcResponse?

    //fnb 搜索结果页查询请求
    @GET("/v1/fnbapisrv/search/by_input")
    fun queryFnbSearchResult(
            @QueryMap queryMap: Map<String, String>
    ): QueryFnbSearchResultPagetRpcResponse?

    //fnb 门店查询请求
    @GET("/v1/fnbapisrv/branch/query")
    fun queryFnbVoucherStoreResult(
            @QueryMap queryMap: Map<String, String>
    ): QueryFnbVoucherStorePageRpcResponse?

    /**
     * 城市切换页查询rpc 请求
     */
    class QueryFnbCityLocateRpcRequest {
        // fromModel builds the query for the city locate endpoint from a single coordinate value.
        companion object {
            fun fromModel(param: IKLookFnbCityLocateModel.QueryFnbCityLocateParam): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // A null latLng is sent as an empty string, so the latlng key is present in
                    // every request.
                    it["latlng"] = param.latLng ?: ""
                }
            }
        }
    }

    /**
     * 城市切换页查询rpc 回执
     *
     */
    data class QueryFnbCityLocateRpcResponse(
            @SerializedName("result")
            val result: Result?
    ) : BaseResponseBean() {

        /**
         * The payload of the city locate reply, which holds the current city and a flag for
         * whether that city has fnb activities.
         */
        data class Result(
                @SerializedName("current_city")
                val currentCityInfo: FnbCityEntity?,
                @SerializedName("has_fnb_activity")
                val hasFnbActivity: Boolean?
        ){

            /**
             * A missing current_city becomes a null city in the page model, and a missing
             * has_fnb_activity becomes false.
             */
            fun toModel(): FnbCitySelectPage {
                return FnbCitySelectPage(
                        currentCityInfo?.toModel(),
                        hasFnbActivity ?: false
                )
            }

            /**
             * A city entry as the server sends it, with both fields nullable until toModel
             * supplies defaults.
             */
            data class FnbCityEntity(
                    @SerializedName("city_name")
                    val cityName: String?,
                    @SerializedName("city_id")
                    val cityId: Int?
            ) {
                fun toModel(): FnbCityInfo {
                    // A city with no id maps to id 0 and one with no name maps to "", so callers
                    // get non-null values but cannot tell a missing id from a real 0.
                    return FnbCityInfo(cityId ?: 0, cityName ?: "")
                }
            }

        }
    }

    /**
     * 活动卡片列表查询 包括fnb 非fnb 城市列表页rpc 请求
     */
    class QueryFnbActivityCardListRpcRequest {
        /**
         * Unlike the other request builders, this one does not name its keys; it parses a
         * ready-made query string carried in the param.
         */
        companion object {
            fun fromModel(param: IKLookFnbActivityCardListModel.QueryFnbActivityCardListParam): Map<String, String> {
                // Each "&" piece is split on "=" and kept only if it splits into exactly two
                // parts, with no URL decoding. For example "city_id=2&type=fnb&flag&a=b=c" yields
                // {city_id=2, type=fnb}, and "x=" yields x to "". A repeated key keeps its last
                // value, and a null or empty queryParam gives an empty map.
                return param.queryParam.takeIf { it.isNullOrEmpty().not() }
                    ?.split("&")
                    ?.map { it.split("=") }
                    ?.filter { it.count() == 2 }
                    ?.map {
                        (it.getOrNull(0) ?: "") to (it.getOrNull(1) ?: "")
                    }
                    ?.toMap()
                    ?: linkedMapOf()
            }
        }
    }

    /**
     * 活动卡片列表查询 包括fnb 非fnb 城市列表页
     */
    data class QueryFnbActivityCardListRpcResponse(
            @SerializedName("result")
            val result: FnbActivityCardListBean.Result?
    ): BaseResponseBean()

    /**
     * 选择套餐页查询请求
     */
    class QueryFnbPackageListRpcRequest {
        /**
         * Builds the query for the package selection page of one activity.
         */
        companion object {
            fun fromModel(param: IKLookFnbSelectPackageModel.QueryFnbPackageListParam): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // activityId is sent as given, while a null queryDate becomes an empty string.
                    it["activity_id"] = param.activityId
                    it["query_date"] = param.queryDate ?: ""
                    // The flag goes out in its toString form, for a Boolean "true" or "false".
                    it["is_query_available_data"] = param.isQueryAvailableData.toString()
                    // This request always asks for fixed-date packages; the param has no way to
                    // turn that off.
                    it["is_query_fix_date_package"] = true.toString()
                }
            }
        }
    }

    /**
     * The result is used as the package bean itself, with no toModel conversion in this class.
     */
    data class QueryFnbPackageListRpcResponse(
            @SerializedName("result")
            val result: FnbPackageInfoBean?
    ): BaseResponseBean()

    //fnb 搜索输入
    class QueryFnbSearchInputRpcRequest {
        /**
         * Builds the query for the suggestions shown while the user types a search keyword.
         */
        companion object {
            fun fromModel(param: IKLookFnbSearchModel.QueryFnbSearchRecommendInputParam): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // A null city id is sent as "0".
                    it["city_id"] = param.cityId.orZero().toString()
                    it["keywords"] = param.keyword
                }
            }
        }
    }

    /**
     * The reply to the search-input request, holding two lists of activity cards.
     */
    data class QueryFnbSearchInputRpcResponse(
            @SerializedName("result")
            val result: Result?
    ): BaseResponseBean() {

        /**
         * relative_list is stored as otherRelativeList and might_be_looking_for_list as
         * fnbRelativeList.
         */
        data class Result(
                @SerializedName("relative_list")
                val otherRelativeList: List<FnbActivityCardListBean.Result.ActivityCard>?,
                @SerializedName("might_be_looking_for_list")
                val fnbRelativeList: List<FnbActivityCardListBean.Result.ActivityCard>?
        ) {
            /**
             * Builds SearchSuggest with the fnb list first and the other list second, the reverse
             * of the field order here. Each list drops null cards, and a missing list becomes
             * empty. Cuisines ["Thai", "Noodles"] join to "Thai · Noodles", while a null cuisines
             * list leaves the cuisine null.
             */
            fun toModel(): SearchSuggest {
                return SearchSuggest(
                        fnbRelativeList?.filterNotNull()?.map { cardBean ->
                            ActivityCard(
                                cardBean.activity_id.orZero(),                     /*activityId*/
                                cardBean.image_url_host,                           /*imageUrlHost*/
                                cardBean.title.orEmpty(),                          /*title*/
                                cardBean.cuisines?.let { TextUtils.join(" · ", it) },     /*cuisine*/
                                cardBean.cityName.orEmpty(),                       /*city*/
                                cardBean.location                                  /*location*/
                            )
                        } ?: listOf(),
                        otherRelativeList?.filterNotNull()?.map { cardBean ->
                            ActivityCard(
                                cardBean.activity_id.orZero(),                     /*activityId*/
                                cardBean.image_url_host,                           /*imageUrlHost*/
                                cardBean.title.orEmpty(),                          /*title*/
                                cardBean.cuisines?.let { TextUtils.join(" · ", it) },     /*cuisine*/
                                cardBean.cityName.orEmpty(),                       /*city*/
                                cardBean.location                                  /*location*/
                            )
                        } ?: listOf()
                )
            }

        }
    }

    //fnb 搜索初始化请求
    class QueryFnbSearchStartRpcRequest {
        /**
         * The search start page depends only on the city, with a null city sent as "0".
         */
        companion object {
            fun fromModel(param: IKLookFnbSearchModel.QueryFnbSearchRecommendStartParam): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    it["city_id"] = param.cityId.orZero().toString()
                }
            }
        }
    }

    /**
     * The reply for the search start page: themes, newly listed cards and locations.
     */
    data class QueryFnbSearchStartRpcResponse(
            @SerializedName("result")
            val result: Result?
    ): BaseResponseBean() {

        /**
         * The JSON keys differ from the Kotlin names, for example new_on_dravoro_card_list maps to
         * newOnDravoroCardList.
         */
        data class Result(
                @SerializedName("theme_vo_list")
                val themeList: List<FnbVerticalPageBean.Result.Themes>?,
                @SerializedName("new_on_dravoro_card_list")
                val newOnDravoroCardList: List<FnbActivityCardListBean.Result.ActivityCard>?,
                @SerializedName("location_list")
                val locationList: List<FnbVerticalPageBean.Result.LocationsBean>?
        ) {
            /**
             * Themes and locations are passed through after dropping nulls. New-listing cards are
             * reshaped into ActivityCard in the same way as the search suggestions, and each
             * missing list becomes empty.
             */
            fun toModel(): SearchStartPage {
                return SearchStartPage(
                        themeList?.filterNotNull() ?: listOf(),
                        newOnDravoroCardList?.filterNotNull()?.map { cardBean ->
                            ActivityCard(
                                cardBean.activity_id.orZero(),                     /*activityId*/
                                cardBean.image_url_host,                           /*imageUrlHost*/
                                cardBean.title.orEmpty(),                          /*title*/
                                cardBean.cuisines?.let { TextUtils.join(" · ", it) },     /*cuisine*/
                                cardBean.cityName.orEmpty(),                       /*city*/
                                cardBean.location                                  /*location*/
                            )
                        } ?: listOf(),
                        locationList?.filterNotNull() ?: listOf()
                )
            }

        }
    }

    /**
     * Builds the paged search query that is paired with QueryFnbSearchResultPagetRpcResponse.
     */
    class QueryFnbSearchResultPageRpcRequest {
        companion object {
            fun fromModel(param: IKLookFnbSearchResultModel.QueryFnbSearchResultParam): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    // Only the city id is null-defaulted, to "0"; the other values are sent as the
                    // param holds them.
                    it["city_id"] = param.cityId.orZero().toString()
                    it["search_type"] = param.searchType
                    it["keywords"] = param.keyWord
                    it["page_no"] = param.pageNo.toString()
                    it["page_size"] = param.pageSize.toString()
                }
            }
        }
    }

    /**
     * One page of search results plus the paging fields used to decide whether to add a header.
     */
    data class QueryFnbSearchResultPagetRpcResponse(
            @SerializedName("result")
            val result: Result?
    ): BaseResponseBean() {
        /**
         * The search type is read from the JSON key "serach_type" exactly as spelled, so the
         * server field must use that spelling.
         */
        data class Result(
                @SerializedName("serach_type")
                val searchType: String?,
                @SerializedName("total")
                val total: Int?,
                @SerializedName("page_no")
                val pageNo: Int?,
                @SerializedName("page_size")
                val pageSize: Int?,
                @SerializedName("card_info_list")
                val activityCardList: List<FnbActivityCardListBean.Result.ActivityCard>?,
                @SerializedName("theme_list")
                val themeList: List<FnbVerticalPageBean.Result.Themes>?
                ){


            /**
             * The card shape depends on FnbSearchType.parse(searchType). For example, a
             * CUR_CITY_FNB page with pageNo 1, total 25 and 10 cards gives 11 items: a
             * SearchTypeCard(type, 25) followed by 10 FnbActivityCard entries. The same search
             * with pageNo 2 gives only the 10 cards.
             */
            fun toModel(): List<FnbSearchResultDefine> {
                return mutableListOf<FnbSearchResultDefine>().also { dataList ->
                    val imgParser by lazy {
                        // The lazy lookup by the key "image_url_parser_cloudinary" runs only when
                        // the non-fnb branch first reads imgParser. Fnb pages and empty pages
                        // never touch KRouter.
                        KRouter.get().getService(KImageUrlParser::class.java, "image_url_parser_cloudinary")
                    }

                    // A null or empty card list adds nothing here, but page one still gets its
                    // header card below.
                    if (activityCardList.isNullOrEmpty().not()) {
                        activityCardList?.let { activityCardList ->
                            when (FnbSearchType.parse(searchType)) {
                                // Only the current-city and other-city fnb types keep the raw card
                                // bean. Every other parsed type falls through to the
                                // payment-recommendation bean shape.
                                FnbSearchType.CUR_CITY_FNB,
                                FnbSearchType.NOT_CUR_CITY_FNB -> {
                                    dataList.addAll(activityCardList.filterNotNull().map {
                                        FnbSearchResultDefine.FnbActivityCard(
                                                FnbSearchType.parse(searchType),
                                                it
                                        )
                                    })
                                }
                                else -> {
                                    // Null cards are dropped, and each remaining card is copied
                                    // field by field into an ActivitiesBean.
                                    dataList.addAll(activityCardList.filterNotNull().map {
                                        PayResultRecommendBean.ResultBean.ActivitiesBean().apply {
                                            id = it.activity_id.orZero()
                                            title = it.title
                                            subtitle = it.sub_title
                                            url_seo = it.url_seo
                                            city_id = it.cityId.orZero()
                                            city_name = it.cityName
                                            instance = it.instance.orZero()
                                            // If the parser returns a CloudinaryImageUrl, only its
                                            // fileName is kept. Otherwise, or when the parsed name
                                            // is null, the raw image_url_host is used. A null host
                                            // is parsed as "".
                                            image_url = (imgParser.parse(it.image_url_host.orEmpty()) as? CloudinaryImageUrl)?.fileName ?: it.image_url_host
                                            video_url = it.videoUrl
                                            // A missing score becomes 0.0f.
                                            score = it.score ?: 0.toFloat()
                                            // Without package_info, both market_price and
                                            // sell_price stay null.
                                            market_price = it.package_info?.marketPrice
                                            sell_price = it.package_info?.sellPrice
                                            spec_price = it.specPrice
                                            // A card with no package_info or no sold_out value is
                                            // marked sold out.
                                            isSold_out = it.package_info?.sold_out ?: true
                                        }.let {
                                            FnbSearchResultDefine.NotFnbActivityCard(
                                                    FnbSearchType.parse(searchType),
                                                    it
                                            )
                                        }
                                    })
                                }
                            }
                        }
                    }

                    // Only the first page gets the header. A null pageNo is not 1, so a reply
                    // without page_no gets no header.
                    if (pageNo == 1) {
                        // The header is inserted at index 0 after the cards are added, so it
                        // always comes first. Its count is the total, with null read as 0.
                        dataList.add(0, FnbSearchResultDefine.SearchTypeCard(FnbSearchType.parse(searchType), total.orZero()))
                    }
                }
            }
        }
    }

    /**
     * Builds the paged query for the stores where a voucher activity can be used.
     */
    class QueryFnbVoucherStorePageRpcRequest {
        companion object {
            fun fromModel(param: IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchParam): Map<String, String> {
                return linkedMapOf<String, String>().also {
                    it["activity_id"] = param.activityId
                    // A null searchKey is sent as an empty search_param; activityId is sent
                    // unchanged.
                    it["search_param"] = param.searchKey ?: ""
                    it["page_no"] = param.pageNo.toString()
                    // The page size goes out under the key "limit", not "page_size" as in the
                    // search query.
                    it["limit"] = param.limit.toString()
                }
            }
        }
    }

    /**
     * One page of stores, with a total count and a version string from the server.
     */
    data class QueryFnbVoucherStorePageRpcResponse(
            @SerializedName("result")
            val result: Result?
    ): BaseResponseBean() {

        /**
         * count, version and branches are all nullable until toModel supplies defaults.
         */
        data class Result(
                @SerializedName("count")
                val count: Int?,
                @SerializedName("version")
                val version: String?,
                @SerializedName("branches")
                val branches: List<FnbVoucherStore>?
        ){


            /**
             * count defaults to 0 and version to "". Null branch entries are dropped, so the list
             * can be shorter than count even on a full page.
             */
            fun toModel(): FnbVoucherStorePage {
                return FnbVoucherStorePage(
                        count ?: 0,
                        version ?: "",
                        branches?.mapNotNull {it?.toModel()} ?: listOf()
                )
            }

        }

    }

    /**
     * A store as the server sends it: branch name, address, its own id and the activity it belongs
     * to.
     */
    data class FnbVoucherStore(
            @SerializedName("branch_name")
            val name: String?,
            @SerializedName("activity_id")
            val activityId: Int?,
            @SerializedName("branch_address")
            val address: String?,
            @SerializedName("id")
            val id: Int?
            ) {

        /**
         * name becomes "" and both ids become 0 when null, while address is passed through and may
         * stay null.
         */
        fun toModel(): FnbVoucherStoreInfo {
            return FnbVoucherStoreInfo(
                    name ?: "",
                    id.orZero(),
                    address,
                    activityId.orZero()
            )
        }
    }

}

// 空值时返回0
private fun Int?.orZero(): Int = this ?: 0

// 空值时返回空字符串
private fun String?.orEmpty(): String = this ?: ""


/**
 * Public counterpart of the file-private Int?.orZero, for use where that extension cannot be
 * reached.
 */
fun intOrZero(value: Int?): Int {
    return value ?: 0
}

/**
 * Public counterpart of the file-private String?.orEmpty, returning "" for null.
 */
fun stringOrEmpty(str: String?): String {
    return str ?: ""
}
