package com.ralvonex.view

import com.airbnb.epoxy.ModelCollector

/**
 * Support fun to get library class CarouselNoSnapModel DSL to use in kotlin epoxy models.
 */
fun ModelCollector.carouselNoSnap(modelInitializer: CarouselNoSnapModelBuilder.() -> Unit) {
  // Lets Kotlin model builders add a CarouselNoSnap the same way the built-in carousel DSL does.
  add(CarouselNoSnapModel_().apply(modelInitializer))
}
