/*
 * Declares the two GET endpoints behind a food-and-beverage deals screen: one for the page header
 * and one for a paged list of discount packages. Each endpoint has a request helper whose
 * fromModel turns a model parameter object into the query map, and a response bean whose keys come
 * from Gson SerializedName annotations. A caller builds the map, passes it to the matching query
 * method, then calls toModel on the response's nullable result. The mapping turns missing strings
 * into empty ones and missing ids into zero, and drops null list entries.
 */
package com.ralvonex.modules.fnb_module.deals.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.fnb_module.external.model.FnbDailyDeals
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountFilterOption
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountPackageListPage
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountPage
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountSortOption
import com.ralvonex.modules.fnb_module.external.model.FnbDiscountPackageCard
import com.ralvonex.modules.fnb_module.external.model.FnbRestaurant
import com.ralvonex.modules.fnb_module.external.model.FnbShareBean
import com.ralvonex.modules.fnb_module.external.model.FnbWxAppShareBean
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel
import retrofit2.http.GET
import retrofit2.http.QueryMap
import java.math.BigDecimal

interface IFnbDealsDiscountRpcService {

    /**
     * Takes the map built by QueryFnbDealsPageInfoRpcRequest.fromModel; the response is nullable,
     * and so is its result.
     */
    @GET("/v1/fnbapisrv/vertical/deals_info")
    fun queryFnbDealsPageInfo(@QueryMap queryMap: Map<String, String>): QueryFnbDealsPageInfoRpcResponse?

    @GET("/v1/fnbapisrv/vertical/deals")
    fun queryFnbDiscountPackageList(@QueryMap queryMap: Map<String, String>): QueryFnbDiscountPackageListRpcResponse?

    class QueryFnbDealsPageInfoRpcRequest {
        companion object {
            /**
             * Sends only city_id, written through a string template, so the value is whatever
             * cityId prints as, with no default applied.
             */
            fun fromModel(param: IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountParam): Map<String, String> {
                val queryMap = mutableMapOf<String, String>()
                queryMap["city_id"] = "${param.cityId}"
                return queryMap
            }
        }
    }

    /**
     * The payload sits under the result key; when that key is absent, result is null and toModel
     * cannot be reached without a null check.
     */
    data class QueryFnbDealsPageInfoRpcResponse(
            @SerializedName("result") val result: Result?
    ) : BaseResponseBean() {

        data class Result(
                @SerializedName("city_name") val cityName: String?,
                @SerializedName("discount_in_title") val discount: String?,
                @SerializedName("banner_url") val bannerUrl: String?,
                @SerializedName("filter_option_list") val filterList: List<FnbDealsFilterOption>?,
                @SerializedName("sort_option_list") val sortList: List<FnbDealsSortOption>?,
                @SerializedName("wx_app_share_info_vo") val wxShareInfo: FnbWxShareInfoVo?,
                @SerializedName("share_activity") val shareActivity: FnbShareInfo?,
                @SerializedName("daily_deals") val fnbDailyDealsInfo: FnbDailyDealsInfo?
        ) {
            /**
             * Builds the page model in one pass. City name becomes empty when missing, while
             * discount and bannerUrl stay nullable. Filter options keep every non-null entry and
             * default each field to empty. Both share beans, and the daily deals block, are built
             * only when their JSON object is present and are otherwise null.
             */
            fun toModel(): FnbDealsDiscountPage {
                return FnbDealsDiscountPage(cityName.orEmpty(),
                        discount,
                        bannerUrl,
                        filterList.orEmpty().filterNotNull()
                                .map {
                                    FnbDealsDiscountFilterOption(
                                            it.name.orEmpty(),
                                            it.type.orEmpty(),
                                            it.value.orEmpty(),
                                            it.englishName.orEmpty()
                                    )
                                },
                        sortList.orEmpty().filterNotNull().filter { it.value.isNullOrEmpty().not() }
                                .map { FnbDealsDiscountSortOption(it.name.orEmpty(), it.value.orEmpty()) },
                        shareActivity?.let {
                            FnbShareBean(it.title, it.subTitle, it.image, it.url)
                        },
                        wxShareInfo?.let {
                            FnbWxAppShareBean(
                                    wxAppId = it.wxAppId,
                                    sharePath = it.sharePath,
                                    programType = it.programType,
                                    imageUrl = it.imageUrl,
                                    title = it.title,
                                    description = it.description
                            )
                        },
                        fnbDailyDealsInfo?.run {
                            FnbDailyDeals(
                                    themeTitle.orEmpty(),
                                    date.orEmpty(),
                                    imageUrl.orEmpty(),
                                    restaurantList.orEmpty().filterNotNull().map {
                                        FnbRestaurant(
                                                it.title.orEmpty(),
                                                it.score.orEmpty(),
                                                it.imageUrl.orEmpty(),
                                                it.activityId.orZero(),
                                                it.maxDiscount.orEmpty(),
                                                it.location.orEmpty(),
                                                it.highlightTag.orEmpty(),
                                                it.fnbCost.orEmpty()
                                        )
                                    })
                        }
                )
            }
        }
    }

    class QueryFnbDiscountPackageListRpcRequest {
        companion object {
            /**
             * Always puts all six keys. A null cityId is sent as "0", and missing packageType,
             * priceRange or sortType are sent as empty values rather than left out. pageNo and
             * pageSize go through string templates unchanged.
             */
            fun fromModel(param: IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListParam): Map<String, String> {
                val queryMap = mutableMapOf<String, String>()
                queryMap["city_id"] = "${param.cityId.orZero()}"
                queryMap["page_no"] = "${param.pageNo}"
                queryMap["page_size"] = "${param.pageSize}"
                queryMap["package_type"] = param.packageType.orEmpty()
                queryMap["price_range"] = param.priceRange.orEmpty()
                queryMap["sort_type"] = param.sortType.orEmpty()
                return queryMap
            }
        }
    }

    data class QueryFnbDiscountPackageListRpcResponse(
            @SerializedName("result") val result: Result?
    ) : BaseResponseBean() {

        /**
         * count maps to total; the page size is not part of this JSON.
         */
        data class Result(
                @SerializedName("count") val total: Int?,
                @SerializedName("page_no") val pageNo: Int?,
                @SerializedName("current_sort_type") val currentSortType: String?,
                @SerializedName("restaurant_info_list") val discountPackageList: List<FnbDiscountPackageInfo>?
        ) {
            /**
             * The third argument is the constant 20, not a value from the response or the request.
             * Prices go from Float through toString into BigDecimal and then toPlainString, so
             * exponent forms are written out in full: 1.0E7f becomes "10000000" and 12.5f stays
             * "12.5". A missing price stays null. Missing ids and discount become 0.
             */
            fun toModel(): FnbDealsDiscountPackageListPage {
                return FnbDealsDiscountPackageListPage(
                        total.orZero(),
                        pageNo.orZero(),
                        20,
                        currentSortType,
                        discountPackageList.orEmpty().filterNotNull().map { it ->
                            FnbDiscountPackageCard(
                                    activityId = it.relativeActivityId.orZero(),
                                    packageId = it.packageId.orZero(),
                                    packageName = it.name,
                                    district = it.location,
                                    picUrlList = packageImages(it.packageImageUrl, it.restaurantImageList),
                                    discount = it.discount.orZero(),
                                    sellPrice = it.sellPrice?.run { BigDecimal(toString()).toPlainString() },
                                    marketPrice = it.marketPrice?.run { BigDecimal(toString()).toPlainString() },
                                    score = it.score,
                                    restaurantName = it.restaurantName.orEmpty()
                            )
                        }
                )
            }

            // Prefer the package image; fall back to the restaurant images
            fun packageImages(packageUrl: String?, restaurantImageList: List<String?>?): List<String> {
                // The first matching branch wins. packageUrl "a" gives ["a"]. A null or empty
                // packageUrl with restaurant images [x, null] gives [x]. When both are missing,
                // the result is a one-element list holding an empty string, so the list is never
                // empty in that case. filterNotNull still matters because Gson can put nulls into
                // a list declared as List<String>.
                return when {
                    packageUrl.isNullOrEmpty().not() -> listOf(packageUrl!!)
                    restaurantImageList != null -> restaurantImageList.filterNotNull()
                    else -> listOf(packageUrl.orEmpty())
                }
            }
        }
    }

    /**
     * A raw filter option, which toModel copies field by field into FnbDealsDiscountFilterOption.
     */
    data class FnbDealsFilterOption(
            @SerializedName("english_name") val englishName: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("type") val type: String?,
            @SerializedName("value") val value: String?
    )

    /**
     * A raw sort option; toModel keeps it only when value is non-empty.
     */
    data class FnbDealsSortOption(
            @SerializedName("name") val name: String?,
            @SerializedName("value") val value: String?
    )

    /**
     * The mini-program share fields, copied by name into FnbWxAppShareBean.
     */
    data class FnbWxShareInfoVo(
            @SerializedName("wx_app_id") val wxAppId: String?,
            @SerializedName("share_path") val sharePath: String?,
            @SerializedName("program_type") val programType: String?,
            @SerializedName("image_url") val imageUrl: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("description") val description: String?
    )

    /**
     * The activity share fields; toModel passes them on nullable, in the order title, subTitle,
     * image, url.
     */
    data class FnbShareInfo(
            @SerializedName("title") val title: String?,
            @SerializedName("sub_title") val subTitle: String?,
            @SerializedName("image") val image: String?,
            @SerializedName("url") val url: String?
    )

    /**
     * poster_url is stored as imageUrl, which toModel passes to FnbDailyDeals as its third
     * argument.
     */
    data class FnbDailyDealsInfo(
            @SerializedName("date") val date: String?,
            @SerializedName("restaurant_list") val restaurantList: List<FnbDailyDealsRestaurantInfo>?,
            @SerializedName("poster_url") val imageUrl: String?,
            @SerializedName("theme_title") val themeTitle: String?
    )

    /**
     * score and maxDiscount arrive as strings and are passed on as they are, with missing values
     * made empty.
     */
    data class FnbDailyDealsRestaurantInfo(
            @SerializedName("activity_id") val activityId: Int?,
            @SerializedName("title") val title: String?,
            @SerializedName("image_url") val imageUrl: String?,
            @SerializedName("fnb_cost") val fnbCost: String?,
            @SerializedName("location") val location: String?,
            @SerializedName("highlight_tag") val highlightTag: String?,
            @SerializedName("score") val score: String?,
            @SerializedName("max_discount") val maxDiscount: String?
    )

    /**
     * Prices are Floats, which is why toModel's BigDecimal conversion reads them through toString;
     * score stays a nullable Float.
     */
    data class FnbDiscountPackageInfo(
            @SerializedName("package_id") val packageId: Long?,
            @SerializedName("package_name") val name: String?,
            @SerializedName("package_image_url") val packageImageUrl: String?,
            @SerializedName("location") val location: String?,
            @SerializedName("discount") val discount: Int?,
            @SerializedName("market_price") val marketPrice: Float?,
            @SerializedName("sell_price") val sellPrice: Float?,
            @SerializedName("relative_activity_id") val relativeActivityId: Int?,
            @SerializedName("restaurant_image_list") val restaurantImageList: List<String>?,
            @SerializedName("score") val score: Float?,
            @SerializedName("restaurant_name") val restaurantName: String?
    )
}

/**
 * File-private default used by both request and response mapping: a null Int becomes 0.
 */
private fun Int?.orZero(): Int = this ?: 0

/**
 * The Long counterpart, used for packageId.
 */
private fun Long?.orZero(): Long = this ?: 0L
