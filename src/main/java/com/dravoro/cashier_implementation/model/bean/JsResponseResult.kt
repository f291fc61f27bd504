/*
 * Holds a response with two method-name fields and payment arguments; the nested success, status
 * and error types are Parcelable through @Parcelize.
 */
package com.dravoro.cashier_implementation.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class JsResponseResult(
    val _method: String?, val method: String?, val args: UrlPayResult?
) {
    @Parcelize
    data class UrlPayResult(
        val success: Boolean? = false, val result: Result?, val error: ErrorInfo?
    ) : Parcelable

    /**
     * Gson fills invoiceStatus from either an invoice_status or a status key.
     */
    @Parcelize
    data class Result(
        @SerializedName(value = "invoice_status", alternate = ["status"]) val invoiceStatus: String?,
    ) : Parcelable

    @Parcelize
    data class ErrorInfo(val code: String?, var message: String?) : Parcelable
}
