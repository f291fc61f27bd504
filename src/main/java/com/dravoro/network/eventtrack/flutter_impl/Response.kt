/*
 * Nullable holders for a response carrying a result with status details, an error code and
 * message, and a timestamp. @Keep stops shrinking tools from removing or renaming them.
 */
package com.dravoro.network.eventtrack.flutter_impl

import androidx.annotation.Keep

@Keep
data class Response(
    val result: Result?,
    val error: Error?,
    val time_stamp: String?
) {
    @Keep
    data class Result(
        val content_length: String?,
        val status_code: Int?,
        val is_succeed: Boolean?,
        val error: Error?,
        val service_status: String?,
        val request_source: Int?,
        val error_type: Int?
    )

    @Keep
    data class Error(
        val code: String?,
        val msg: String?
    )
}
