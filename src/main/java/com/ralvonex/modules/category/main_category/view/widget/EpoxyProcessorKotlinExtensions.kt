/*
 * Kotlin DSL helpers that each create a new generated model, apply the caller's builder block to
 * it and add it to the collector.
 */
package com.ralvonex.modules.category.main_category.view.widget

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.categoryMenuItem(modelInitializer: CategoryMenuItemModelBuilder.() -> Unit) {
    this.add(CategoryMenuItemModel_().apply(modelInitializer))
}

fun ModelCollector.categoryL3MenuItem(modelInitializer: CategoryL3MenuItemModelBuilder.() -> Unit) {
    this.add(CategoryL3MenuItemModel_().apply(modelInitializer))
}
