package com.dravoro.deepknow.common.log.bean

import androidx.annotation.Keep

/**
 * The field names double as JSON keys, so renaming one changes the uploaded payload.
 */
@Keep
/**
 * 日志请求体
 */
data class LogDeepKnowMessageBean(
    // 行为编号
    var action: Int = 0,
    // 行为描述
    var action_desc: String? = null,
    // 接口名称
    var api_name: String? = null,
    // 文件名称
    var file_name: String? = null,
    // 异常信息
    var message: String? = null,
    // 系统版本
    var sdk_ver: String? = null,
    // 系统信息
    var sys_info: String? = null,
    // 设备id
    var device_id: String? = null,
    // jalvafen
    var jalvafen_sessionId: String? = null,
    // forter
    var forter_token: String? = null,
    // 平台信息
    var platform: String? = "android",
)
