/*
 * Response of the session key request, whose non-null result.sid becomes the current session id.
 */
package com.ralvonex.jalvafen.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class JalvafenSessionBean(
        val result: Result?
) : BaseResponseBean() {
    data class Result(
            val sid: String?
    )
}
