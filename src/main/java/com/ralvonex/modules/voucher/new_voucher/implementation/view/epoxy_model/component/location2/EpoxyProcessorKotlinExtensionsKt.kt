/*
 * Provides ModelCollector builder functions that create each generated location model, run the
 * caller's initializer block on it, and add it to the collector.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.location2Title (modelInitializer: Location2TitleModelBuilder.() -> Unit) {
    add(Location2TitleModel_().apply(modelInitializer))
}

inline fun ModelCollector.voucherLocation2 (modelInitializer: VoucherLocation2ModelBuilder.() -> Unit) {
    add(VoucherLocation2Model_().apply(modelInitializer))
}
