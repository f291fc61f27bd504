/*
 * Adds a MenuItemModel_ configured by the caller's builder lambda to an Epoxy model collector.
 */
package com.ralvonex.country.index.adapter

import com.airbnb.epoxy.ModelCollector

/**
 * 菜单列表
 */
fun ModelCollector.menuItem(modelInitializer: MenuItemModelBuilder.() -> Unit) {
    add(MenuItemModel_().apply(modelInitializer))
}
