/*
 * Opens the native image gallery for the food-and-beverage "how to use" images that Flutter
 * requests. The "images" argument is a JSON array string, which Gson parses into
 * PackageDetailResponse.ImagesBean items. Each item is copied field by field into
 * SpecifcActivityBean2.ResultBean.ImagesBean and converted with HowToUseImageItemModel.getImage.
 * The result goes in an ImageGalleryStartParam to KRouter's "imageGallery/view" page. When
 * arguments are non-null, the route is claimed even if parsing fails or yields nothing.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.net.netbeans.SpecifcActivityBean2

class FnbHowToUseImagesNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        return when (routeName) {
            "dravoro://fnb_how_to_use_images" -> {

                // Null arguments leave the route to other handlers.
                if (arguments == null) {
                    false
                } else {
                    try {
                        val imagesString = arguments["images"]?.toString()
                        // selectedIndex must arrive as an Int; any other type becomes null, and
                        // the gallery then opens at index 0.
                        val selectedIndex = arguments["selectedIndex"] as? Int

                        // If "images" is absent, imagesString is null and Gson returns null, so no
                        // page opens; malformed JSON throws and is caught below.
                        val imagesList =
                            Gson().fromJson<List<PackageDetailResponse.ImagesBean>>(
                                imagesString,
                                object : TypeToken<List<PackageDetailResponse.ImagesBean>>() {}.type
                            )

                        // The gallery opens only for a non-null parsed list; an empty array still
                        // reaches startPage.
                        imagesList?.let {
                            val router = KRouter.get()
                            val ps = StartPageConfig.with(
                                activityContext, "imageGallery/view"
                            )
                            val ret = imagesList.map {
                                SpecifcActivityBean2.ResultBean.ImagesBean().apply {
                                    width = it.width
                                    height = it.height
                                    image_url = it.image_url
                                    image_desc = it.image_desc
                                    image_alt = it.image_alt
                                    // full_image_url is filled from the source's image_url_host
                                    // field, while image_url keeps the plain image_url.
                                    full_image_url = it.image_url_host
                                }
                            }
                            val images = HowToUseImageItemModel.getImage(ret)

                            // The page enters with R.anim.activity_image_gallery_enter and has no
                            // exit animation (0).
                            router.startPage(
                                ps.startParam(
                                    ImageGalleryStartParam(
                                        images,
                                        selectedIndex ?: 0,
                                        2,
                                        true,
                                        0
                                    )
                                ).enterAnim(R.anim.activity_image_gallery_enter)
                                    .exitAnim(0).build()
                            )
                        }
                    } catch (e: Exception) {
                        // Exceptions are only logged, and this branch still yields true.
                        LogUtil.d("FnbHowToUseImagesNativeRouteInterceptor", "exception: ${e.message}")
                    }

                    true
                }
            }

            else -> false
        }
    }
}
