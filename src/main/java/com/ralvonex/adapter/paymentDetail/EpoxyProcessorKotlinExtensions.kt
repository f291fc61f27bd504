/*
 * Adds a configured `BookingPriceDetailModel` to an Epoxy collector using the generated builder.
 */
package com.ralvonex.adapter.paymentDetail

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.bookingPriceDetail(modelInitializer: BookingPriceDetailModelBuilder.() -> Unit) {
  add(BookingPriceDetailModel_().apply { modelInitializer() })
}
