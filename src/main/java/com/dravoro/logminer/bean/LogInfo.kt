/*
 * Holds the fields of one log record in mutable form, and many names match the Room Log entity's
 * columns. toString prints every field, which helps when debugging.
 */
package com.dravoro.logminer.bean

class LogInfo {
    /**
     * A new record starts with logType 4 until the caller sets another type.
     */
    var logType: Int = 4
    var logTag: String? = null
    var logLevel: String? = null
    var message: String? = null
    var requestId: String? = null
    /**
     * The value stays at -1 until a log time is assigned.
     */
    var logTime: Long = -1
    var globalId: String? = null
    var sys_info: String? = null
    var app_ver: String? = null
    var api_ver: String? = null
    var sdk_ver: String? = null
    var code_ver: String? = null
    var root = false
    var masked = false


    override fun toString(): String {
        return "LogInfo(logType=$logType, logTag=$logTag, logLevel=$logLevel, message=$message, requestId=$requestId, logTime=$logTime, globalId=$globalId, sys_info=$sys_info, app_ver=$app_ver, api_ver=$api_ver, sdk_ver=$sdk_ver, code_ver=$code_ver, root=$root, masked=$masked)"
    }


}
