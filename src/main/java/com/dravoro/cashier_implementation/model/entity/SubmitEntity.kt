/*
 * Describes the body of a cashier submit request, with JSON keys set by Gson's @SerializedName;
 * token and promo_code have no annotation and keep their Kotlin names. The nested classes describe
 * parts of the payload: SubmitEntity holds CreditCardInfoBean and CustomizedData in its fields,
 * while CardToken is not referenced by any of its fields. saveToken and methodKey have no
 * defaults, so every caller must pass them, even as null. assetVoucherCodeList starts as an empty
 * list rather than null.
 */
package com.dravoro.cashier_implementation.model.entity

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BasePostEntity

/**
作用： 提交请求参数
 */
data class SubmitEntity(
        var token: String? = null,
        @SerializedName("order_no")
        var orderNo: String? = null,
        @SerializedName("payment_asset_no")
        var paymentAssetNo: String? = null,
        @SerializedName("merchant_id")
        var merchantId: String? = null,
        @SerializedName("save_token")
        var saveToken: Boolean?,
        @SerializedName("method_key")
        var methodKey: String?,
        @Deprecated("废弃")
        var promo_code: String? = null,
        @SerializedName("coupon_code")
        var couponCode: String? = null,
        @SerializedName("phone_number")
        var phoneNumber: String? = null,
        @SerializedName("terms_accepted")
        var termsAccepted: String? = null,
        @SerializedName("asset_voucher_code")
        var assetVoucherCode: String? = null,
        @SerializedName("asset_voucher_code_list")
        var assetVoucherCodeList: List<String>? = listOf(),
        @SerializedName("install_payment_plan")
        var installPaymentPlan: Int? = null,
        @SerializedName("instal_bank_abbr")
        var instalBankAbbr: String? = null,
        @SerializedName("supported_method_list")
        var supportedMethodList: Set<String>? = null,
        @SerializedName("credit_card_info")
        var creditCardInfo: CreditCardInfoBean? = null,
        @SerializedName("customized_data")
        val customizedData: CustomizedData? = null 
) : BasePostEntity() {

    /**
     * Callers must pass bin, last4 and kvalue. isNew and saveCard default to false, and the three
     * remaining strings default to empty strings rather than null.
     */
    data class CreditCardInfoBean(
            var bin: String?,
            var last4: String?,
            var kvalue: String?,
            @SerializedName("is_new")
            var isNew: Boolean = false,
            @SerializedName("save_card")
            var saveCard: Boolean = false,
            @SerializedName("issuer_bin")
            var issuerBin: String? = "",
            @SerializedName("postal_code")
            var postalCode: String? = "",
            @SerializedName("telephone_number")
            var telephoneNumber: String? = ""
    )

    /**
     * All four fields must be passed at construction but may be null; telephone_number is the same
     * key used in CreditCardInfoBean.
     */
    data class CardToken(
            @SerializedName("card_number")
            var cardNumber: String?,
            @SerializedName("card_holder_name")
            var cardHolderName: String?,
            @SerializedName("id_number")
            var idNumber: String?,
            @SerializedName("telephone_number")
            var telephoneNumber: String?
    )

    /**
     * Both fields are required at construction but nullable; SubmitEntity holds this in a val, so
     * unlike its other fields it cannot be replaced after construction.
     */
    data class CustomizedData(
        @SerializedName("forter_token")
        var forterToken : String?,

        @SerializedName("jalvafen_session_id")
        var jalvafenSessionId : String?
    )

}
