/*
 * Models a package's promotional price response for Gson. Prices are kept as strings, the discount
 * as an integer, and a nested promotion event is included; this model is not Parcelable.
 */
package com.ralvonex.modules.activity_detail.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class PackagePromoPriceBean(val result: Result?): BaseResponseBean(){

    data class Result(@SerializedName("package_id") val packageId: Long?,
                      val currency: String?,
                      @SerializedName("selling_price") val sellingPrice: String?,
                      @SerializedName("market_price") val marketPrice: String?,
                      @SerializedName("original_selling_price") val originalSellingPrice: String?,
                      val discount: Int?,
                      @SerializedName("is_subscribed")val isSubscribed: Boolean?,
                      @SerializedName("promotion_event")val promotionEvent: PromotionEvent?)
}
