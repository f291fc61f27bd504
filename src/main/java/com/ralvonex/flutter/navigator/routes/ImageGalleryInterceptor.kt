/*
 * Opens the native image gallery for the view_image_details route. It decodes a JSON string of
 * images from the arguments into gallery Image objects and starts the gallery page at the selected
 * index. Any exception during decoding or navigation is swallowed, and the method then returns
 * false, so malformed input leaves the route unhandled.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context

import com.google.gson.Gson
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.R

internal class ImageGalleryInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?,
    ): Boolean {
        // A missing images value becomes null through the safe cast, so Gson returns null and the
        // chained toList throws; this try turns that into a false return.
        try {
            if ("dravoro://view_image_details" == routeName) {
                // 在这里做界面的跳转
                val images = Gson().fromJson(
                    arguments?.get("images") as? String,
                    Array<ImageFromFlutter>::class.java
                ).toList().map {
                    // Each Flutter image is copied field by field into a gallery Image; a null
                    // desc or title is copied as null.
                    Image().apply {
                        image_url = it.orinImgUrl
                        image_desc = it.desc
                        image_title = it.title
                    }
                }

                // An absent selectedIndex defaults to 1. A value whose string is "2.0" makes toInt
                // throw, which lands in the catch and returns false.
                val initSelect = arguments?.get("selectedIndex")?.toString()?.toInt() ?: 1

                KRouter.get().startPage(
                    StartPageConfig.with(activityContext, "imageGallery/view")
                        .startParam(
                            ImageGalleryStartParam(
                                ArrayList(images),
                                initSelect,
                                9,
                                false,
                            )
                        )
                        .enterAnim(R.anim.activity_image_gallery_enter)
                        .exitAnim(0)
                        .build()
                )
                // True is returned only after startPage completes without throwing.
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }
}
