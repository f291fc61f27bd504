/*
 * Response body for the aid transform call: an optional result holding wid, affiliate_type and
 * extra string-to-string info.
 */
package com.dravoro.base.business.traffic_common.model

import com.dravoro.network.http.bean.BaseResponseBean

data class AidTransformBean(val result: Result?) : BaseResponseBean() {
    data class Result(
        val wid: String?,
        val affiliate_type: String?,
        val aid_extra_info: Map<String,String>?
    )
}
