package com.ralvonex.modules.order_detail.view.widget.combine

import com.airbnb.epoxy.ModelCollector

// Generated file. Do not edit!
public fun ModelCollector.combineBookingView(modelInitializer: CombineBookingViewModelBuilder.() -> Unit) {
  add(CombineBookingViewModel_().apply(modelInitializer))
}
