/*
 * Adds one builder-style function per deals card, so a ModelCollector block can create a model,
 * configure it through the lambda and add it in the order of the calls.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.fnbDailyDealsItem(modelInitializer: FnbDailyDealsItemModelBuilder.() -> Unit) {
  add(FnbDailyDealsItemModel_().apply(modelInitializer))
}


inline fun ModelCollector.fnbDealsDiscountFilterItem(modelInitializer: FnbDealsDiscountFilterItemModelBuilder.() -> Unit) {
  add(FnbDealsDiscountFilterItemModel_().apply(modelInitializer))
}


inline fun ModelCollector.fnbDiscountPackageItem(modelInitializer: FnbDiscountPackageItemModelBuilder.() -> Unit) {
  add(FnbDiscountPackageItemModel_().apply(modelInitializer))
}
