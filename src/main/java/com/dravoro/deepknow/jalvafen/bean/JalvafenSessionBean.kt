/*
 * Models a session response: a nullable result object carrying a nullable sid, on top of the base
 * response fields.
 */
package com.dravoro.deepknow.jalvafen.bean

import com.dravoro.network.http.bean.BaseResponseBean

/**
 *  {
 *      "result": {
 *      "sid": "<sid>"}
 *  }
 *
 */
data class JalvafenSessionBean(
    val result: Result?
) : BaseResponseBean() {
    data class Result(
        val sid: String?
    )
}
