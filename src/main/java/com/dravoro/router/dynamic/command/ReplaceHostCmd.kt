/*
 * Replaces the authority of the parse result's innerUrl with replacement, keeping the scheme,
 * path, query and fragment. On an exception the URL stays as it was; the failure is uploaded in
 * release builds, logged as a warning otherwise, and in both cases reported to lifecycle
 * listeners.
 */
package com.dravoro.router.dynamic.command

import android.net.Uri
import android.util.Log

import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.dravoro.router.exception.CableException
import com.dravoro.router.util.logger
import com.dravoro.router.util.isRelease

/**
 * 替换host，执行复制操作，需要做异常捕获
 */
class ReplaceHostCmd(private val replacement: String) : ICommand {
    override fun apply(parseResult: ParseResult.Complete) {
        try {
            parseResult.innerUrl = Uri.parse(parseResult.innerUrl).buildUpon().authority(replacement).build().toString()
        } catch (e: Exception) {
            if (Cable.get().isRelease()) {
                val cableException = CableException(e)
                cableException.extraMessage["parseResult"] = parseResult.toString()
                logger(Cable.get()).upload(cableException)
            } else {
                logger(Cable.get()).w(
                    "Cable",
                    "替换path失败。 parseResult:$parseResult，replacement:$replacement exception: ${Log.getStackTraceString(e)}"
                )
            }
            Cable.get().notifyLifecycle { it.onCableDidFailDynamicRedirect("replaceHost", replacement) }
        }
    }
}
