/*
 * Builder-style helpers that let Epoxy model-building code add each voucher component model
 * through a lambda, instead of creating and adding the generated class by hand. Every function has
 * the same shape. It creates a fresh instance of the generated ModelName_ class and runs the
 * caller's lambda on it through the matching ModelBuilder interface. It then hands the configured
 * model to the receiver collector. Models reach the collector in the order these helpers are
 * called.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import com.airbnb.epoxy.ModelCollector

/**
 * The lambda sees only the setters the builder interface exposes. apply returns the same
 * ContactUsModel_ instance after the lambda runs, and that instance is what gets added.
 */
fun ModelCollector.contactUs(modelInitializer: ContactUsModelBuilder.() -> Unit) {
    // Adding happens only after configuration, so the collector receives a model whose attributes
    // are already set. If the lambda throws, nothing is added.
    add(
        ContactUsModel_().apply(modelInitializer)
    )
}

fun ModelCollector.divider(modelInitializer: DividerModelBuilder.() -> Unit) {
    add(
        DividerModel_().apply(modelInitializer)
    )
}

fun ModelCollector.feesInfo(modelInitializer: FeesInfoModelBuilder.() -> Unit) {
    add(
        FeesInfoModel_().apply(modelInitializer)
    )
}

fun ModelCollector.globalMessage(modelInitializer: GlobalMessageModelBuilder.() -> Unit) {
    add(
        GlobalMessageModel_().apply(modelInitializer)
    )
}

/**
 * A new ImageModel_ is built on every call, so calling image twice in one build adds two separate,
 * independently configured models.
 */
fun ModelCollector.image(modelInitializer: ImageModelBuilder.() -> Unit) {
    add(
        ImageModel_().apply(modelInitializer)
    )
}

fun ModelCollector.mapLocation(modelInitializer: MapLocationModelBuilder.() -> Unit) {
    add(
        MapLocationModel_().apply(modelInitializer)
    )
}

fun ModelCollector.notchDivider(modelInitializer: NotchDividerModelBuilder.() -> Unit) {
    add(
        NotchDividerModel_().apply(modelInitializer)
    )
}

fun ModelCollector.offlineRedeemInfo(modelInitializer: OfflineRedeemInfoModelBuilder.() -> Unit) {
    add(
        OfflineRedeemInfoModel_().apply(modelInitializer)
    )
}

fun ModelCollector.passengerInfo(modelInitializer: PassengerInfoModelBuilder.() -> Unit) {
    add(
        PassengerInfoModel_().apply(modelInitializer)
    )
}

fun ModelCollector.railCodeInfo(modelInitializer: RailCodeInfoModelBuilder.() -> Unit) {
    add(
        RailCodeInfoModel_().apply(modelInitializer)
    )
}

fun ModelCollector.railCodeTitle(modelInitializer: RailCodeTitleModelBuilder.() -> Unit) {
    add(
        RailCodeTitleModel_().apply(modelInitializer)
    )
}

fun ModelCollector.serviceStaff(modelInitializer: ServiceStaffModelBuilder.() -> Unit) {
    add(
        ServiceStaffModel_().apply(modelInitializer)
    )
}

fun ModelCollector.supplierInfo(modelInitializer: SupplierInfoModelBuilder.() -> Unit) {
    add(
        SupplierInfoModel_().apply(modelInitializer)
    )
}

fun ModelCollector.titleText(modelInitializer: TitleTextModelBuilder.() -> Unit) {
    add(
        TitleTextModel_().apply(modelInitializer)
    )
}

fun ModelCollector.travelSchedule1(modelInitializer: TravelSchedule1ModelBuilder.() -> Unit) {
    add(
        TravelSchedule1Model_().apply(modelInitializer)
    )
}

fun ModelCollector.voucherActivityTitle(modelInitializer: VoucherActivityTitleModelBuilder.() -> Unit) {
    add(
        VoucherActivityTitleModel_().apply(modelInitializer)
    )
}

fun ModelCollector.voucherHeader(modelInitializer: VoucherHeaderModelBuilder.() -> Unit) {
    add(
        VoucherHeaderModel_().apply(modelInitializer)
    )
}

fun ModelCollector.voucherLocation1(modelInitializer: VoucherLocation1ModelBuilder.() -> Unit) {
    add(
        VoucherLocation1Model_().apply(modelInitializer)
    )
}

fun ModelCollector.voucherMainCode(modelInitializer: VoucherMainCodeModelBuilder.() -> Unit) {
    add(
        VoucherMainCodeModel_().apply(modelInitializer)
    )
}

/**
 * voucherSpace follows the same create, configure and add pattern. The helpers keep no state, so
 * repeated model builds can call them again freely.
 */
fun ModelCollector.voucherSpace(modelInitializer: VoucherSpaceModelBuilder.() -> Unit) {
    add(
        VoucherSpaceModel_().apply(modelInitializer)
    )
}

fun ModelCollector.voucherTime1(modelInitializer: VoucherTime1ModelBuilder.() -> Unit) {
    add(
        VoucherTime1Model_().apply(modelInitializer)
    )
}

fun ModelCollector.voucherTime2(modelInitializer: VoucherTime2ModelBuilder.() -> Unit) {
    add(
        VoucherTime2Model_().apply(modelInitializer)
    )
}

fun ModelCollector.voucherUnitCode(modelInitializer: VoucherUnitCodeModelBuilder.() -> Unit) {
    add(
        VoucherUnitCodeModel_().apply(modelInitializer)
    )
}

/**
 * List order comes only from the sequence of calls. For example, calling voucherUnitCodeHeader and
 * then voucherUnitCode places the header above the code.
 */
fun ModelCollector.voucherUnitCodeHeader(modelInitializer: VoucherUnitCodeHeaderModelBuilder.() -> Unit) {
    add(
        VoucherUnitCodeHeaderModel_().apply(modelInitializer)
    )
}
