package com.ralvonex.modules.airport_transfer.view.recycler_model

import com.airbnb.epoxy.ModelCollector

/**
 * Adds a generated custom info model to the collector, configured by the given initializer.
 */
fun ModelCollector.airportTransferCustomInfo(modelInitializer: AirportTransferCustomInfoModelBuilder.() -> Unit) {
    add(AirportTransferCustomInfoModel_().apply(modelInitializer))
}
