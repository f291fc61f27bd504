/*
 * Derives the elapsed milliseconds between two timestamps, and from that an average per key.
 */
package com.jalvafen.api.analytics.utils

object TimeUtils {
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    fun getMsPerCharacter(start_time: Long, end_time: Long, noOfKeys: Int): Float {
        // Integer division runs before toFloat, so 1000 ms over 3 keys gives 333.0; zero keys is
        // logged and returns 0.
        return try {
            (getTimeDiff(start_time, end_time) / noOfKeys).toFloat()
        } catch (ex: ArithmeticException) {
            Utils.logException(TimeUtils::class.java.simpleName, ex)
            0.0f
        }
    }

    fun getTimeDiff(start_time: Long?, end_time: Long?): Int {
        return (end_time!! - start_time!!).toInt()
    }
}
