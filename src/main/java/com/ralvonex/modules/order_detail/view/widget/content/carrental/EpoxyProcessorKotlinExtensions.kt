package com.ralvonex.modules.order_detail.view.widget.content.carrental

import com.airbnb.epoxy.ModelCollector

// region extension for CarRentalBookingHintModel

fun ModelCollector.carRentalBookingHint(modelInitializer: CarRentalBookingHintModelBuilder.() -> Unit) {
    // Builds the generated model, applies the caller's settings, then adds it to the collector in
    // call order.
    add(CarRentalBookingHintModel_().apply(modelInitializer))
}

// endregion extension for CarRentalBookingHintModel

// region extension for CarRentalPackageDetailModel

fun ModelCollector.carRentalPackageDetail(modelInitializer: CarRentalPackageDetailModelBuilder.() -> Unit) {
    // Same pattern for the package detail model; packageInfo must be set in the initializer, as it
    // is lateinit.
    add(CarRentalPackageDetailModel_().apply(modelInitializer))
}

// endregion extension for CarRentalPackageDetailModel
