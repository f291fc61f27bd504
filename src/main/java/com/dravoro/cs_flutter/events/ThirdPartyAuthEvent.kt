/*
 * Holds a third-party auth result; toMap exports four fields and leaves out resultToken.
 */
package com.dravoro.cs_flutter.events

class ThirdPartyAuthEvent(
    var state: String,
    var authWay: String,
    var resultToken: Long,
    var accessToken: String? = null,
    var errorMsg: String? = null,
) {

    fun toMap(): Map<String, Any?> {
        return mapOf(
            "state" to state,
            "authWay" to authWay,
            "accessToken" to accessToken,
            "errorMsg" to errorMsg,
        )
    }
}
