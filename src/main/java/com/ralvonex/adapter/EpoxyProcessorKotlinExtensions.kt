/*
 * Helpers for Epoxy's model DSL: each one creates a new underscore model, runs the caller's block
 * on it to set attributes, then adds it to the collector.
 */
package com.ralvonex.adapter

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.bannerListView(
        modelInitializer: BannerListViewModelBuilder.() -> Unit
) {
    add(BannerListViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.groupItem(
        modelInitializer: GroupItemModelBuilder.() -> Unit
) {
    add(GroupItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.horizontalGroupMode(
        modelInitializer: HorizontalGroupModeBuilder.() -> Unit
) {
    add(HorizontalGroupMode_().apply(modelInitializer))
}
