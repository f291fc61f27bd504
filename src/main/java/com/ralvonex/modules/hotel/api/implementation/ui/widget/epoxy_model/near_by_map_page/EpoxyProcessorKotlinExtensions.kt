package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page

import com.airbnb.epoxy.ModelCollector

/**
 * An extension method on [ModelCollector] that hides the implementation of [hotelDetailMapPoiCard].
 *
 * @param modelInitializer A callback to set attributes and callbacks on the generated model.
 */
public fun ModelCollector.hotelDetailMapPoiCard(modelInitializer: HotelDetailMapPoiCardModelBuilder.() -> Unit) {
    // The model is added only after the initializer has set its attributes.
    add(HotelDetailMapPoiCardModel_().apply { modelInitializer() })
}

/**
 * An extension method on [ModelCollector] that hides the implementation of [hotelDetailMapNearbyNewCard].
 *
 * @param modelInitializer A callback to set attributes and callbacks on the generated model.
 */
public fun ModelCollector.hotelDetailMapNearbyNewCard(modelInitializer: HotelDetailMapNearbyNewCardModelBuilder.() -> Unit) {
    // Same pattern for the nearby card.
    add(HotelDetailMapNearbyNewCardModel_().apply { modelInitializer() })
}

/**
 * An extension method on [ModelCollector] that hides the implementation of [hotelVerticalMapNotFixedHeightNewCard].
 *
 * @param modelInitializer A callback to set attributes and callbacks on the generated model.
 */
public fun ModelCollector.hotelVerticalMapNotFixedHeightNewCard(modelInitializer: HotelVerticalMapNotFixedHeightNewCardModelBuilder.() -> Unit) {
    // Same pattern for the vertical card without fixed height.
    add(HotelVerticalMapNotFixedHeightNewCardModel_().apply { modelInitializer() })
}

/**
 * An extension method on [ModelCollector] that hides the implementation of [hotelVerticalMapFixedHeightNewCard].
 *
 * @param modelInitializer A callback to set attributes and callbacks on the generated model.
 */
public fun ModelCollector.hotelVerticalMapFixedHeightNewCard(modelInitializer: HotelVerticalMapFixedHeightNewCardModelBuilder.() -> Unit) {
    // Same pattern for the vertical card with fixed height.
    add(HotelVerticalMapFixedHeightNewCardModel_().apply { modelInitializer() })
}
