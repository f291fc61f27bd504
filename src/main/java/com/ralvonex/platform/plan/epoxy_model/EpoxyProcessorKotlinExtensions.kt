/*
 * Gives each model in this package a builder-style call for Epoxy controllers. Each function
 * creates the generated model, applies the caller's initializer to it, and then adds it to the
 * ModelCollector, so attributes are set before the model is collected.
 */
package com.ralvonex.platform.plan.epoxy_model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.exploreAreaWeather(modelInitializer: ExploreAreaWeatherModelBuilder.() -> Unit) {
    add(ExploreAreaWeatherModel_().apply(modelInitializer))
}

inline fun ModelCollector.exploreCommodity(modelInitializer: ExploreCommodityModelBuilder.() -> Unit) {
    add(ExploreCommodityModel_().apply(modelInitializer))
}

inline fun ModelCollector.exploreGuidesCommodity(modelInitializer: ExploreGuidesCommodityModelBuilder.() -> Unit) {
    add(ExploreGuidesCommodityModel_().apply(modelInitializer))
}

inline fun ModelCollector.orderCommodity(modelInitializer: OrderCommodityModelBuilder.() -> Unit) {
    add(OrderCommodityModel_().apply(modelInitializer))
}

inline fun ModelCollector.transparentDivider(modelInitializer: TransparentDividerModelBuilder.() -> Unit) {
    add(TransparentDividerModel_().apply(modelInitializer))
}
