/*
 * Adds an Epoxy builder call that creates a how-to-use item model, runs the given lambda on it to
 * set it up, and then adds it to the collector.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.hotelEventDetailsHowToUseItem(
        modelInitializer: HotelEventDetailsHowToUseItemModelBuilder.() -> Unit
) {
    HotelEventDetailsHowToUseItemModel_()
            .apply { modelInitializer() }
            .also { add(it) }
}
