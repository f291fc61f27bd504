/*
 * Four Kotlin DSL helpers for Epoxy's ModelCollector. Each one creates the generated underscore
 * model, runs the caller's builder block on it to set its attributes, and adds the configured
 * model to the collector.
 */
package com.dravoro.cashier_implementation.ui.adapter.model

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.unDiscount(
    modelInitializer: UnDiscountModelBuilder.() -> Unit
) {
    add(UnDiscountModel_().apply(modelInitializer))
}

fun ModelCollector.voucherGuolv(
    modelInitializer: VoucherGuolvModelBuilder.() -> Unit
) {
    add(VoucherGuolvModel_().apply(modelInitializer))
}

fun ModelCollector.voucherDravoroGuolv(
    modelInitializer: VoucherDravoroGuolvModelBuilder.() -> Unit
) {
    add(VoucherDravoroGuolvModel_().apply(modelInitializer))
}

fun ModelCollector.voucherYifun(
    modelInitializer: VoucherYifunModelBuilder.() -> Unit
) {
    add(VoucherYifunModel_().apply(modelInitializer))
}
