/*
 * Gson-mapped response carrying an optional redirect, with a numeric type and a URL, nested inside
 * an optional result; each level may be null.
 */
package com.ralvonex.modules.activity_detail_router

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class ActivityDetailPreInfo (
        val result:Result?
) :BaseResponseBean(){
        @Keep
        data class Result(
                val redirect: Redirect?
        )

        @Keep
        data class Redirect(
                val type: Int?,
                @SerializedName("redirect_url")
                val redirectUrl: String?
        )
}
