/*
 * Turns a KImageUrlRequest into a Cloudinary delivery URL. It parses the request's original URL
 * with a parser fetched from KRouter. It then builds one group of transformation parameters from
 * the request's size, quality, scale type and blur, and adds that group after the URL's existing
 * groups. Last, it applies a RemoveParam action for the key "auto" and formats the result. When
 * the parser returns anything other than a CloudinaryImageUrl, it logs an error and returns null.
 */
package com.dravoro.widget.image.request.handler

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.widget.image.request.KImageUrlRequest
import com.dravoro.widget.image.request.ScaleType
import com.dravoro.widget.image.url.CloudinaryImageUrl
import com.dravoro.widget.image.url.action.RemoveParam
import com.dravoro.widget.image.url.action.action
import com.dravoro.widget.image.url.parser.KImageUrlParser
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Registers this handler as a singleton router service under KEY_CLOUDINARY, so lookups by that
 * key share one instance.
 */
@RouterService(
    interfaces = [KImageUrlRequestHandler::class],
    key = [KImageUrlRequestHandler.KEY_CLOUDINARY],
    singleton = true
)
class CloudinaryImageUrlRequestHandler : KImageUrlRequestHandler() {

    /**
     * Lazy, so the router lookup runs on the first generate call rather than when the singleton is
     * built.
     */
    private val cloudinaryUrlParser: KImageUrlParser<*> by lazy {
        KRouter.get().getService(KImageUrlParser::class.java, "image_url_parser_cloudinary")
    }

    override fun generateInternal(request: KImageUrlRequest): String? {
        LogUtil.d(TAG, "generate -> handle the request: $request")

        val parsedResult = cloudinaryUrlParser.parse(request.originalUrl)
        return if (parsedResult is CloudinaryImageUrl) {
            val params = mutableListOf<CloudinaryImageUrl.Parameter>()

            request.run {
                when {
                    // Int.MIN_VALUE marks an unset width, and an explicit pixel width wins over
                    // percent; for example, width 300 with percent 0.5 yields Width(Pixel(300)).
                    width != Int.MIN_VALUE -> CloudinaryImageUrl.Parameter.Width(
                        CloudinaryImageUrl.Parameter.SizeValue.Pixel(width)
                    )
                    // A percent below 1 sizes each unset dimension; a percent of 1 or more adds no
                    // width at all.
                    percent < 1f -> CloudinaryImageUrl.Parameter.Width(
                        CloudinaryImageUrl.Parameter.SizeValue.Percent(percent)
                    )
                    else -> null
                }?.let(params::add)

                // Mirrors the width rule, so a single percent can scale both sides while an
                // explicit pixel value overrides it on one side only.
                when {
                    height != Int.MIN_VALUE -> CloudinaryImageUrl.Parameter.Height(
                        CloudinaryImageUrl.Parameter.SizeValue.Pixel(height)
                    )
                    percent < 1f -> CloudinaryImageUrl.Parameter.Height(
                        CloudinaryImageUrl.Parameter.SizeValue.Percent(percent)
                    )
                    else -> null
                }?.let(params::add)

                // Quality is added on every request, whatever the other fields hold.
                params.add(CloudinaryImageUrl.Parameter.Quality(quality))

                // Every crop-style scale type fills the box and sets gravity toward the kept side
                // (TopCrop keeps North). Fit scales with no gravity. CenterInside pads.
                when (scaleType) {
                    ScaleType.CenterCrop -> {
                        params.add(CloudinaryImageUrl.Parameter.Crop(CloudinaryImageUrl.Parameter.Crop.Mode.Fill))
                        params.add(CloudinaryImageUrl.Parameter.Gravity(CloudinaryImageUrl.Parameter.Gravity.Direction.Center))
                    }
                    ScaleType.TopCrop -> {
                        params.add(CloudinaryImageUrl.Parameter.Crop(CloudinaryImageUrl.Parameter.Crop.Mode.Fill))
                        params.add(CloudinaryImageUrl.Parameter.Gravity(CloudinaryImageUrl.Parameter.Gravity.Direction.North))
                    }
                    ScaleType.BottomCrop -> {
                        params.add(CloudinaryImageUrl.Parameter.Crop(CloudinaryImageUrl.Parameter.Crop.Mode.Fill))
                        params.add(CloudinaryImageUrl.Parameter.Gravity(CloudinaryImageUrl.Parameter.Gravity.Direction.South))
                    }
                    ScaleType.LeftCrop -> {
                        params.add(CloudinaryImageUrl.Parameter.Crop(CloudinaryImageUrl.Parameter.Crop.Mode.Fill))
                        params.add(CloudinaryImageUrl.Parameter.Gravity(CloudinaryImageUrl.Parameter.Gravity.Direction.West))
                    }
                    ScaleType.RightCrop -> {
                        params.add(CloudinaryImageUrl.Parameter.Crop(CloudinaryImageUrl.Parameter.Crop.Mode.Fill))
                        params.add(CloudinaryImageUrl.Parameter.Gravity(CloudinaryImageUrl.Parameter.Gravity.Direction.East))
                    }
                    ScaleType.Fit -> {
                        params.add(CloudinaryImageUrl.Parameter.Crop(CloudinaryImageUrl.Parameter.Crop.Mode.Scale))
                    }
                    ScaleType.CenterInside -> {
                        params.add(CloudinaryImageUrl.Parameter.Crop(CloudinaryImageUrl.Parameter.Crop.Mode.Pad))
                    }
                }

                // Strengths of 1 or less add no blur effect.
                if (blurStrength > 1) {
                    params.add(CloudinaryImageUrl.Parameter.Effect(CloudinaryImageUrl.Parameter.Effect.Option.Blur(blurStrength)))
                }
            }

            // copy leaves parsedResult untouched. The new group goes last, or becomes the only
            // group when paramsGroup is null.
            val updatedParsedResult = parsedResult.run {
                copy(paramsGroup = paramsGroup?.toMutableList()?.also { it.add(params) } ?: listOf(params))
            }

            // The "auto" removal runs on the combined groups, after the new parameters have been
            // added.
            updatedParsedResult.action(RemoveParam(keys = "auto")).format()
        } else {
            LogUtil.e(TAG, "generate -> failed to parse url(${request.originalUrl}), return null")
            null
        }
    }

    companion object {
        private const val TAG = "CloudinaryImageUrlRequestHandler"
    }
}
