/*
 * Response of the activity package promo price call, holding one PackagePrices entry per package
 * with its prices and promotion event.
 */
package com.ralvonex.modules.activity_detail.model.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

/**
 *  降价订阅数据
 */
data class ActivityPackagePromoPriceBean(
    val result: Result?
) : BaseResponseBean() {
    data class Result(
        @SerializedName("package_prices")
        val packagePrices: List<PackagePrices>?
    )

    data class PackagePrices(
        @SerializedName("package_id")
        val packageId: Long?,
        @SerializedName("package_name")
        val packageName: String?,
        val currency: String?,
        @SerializedName("selling_price")
        val sellingPrice: String?,
        @SerializedName("original_selling_price")
        val originalSellingPrice: String?,
        val discount: Int?,
        @SerializedName("promotion_event")
        val promotionEvent: PromotionEvent?,
        // 不参与序列化的本地下标
        @Expose(serialize = false, deserialize = false)
        var index: Int
    )


}
