/*
 * Turns a request into the URL to load by asking the router for the handler registered as
 * "image_url_request_handler_cloudinary". Each result is stored in a concurrent map keyed by the
 * request's data-class equality. When the handler returns null, the original URL is logged and
 * cached as the result. The reverse lookups scan the map and return the first match.
 */
package com.dravoro.widget.image.request

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.widget.image.request.handler.KImageUrlRequestHandler
import java.util.concurrent.ConcurrentHashMap

object KImageUrlRequestHelper {

    private const val TAG = "KImageUrlRequestHelper"
    private val requests: MutableMap<KImageUrlRequest, String> = ConcurrentHashMap()

    /**
     * A cached request returns its earlier URL. Two threads missing together may both call the
     * handler, and the later write is the one kept.
     */
    @JvmStatic
    fun getTargetUrlOfRequest(request: KImageUrlRequest): String =
        requests[request] ?: (KRouter
            .get()
            .getService(
                KImageUrlRequestHandler::class.java,
                "image_url_request_handler_cloudinary",
            ).generate(request = request)
            ?: request.originalUrl.also {
                LogUtil.w(
                    TAG,
                    "getUrl -> CloudinaryImageUrlRequestHandler not handle the request: $request"
                )
            }).also {
            requests[request] = it
        }

    /**
     * If several requests share one original URL, which one matches first depends on the map's
     * iteration order.
     */
    @JvmStatic
    fun getTargetUrlByOriginalUrl(originalUrl: String): String? =
        requests.entries
            .firstOrNull { it.key.originalUrl == originalUrl }
            ?.value

    @JvmStatic
    fun getRequestByOriginalUrl(originalUrl: String): KImageUrlRequest? =
        requests.entries
            .firstOrNull { it.key.originalUrl == originalUrl }
            ?.key

    @JvmStatic
    fun getRequestByTargetUrl(targetUrl: String): KImageUrlRequest? =
        requests.entries
            .firstOrNull { it.value == targetUrl }
            ?.key
}
