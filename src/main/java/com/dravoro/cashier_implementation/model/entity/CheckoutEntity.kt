/*
 * Request body for checkout. Gson writes each property under its @SerializedName key, so a Kotlin
 * property can be renamed freely, but the key strings must match what the server expects.
 */
package com.dravoro.cashier_implementation.model.entity

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BasePostEntity

/**
 * Every property is nullable and defaults to null, except autoSelectCoupon, which defaults to
 * false; card details reuse the CreditCardInfoBean type nested in SubmitEntity.
 */
data class CheckoutEntity(
    @SerializedName("order_no")
    var orderNo: String? = null,
    @SerializedName("payment_asset_no")
    var paymentAssetNo: String? = null,

    @SerializedName("merchant_id")
    var merchantId: String? = null,

    @SerializedName("method_key")
    var methodKey: String? = null,


    @SerializedName("coupon_code")
    var couponCode: String? = null,

    @SerializedName("auto_select_coupon")
    var autoSelectCoupon: Boolean?=false,

    @SerializedName("supported_method_list")
    var supportedMethodList: Set<String>?=null,

    @SerializedName("credit_card_info")
    var creditCardInfo: SubmitEntity.CreditCardInfoBean? = null,
    @SerializedName("iht_fe_session_id")
    var ihtSessionId: String? = null,

    @SerializedName("galileo_client_session_id")
    var galileoSessionId: String? = null,

    @SerializedName("global_id")
    var globalId: String? = null,
) : BasePostEntity()
