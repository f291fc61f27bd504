/*
 * Top-level response wrapper whose result bundles the product lists, tabs and location in one
 * nested object.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import java.util.ArrayList

/**
 * result is nullable, so callers must check it before reading any list.
 */
data class ProductsResult(val result: Result?) : BaseResponseBean() {
    /**
     * products and wishlist share the Products element type, so one item model serves both lists.
     */
    data class Result(@SerializedName("current_location") val currentLocation: CurrentLocation?,
                      @SerializedName("products") val products: ArrayList<Products>?,
                      @SerializedName("wishlist") val wishlist: ArrayList<Products>?,
                      @SerializedName("tabs") val tabs: ArrayList<Tab>?)
}
