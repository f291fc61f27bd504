/*
 * Gson-mapped response whose optional result holds only a page template string; the result and the
 * template may each be null.
 */
package com.ralvonex.modules.activity_detail_router

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class ActivityDetailRouterBean (
        val result: Result?
) :BaseResponseBean(){
        data class Result(
                @SerializedName("page_template")
                val pageTemplate: String?
        )
}
