/*
 * Holds a network response whose nullable result describes an affiliate attribution, so any field
 * may be absent.
 */
package com.dravoro.affiliate.internal.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class AidTransformBean(
    val result: Result?,
) : BaseResponseBean() {

    data class Result(
        val wid: String?,
        val affiliate_type: String?,
        val aid_extra_info: Map<String, String>?,
        val cookie_duration: Int?,
        val landing_url: String?,
    )
}
