/*
 * Adds a sort option row to an Epoxy ModelCollector by building a new model and applying the
 * initializer.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import com.airbnb.epoxy.ModelCollector

public fun ModelCollector.hotelFilterSortItem(modelInitializer: HotelFilterSortItemModelBuilder.()
    -> Unit) {
  add(HotelFilterSortItemModel_().apply(modelInitializer))
}
