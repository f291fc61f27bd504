/*
 * Detail-version response: a result with the mobile web URL and page type, plus a nullable deep
 * link and a nullable booking-number list.
 */
package com.ralvonex.modules.order_detail.implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class OrderDetailVersionResult(val result: Result) : BaseResponseBean() {
    data class Result(
        val mobile_web_url: String,
        val deep_link: String?,
        val page_type: String,
        val booking_no_list: List<String>?,
    )
}
