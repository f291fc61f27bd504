/*
 * Reads the request-id header from a response bean, or null without headers.
 */
package com.ralvonex.net

import com.dravoro.network.http.bean.BaseResponseBean

fun BaseResponseBean.requestId(): String? {
    return headers?.get("X-Dravoro-Request-Id")
}
