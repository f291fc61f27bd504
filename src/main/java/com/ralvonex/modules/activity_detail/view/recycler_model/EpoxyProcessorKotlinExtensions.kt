package com.ralvonex.modules.activity_detail.view.recycler_model

import android.content.Context
import com.airbnb.epoxy.ModelCollector
import com.ralvonex.net.netbeans.SpecifcActivityBean2

/**
 * Generated extensions to add the generated android models to epoxy controllers. This allows you to add models in a kotlin dsl way.
 */
inline fun ModelCollector.activityMapInfo(
        context: Context,
        lotAndLon: String,
        address: String,
        place_id: String,
        modelInitializer: ActivityMapInfoModelBuilder.() -> Unit
) = add(ActivityMapInfoModel_(context, lotAndLon, address, place_id).apply(modelInitializer))

/**
 * Adds a HowToUseImageModel_ built from the usage images and listener, then applies the builder
 * block before adding.
 */
inline fun ModelCollector.howToUseImage(usageImages: List<SpecifcActivityBean2.ResultBean.ImagesBean>,
                                        imageItemOperationListener: HowToUseImageItemModel.OperationListener,
                                        modelInitializer: HowToUseImageModelBuilder.() -> Unit
) = add(HowToUseImageModel_(usageImages, imageItemOperationListener).apply(modelInitializer))
