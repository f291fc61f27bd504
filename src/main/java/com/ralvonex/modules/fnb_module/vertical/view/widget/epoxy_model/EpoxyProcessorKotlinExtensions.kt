/*
 * Lets an Epoxy ModelCollector, such as a controller's build code, add these models through a
 * builder lambda. Each function creates a new model, runs the lambda with that model as its
 * builder receiver, and passes it to add. Because apply runs the lambda first, the id and
 * attributes set inside it are already in place when the collector receives the model.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import com.airbnb.epoxy.ModelCollector

/**
 * Every call creates a fresh model, so calling it twice adds two separate models, each configured
 * only by its own lambda.
 */
fun ModelCollector.fnbCampaignCard(modelInitializer: FnbCampaignCardModelBuilder.() -> Unit) {
    add(FnbCampaignCardModel_().apply(modelInitializer))
}

fun ModelCollector.fnbRestaurantImage(modelInitializer: FnbRestaurantImageModelBuilder.() -> Unit) {
    add(FnbRestaurantImageModel_().apply(modelInitializer))
}

fun ModelCollector.fnbScheduledTimeItem(modelInitializer: FnbScheduledTimeItemModelBuilder.() -> Unit) {
    add(FnbScheduledTimeItemModel_().apply(modelInitializer))
}

fun ModelCollector.fnbSelectPackageUnavailableTitle(modelInitializer: FnbSelectPackageUnavailableTitleModelBuilder.() -> Unit) {
    add(FnbSelectPackageUnavailableTitleModel_().apply(modelInitializer))
}

fun ModelCollector.fnbVerticalCampaign(modelInitializer: FnbVerticalCampaignModelBuilder.() -> Unit) {
    add(FnbVerticalCampaignModel_().apply(modelInitializer))
}

fun ModelCollector.fnbVerticalFunctionFirstItem(modelInitializer: FnbVerticalFunctionFirstItemModelBuilder.() -> Unit) {
    add(FnbVerticalFunctionFirstItemModel_().apply(modelInitializer))
}

fun ModelCollector.fnbVerticalFunctionSecondItem(modelInitializer: FnbVerticalFunctionSecondItemModelBuilder.() -> Unit) {
    add(FnbVerticalFunctionSecondItemModel_().apply(modelInitializer))
}

fun ModelCollector.fnbVerticalFunctionThirdItem(modelInitializer: FnbVerticalFunctionThirdItemModelBuilder.() -> Unit) {
    add(FnbVerticalFunctionThirdItemModel_().apply(modelInitializer))
}

fun ModelCollector.fnbVerticalLocationsItem(modelInitializer: FnbVerticalLocationsItemModelBuilder.() -> Unit) {
    add(FnbVerticalLocationsItemModel_().apply(modelInitializer))
}

fun ModelCollector.fnbVerticalRecommendItem(modelInitializer: FnbVerticalRecommendItemModelBuilder.() -> Unit) {
    add(FnbVerticalRecommendItemModel_().apply(modelInitializer))
}
