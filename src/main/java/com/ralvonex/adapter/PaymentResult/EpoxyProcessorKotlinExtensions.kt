/*
 * Epoxy DSL helpers for the payment result coupon list. Each function builds a new model of the
 * matching type, applies the caller's initializer block to set its attributes, and adds the model
 * to the receiving ModelCollector, so they are meant to be called from a controller's
 * model-building code.
 */
package com.ralvonex.adapter.PaymentResult

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.paymentCouponItem(
    modelInitializer: PaymentCouponItemModelBuilder.() -> Unit
) {
    add(PaymentCouponItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.paymentCouponTitle(
    modelInitializer: PaymentCouponTitleModelBuilder.() -> Unit
) {
    add(PaymentCouponTitleModel_().apply(modelInitializer))
}

inline fun ModelCollector.paymentCouponViewMore(
    modelInitializer: PaymentCouponViewMoreModelBuilder.() -> Unit
) {
    add(PaymentCouponViewMoreModel_().apply(modelInitializer))
}

inline fun ModelCollector.paymentDBSOffset(
    modelInitializer: PaymentDBSOffsetModelBuilder.() -> Unit
) {
    add(PaymentDBSOffsetModel_().apply(modelInitializer))
}

inline fun ModelCollector.paymentOrderLottery(
    modelInitializer: PaymentOrderLotteryModelBuilder.() -> Unit
) {
    add(PaymentOrderLotteryModel_().apply(modelInitializer))
}
