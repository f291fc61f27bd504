/*
 * Kotlin builder helpers for Epoxy: each function creates the matching underscore-suffixed model,
 * runs the caller's initializer on it, then adds it to the ModelCollector, so rows can be declared
 * inside a model-building block.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import com.airbnb.epoxy.ModelCollector

/**
 * Because the function is inline, the initializer lambda is inlined at the call site, and apply
 * finishes every setter before add, so the collector always receives a fully configured model.
 */
inline fun ModelCollector.fnbClearFilters(modelInitializer: FnbClearFiltersModelBuilder.() -> Unit) {
  add(FnbClearFiltersModel_().apply(modelInitializer))
}
inline fun ModelCollector.fnbFilterSelectItem(modelInitializer: FnbFilterSelectItemModelBuilder.() -> Unit) {
  add(FnbFilterSelectItemModel_().apply(modelInitializer))
}
inline fun ModelCollector.fnbLeftItem(modelInitializer: FnbLeftItemModelBuilder.() -> Unit) {
  add(FnbLeftItemModel_().apply(modelInitializer))
}
inline fun ModelCollector.fnbNoResult(modelInitializer: FnbNoResultModelBuilder.() -> Unit) {
  add(FnbNoResultModel_().apply(modelInitializer))
}
inline fun ModelCollector.fnbRightItem(modelInitializer: FnbRightItemModelBuilder.() -> Unit) {
  add(FnbRightItemModel_().apply(modelInitializer))
}
inline fun ModelCollector.fnbSortItem(modelInitializer: FnbSortItemModelBuilder.() -> Unit) {
  add(FnbSortItemModel_().apply(modelInitializer))
}
inline fun ModelCollector.fnbThemeSelectorItem(modelInitializer: FnbThemeSelectorItemModelBuilder.() -> Unit) {
  add(FnbThemeSelectorItemModel_().apply(modelInitializer))
}
