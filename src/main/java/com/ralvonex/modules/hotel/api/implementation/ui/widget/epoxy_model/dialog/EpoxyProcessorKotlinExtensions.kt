/*
 * Adds a dialog title row to an Epoxy ModelCollector by building a new model and applying the
 * initializer.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import com.airbnb.epoxy.ModelCollector

public fun ModelCollector.hotelInfoDialogClassifyTitle(modelInitializer:
    HotelInfoDialogClassifyTitleModelBuilder.() -> Unit) {
  add(HotelInfoDialogClassifyTitleModel_().apply(modelInitializer))
}
