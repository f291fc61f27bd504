package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dravoro.hotel_external.bean.HotelPolicyItem
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.voucher_package.extermal.model.VoucherHotelInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints for the hotel voucher screens. The path has no leading slash, so it is
 * resolved relative to the client's base URL.
 */
interface IHotelVoucherRpcService {
    @GET("example-hotel-service/api/v2/affiliate/voucher/search")
    fun hotelVoucherList(@QueryMap params: Map<String?, String?>?): Call<HotelVoucherRpcResponse?>?

    @GET("example-hotel-service/api/v2/affiliate/voucher/policy")
    fun queryPolicyInfo(@QueryMap params: Map<String?, String?>?): Call<QueryHotelVoucherInfoRpcResponse?>?

    class QueryHotelVoucherInfoRpcResponse : BaseResponseBean() {

        // Keeps the policy and hotel info as raw JsonObject. Each getter parses them on demand
        // with a new Gson, so repeated calls parse again and return new objects.
        class Result() {
            @SerializedName("policy")
            val policy: JsonObject? = null

            /**
             * If the response has no "policy" field, there is nothing to parse, and no default
             * object is built here.
             */
            fun getVoucherPolicyModel(): VoucherPolicy {
                return Gson().fromJson(policy, VoucherPolicy::class.java)
            }

            @SerializedName("hotel_info")
            val hotelInfo: JsonObject? = null

            // Parses the raw hotel JSON and maps it to the display model
            fun getVoucherHotelInfo(): VoucherHotelInfo {
                // Expects "hotel_info" to be present, because toModel() is called on the parse
                // result without a null check.
                return Gson().fromJson(hotelInfo, HotelInfo::class.java).toModel()
            }
            data class VoucherPolicy(
                @SerializedName("title") val title: String?,
                @SerializedName("icon_url") val iconUrl: String?,
                @SerializedName("description") val description: String?,
                @SerializedName("color") val color: String?,
                @SerializedName("style_type") val styleType: String?,
                @SerializedName("content_list") val contentList: List<PolicyContent?>?
            )  {
                /**
                 * Same shape as VoucherPolicy and nests itself through content_list, so a policy
                 * can be a tree of any depth that follows the JSON.
                 */
                data class PolicyContent(
                    @SerializedName("title") val title: String?,
                    @SerializedName("icon_url") val iconUrl: String?,
                    @SerializedName("description") val description: String?,
                    @SerializedName("content_list") val contentList: List<PolicyContent?>?,
                    @SerializedName("color") val color: String?,
                    @SerializedName("style_type") val styleType: String?
                ) {
                    fun toModel(): HotelPolicyItem {
                        // Null entries are dropped and a missing list becomes empty. For example,
                        // [a, null, b] maps to two items.
                        val subList: List<HotelPolicyItem> = contentList?.mapNotNull {
                            it?.toModel()
                        } ?: emptyList()
                        // Every missing string becomes "", so HotelPolicyItem never receives null
                        // text.
                        return HotelPolicyItem(
                            title = title ?: "",
                            iconUrl = iconUrl ?: "",
                            description = description ?: "",
                            styleType = styleType ?: "",
                            color = color ?: "",
                            contentList = subList
                        )
                    }
                }
                /**
                 * Converts the top level the same way as PolicyContent, which recurses into every
                 * nested level.
                 */
                fun toModel(): HotelPolicyItem {
                    val subList: List<HotelPolicyItem> = contentList?.mapNotNull {
                        it?.toModel()
                    } ?: emptyList()
                    return HotelPolicyItem(
                        title = title ?: "",
                        iconUrl = iconUrl ?: "",
                        description = description ?: "",
                        styleType = styleType ?: "",
                        color = color ?: "",
                        contentList = subList
                    )
                }
            }
            /**
             * Score, count and coordinate fields stay as strings here, and none of them is parsed
             * as a number.
             */
            data class HotelInfo(
                @SerializedName("id") val id: String?,
                @SerializedName("name") val name: String?,
                @SerializedName("image") val image: String?,
                @SerializedName("address") val address: String?,
                @SerializedName("stay_desc") val stayDesc: String?,
                @SerializedName("avg_score") val avgScore: String?,
                @SerializedName("max_score") val maxScore: String?,
                @SerializedName("score_intro") val scoreIntro: String?,
                @SerializedName("review_count") val reviewCount: String?,
                @SerializedName("review_count_desc") val reviewCountDesc: String?,
                @SerializedName("longitude") val longitude: String?,
                @SerializedName("latitude") val latitude: String?
            ) {
                /**
                 * Each absent field maps to "", so callers cannot tell a missing value from an
                 * empty one.
                 */
                fun toModel(): VoucherHotelInfo {
                    return VoucherHotelInfo(
                        id = id ?: "",
                        name = name ?: "",
                        image = image ?: "",
                        address = address ?: "",
                        stayDesc = stayDesc ?: "",
                        avgScore = avgScore ?: "",
                        maxScore = maxScore ?: "",
                        scoreIntro = scoreIntro ?: "",
                        reviewCount = reviewCount ?: "",
                        reviewCountDesc = reviewCountDesc ?: "",
                        longitude = longitude ?: "",
                        latitude = latitude ?: ""
                    )
                }
            }
        }
    }
}
