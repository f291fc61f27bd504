/*
 * Holds one log entry's fields, all mutable, with action defaulting to 0 and the text fields to
 * null.
 */
package com.dravoro.deepknow.log.bean

data class LogDeepKnowMessageBean(
    var action: Int = 0,
    var action_desc: String? = null,
    var api_name: String? = null,
    var file_name: String? = null,
    var message: String? = null,
    var sdk_ver: String? = null,
    var sys_info: String? = null,
    var device_id: String? = null,
    var jalvafen_sessionId: String? = null,
    var forter_token: String? = null,
    var platform: String? = "android"

)
