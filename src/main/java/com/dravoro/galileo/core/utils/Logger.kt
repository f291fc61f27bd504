package com.dravoro.galileo.core.utils

import android.util.Log

/**
 * Galileo's log output, one method per level. Set through Config.Builder.setLogger; until then
 * [DEFAULT] is used.
 */
interface Logger {
    fun v(msg: String)
    fun d(msg: String)
    fun i(msg: String)
    fun w(msg: String)
    fun e(msg: String, tr: Throwable? = null)

    companion object {
        /**
         * Logs warnings and errors only.
         */
        val DEFAULT: Logger = DefaultLogger(LogLevel.WARN)
    }
}

/**
 * Levels in increasing order; a logger prints messages at its level and above. [NONE] prints
 * nothing.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}

/**
 * Writes to logcat under the tag "Galileo", dropping messages below [level].
 */
class DefaultLogger(private val level: LogLevel) : Logger {

    private fun enabled(at: LogLevel) = at >= level && level != LogLevel.NONE

    override fun v(msg: String) {
        if (enabled(LogLevel.VERBOSE)) Log.v(TAG, msg)
    }

    override fun d(msg: String) {
        if (enabled(LogLevel.DEBUG)) Log.d(TAG, msg)
    }

    override fun i(msg: String) {
        if (enabled(LogLevel.INFO)) Log.i(TAG, msg)
    }

    override fun w(msg: String) {
        if (enabled(LogLevel.WARN)) Log.w(TAG, msg)
    }

    override fun e(msg: String, tr: Throwable?) {
        if (enabled(LogLevel.ERROR)) Log.e(TAG, msg, tr)
    }

    private companion object {
        const val TAG = "Galileo"
    }
}
