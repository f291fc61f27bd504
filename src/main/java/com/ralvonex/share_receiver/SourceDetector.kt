package com.ralvonex.share_receiver

import android.net.Uri

/**
 * Tells which app or site a shared link comes from, by its host; the answer is reported as the
 * wish card source of the share popups.
 */
object SourceDetector {

    private const val SOURCE_UNKNOWN = "unknown"

    /** Host suffixes of the sites links are usually shared from, with the source each stands for. */
    private val HOST_SOURCES = listOf(
        "instagram.com" to "instagram",
        "tiktok.com" to "tiktok",
        "youtube.com" to "youtube",
        "youtu.be" to "youtube",
        "facebook.com" to "facebook",
        "fb.watch" to "facebook",
        "xiaohongshu.com" to "xiaohongshu",
        "xhslink.com" to "xiaohongshu",
        "threads.net" to "threads",
        "twitter.com" to "x",
        "x.com" to "x",
        "pinterest.com" to "pinterest",
        "pin.it" to "pinterest",
    )

    /**
     * Returns the source of [url]: a known site's name, else the link's host without "www.",
     * or "unknown" when the text has no host.
     */
    @JvmStatic
    fun detect(url: String?): String {
        val host = extractHost(url) ?: return SOURCE_UNKNOWN
        HOST_SOURCES.forEach { (suffix, source) ->
            if (host == suffix || host.endsWith(".$suffix")) {
                return source
            }
        }
        return host.removePrefix("www.")
    }

    /** The shared text may hold words around the link; the first http(s) part is taken. */
    private fun extractHost(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val start = url.indexOf("http", ignoreCase = true)
        val link = if (start >= 0) url.substring(start).trim().split(Regex("\\s+")).first() else url.trim()
        return try {
            Uri.parse(link).host?.lowercase()?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
