package com.dravoro.cashier_implementation.model.entity

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BasePostEntity

/**
 * Request body of the asset-voucher lock, unlock and redeem calls (Taiwan vouchers and culture
 * coins). Each caller fills only the fields its voucher type needs; the others stay null and are
 * left out of the JSON.
 */
data class TwVoucherEntity(
    @SerializedName("order_no")
    var orderNo: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("voucher_no")
    var voucherNo: String? = null,
    @SerializedName("pincode")
    var pincode: String? = null,
    @SerializedName("lock_amount")
    var lockAmount: String? = null,
    @SerializedName("case_no")
    var caseNo: String? = null,
    @SerializedName("case_sequence")
    var caseSequence: String? = null,
    @SerializedName("auto_jump")
    var autoJump: Boolean? = null,
    @SerializedName("amount")
    var amount: Int? = null
) : BasePostEntity()
