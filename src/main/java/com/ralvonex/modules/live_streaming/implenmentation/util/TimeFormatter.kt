package com.ralvonex.modules.live_streaming.implenmentation.util

/**
 * Count-down text of the live room's spin-wheel game: seconds as "mm:ss", or "hh:mm:ss" from one
 * hour up, each part two digits, joined by the given separator. Negative values show as zero.
 */
object TimeFormatter {

    @JvmStatic
    fun parseCountDownTime(separator: String, seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        val parts = if (hours > 0) listOf(hours, minutes, secs) else listOf(minutes, secs)
        return parts.joinToString(separator) { String.format("%02d", it) }
    }
}
