/*
 * Fetches a web page and extracts its og:image meta URL for use as a share thumbnail, returning
 * null on any problem. fetchOgImageSync makes a blocking GET with a 5-second whole-call timeout
 * and reads at most the first 64 KB of an HTML body. parseOgImage then tries two regexes and
 * resolves the match against the final response URL.
 */
package com.dravoro.base.business.share_new.implementation

import com.dravoro.network.http.OkHttpClientProvider
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Request
import okio.BufferedSource

/**
 * 解析分享目标页 HTML 的 <meta property="og:image"> 取缩略图。
 *
 * 设计：
 * - 同步阻塞调用，**必须**在后台线程使用，不要在主线程调用。
 * - 流式读取前 64KB 即可定位 <meta> 标签；超时 5s。
 */
object ShareOgFetcher {

    private const val FETCH_TIMEOUT_MS = 5000L
    private const val PARSE_WINDOW_BYTES = 64 * 1024L

    /**
     * The two patterns cover both attribute orders: property before content, and content before
     * property.
     */
    private val OG_IMAGE_PATTERNS = listOf(
        Regex("<meta[^>]+property\\s*=\\s*[\"']og:image[\"'][^>]*content\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE),
        Regex("<meta[^>]+content\\s*=\\s*[\"']([^\"']+)[\"'][^>]*property\\s*=\\s*[\"']og:image[\"']", RegexOption.IGNORE_CASE)
    )

    @JvmStatic
    fun fetchOgImageSync(pageUrl: String): String? {
        return try {
            val client = OkHttpClientProvider.getOkHttpClient()
                .newBuilder()
                .callTimeout(FETCH_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build()
            val request = Request.Builder()
                .url(pageUrl)
                .header("Accept", "text/html")
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return null
                val contentTypeHeader = response.header("Content-Type")
                if (contentTypeHeader != null && !contentTypeHeader.contains("html", true)) return null
                val body = response.body ?: return null
                val source: BufferedSource = body.source()
                source.request(PARSE_WINDOW_BYTES)
                // Only bytes already buffered are read, capped at 64 KB, so a shorter body yields
                // its whole text. The charset comes from Content-Type, or defaults to UTF-8.
                val headChunk = source.buffer.readString(minOf(source.buffer.size, PARSE_WINDOW_BYTES), body.contentType()?.charset() ?: Charsets.UTF_8)
                parseOgImage(headChunk, response.request.url)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun parseOgImage(html: String, baseUrl: HttpUrl): String? {
        for (regex in OG_IMAGE_PATTERNS) {
            val match = regex.find(html) ?: continue
            val raw = match.groupValues.getOrNull(1) ?: continue
            if (raw.isEmpty()) continue
            // 解析相对路径
            val resolved = baseUrl.resolve(raw.replace("&amp;", "&"))
            return resolved?.toString()
        }
        return null
    }
}
