/*
 * Carries one page request record, with its response code, traffic counts, URL, timing and error
 * fields, all defaulted so that callers fill in only what they know.
 */
package com.dravoro.pagetracker.internal.bean

/**
 * The backing field of request_id is transient, so field-based serializers leave it out.
 */
data class PageInfoMessage @JvmOverloads constructor(
    val _logger_name_: String = "access_log:frontend:app",
    var _succ_: String = "",
    var http_rsp_code: Int = 200,
    var network: String = "n/a",
    var upstream: Long = 0L,
    var downstream: Long = 0L,
    var _code_: String = "",
    var _error_: String? = "",
    var _url_: String = "",
    var rqs_start_ts: Long = 0L,
    var rqs_end_ts: Long = 0L,
    var main_api_flag: String = "N",
    var service_status: String = "",
    var _page_: String = "",
    var request_source: Int = 0,
    var error_type: Int = 0,
  @Transient var request_id: String = "",
)
