/*
 * Adds spacer rows to an Epoxy ModelCollector: each function creates a new model, applies the
 * caller's builder block to it, then adds it.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model

import com.airbnb.epoxy.ModelCollector

public fun ModelCollector.horSpaceView(modelInitializer: HorSpaceViewModelBuilder.() ->
    Unit) {
  add(HorSpaceViewModel_().apply(modelInitializer))
}

public fun ModelCollector.spaceView(modelInitializer: SpaceViewModelBuilder.() -> Unit) {
  add(SpaceViewModel_().apply(modelInitializer))
}
