package com.ralvonex.modules.live_streaming.live.common.util

import org.json.JSONObject

/** The answer of an IM sign-in ([ImLoginManager.loginInternal]). */
interface ImLoginListener {
    fun onSuccess(ospMsg: JSONObject?)
    fun onFailure(code: Int, errMsg: String?)
}
