/*
 * Gives ModelCollector one builder-style function per spacer view model: each creates a fresh
 * model, runs the caller's initializer on it, then adds it to the collector.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.fnbActivityItemSpaceView(
        modelInitializer: FnbActivityItemSpaceViewModelBuilder.() -> Unit
) {
    add(FnbActivityItemSpaceViewModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbActivityPackageItemSpaceView(
        modelInitializer: FnbActivityPackageItemSpaceViewModelBuilder.() -> Unit
) {
    add(FnbActivityPackageItemSpaceViewModel_().apply { modelInitializer() })
}
