/*
 * Base for URL request handlers. generate returns an empty string for ignored requests and
 * otherwise delegates to the subclass's generateInternal, where null means the URL could not be
 * built.
 */
package com.dravoro.widget.image.request.handler

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.image.request.KImageUrlRequest

abstract class KImageUrlRequestHandler {

    fun generate(request: KImageUrlRequest): String? {
        return if (request.ignored) {
            LogUtil.d(TAG, "generate -> ignore the request, return empty")
            ""
        } else {
            generateInternal(request)
        }
    }

    abstract fun generateInternal(request: KImageUrlRequest): String?

    companion object {
        private const val TAG = "KImageUrlRequestHandler"

        // Router key used by CloudinaryImageUrlRequestHandler's registration.
        const val KEY_CLOUDINARY = "image_url_request_handler_cloudinary"
    }
}
