/*
 * Kotlin DSL entry points for adding order detail Epoxy models inside a ModelCollector. Each
 * function creates the matching underscore-suffixed model, runs the caller's builder lambda on it,
 * then adds it to the collector. Because the functions are inline, the lambdas need no allocation
 * of their own. Models end up in the collector in the order these calls are made.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.content.Context
import com.airbnb.epoxy.ModelCollector
import com.dravoro.order_external.order_detail.bean.OrderDetailBean

/**
 * The initializer runs before add, so any id or attribute set in the lambda is already on the
 * model when the collector receives it.
 */
inline
fun ModelCollector.bookingCreditProcess(
    modelInitializer: BookingCreditProcessModelBuilder.() -> Unit
) {
    add(BookingCreditProcessModel_().apply(modelInitializer))
}
inline
fun ModelCollector.bookingDetailInfo(
    modelInitializer: BookingDetailInfoModelBuilder.() -> Unit
) {
    add(BookingDetailInfoModel_().apply(modelInitializer))
}
inline
fun ModelCollector.bookingLineDivider(
    modelInitializer: BookingLineDividerModelBuilder.() -> Unit
) {
    add(BookingLineDividerModel_().apply(modelInitializer))
}
inline
fun ModelCollector.bookingPrice(modelInitializer: BookingPriceModelBuilder.() -> Unit) {
    add(BookingPriceModel_().apply(modelInitializer))
}

inline
fun ModelCollector.bookingSection(modelInitializer: BookingSectionModelBuilder.() -> Unit) {
    add(BookingSectionModel_().apply(modelInitializer))
}

inline
fun ModelCollector.bookingSectionRoundBottom(
    modelInitializer: BookingSectionRoundBottomModelBuilder.() -> Unit
) {
    add(BookingSectionRoundBottomModel_().apply(modelInitializer))
}

inline
fun ModelCollector.bookingSectionRoundTop(
    modelInitializer: BookingSectionRoundTopModelBuilder.() -> Unit
) {
    add(BookingSectionRoundTopModel_().apply(modelInitializer))
}

inline
fun ModelCollector.bookingSectionTitle(
    modelInitializer: BookingSectionTitleModelBuilder.() -> Unit
) {
    add(BookingSectionTitleModel_().apply(modelInitializer))
}

inline
fun ModelCollector.insurancePackageInfo(
    modelInitializer: InsurancePackageInfoModelBuilder.() -> Unit
) {
    add(InsurancePackageInfoModel_().apply(modelInitializer))
}

inline
fun ModelCollector.jVInsuranceUpgrade(
    modelInitializer: JVInsuranceUpgradeModelBuilder.() -> Unit
) {
    add(JVInsuranceUpgradeModel_().apply(modelInitializer))
}

/**
 * Unlike the other builders, this one passes ticket, context and orderStatus to the model's
 * constructor, so they are in place before the initializer runs.
 */
inline
fun ModelCollector.pubTicketCreditProcess(
    ticket: OrderDetailBean.Ticket,
    context: Context,
    orderStatus: String,
    modelInitializer: PubTicketCreditProcessModelBuilder.() -> Unit
) {
    add(PubTicketCreditProcessModel_(ticket, context, orderStatus).apply(modelInitializer))
}

/**
 * Same pattern with ticket and context only; no order status is passed to this model.
 */
inline
fun ModelCollector.pubTicketCreditTelNumber(
    ticket: OrderDetailBean.Ticket,
    context: Context,
    modelInitializer: PubTicketCreditTelNumberModelBuilder.() -> Unit
) {
    add(PubTicketCreditTelNumberModel_(ticket, context).apply(modelInitializer))
}
