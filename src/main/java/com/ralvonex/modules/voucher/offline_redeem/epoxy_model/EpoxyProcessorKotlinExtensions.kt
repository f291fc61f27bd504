/*
 * Kotlin builder helpers for Epoxy's ModelCollector. Each one creates the matching generated
 * model, runs the caller's block on it to set its attributes, and adds it to the collector.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import com.airbnb.epoxy.ModelCollector

@Suppress("NOTHING_TO_INLINE") 
inline fun ModelCollector.offlineRedeemExtra(modelInitializer: OfflineRedeemExtraModelBuilder.() -> Unit) {
  // apply runs the block with the new model as receiver and then returns that model, so every
  // attribute is set before add is called; the generated model class has to implement the builder
  // interface for this to compile.
  add(OfflineRedeemExtraModel_().apply(modelInitializer))
}

@Suppress("NOTHING_TO_INLINE") 
inline fun ModelCollector.offlineRedeemItem(modelInitializer: OfflineRedeemItemModelBuilder.() -> Unit) {
  add(OfflineRedeemItemModel_().apply(modelInitializer))
}

@Suppress("NOTHING_TO_INLINE") 
inline fun ModelCollector.offlineSection(modelInitializer: OfflineSectionModelBuilder.() -> Unit) {
  add(OfflineSectionModel_().apply(modelInitializer))
}

@Suppress("NOTHING_TO_INLINE") 
inline fun ModelCollector.offlineSelectAll(modelInitializer: OfflineSelectAllModelBuilder.() -> Unit) {
  add(OfflineSelectAllModel_().apply(modelInitializer))
}

@Suppress("NOTHING_TO_INLINE") 
inline fun ModelCollector.redeemConfigItem(modelInitializer: RedeemConfigItemModelBuilder.() -> Unit) {
  add(RedeemConfigItemModel_().apply(modelInitializer))
}

@Suppress("NOTHING_TO_INLINE") 
inline fun ModelCollector.redeemUnitConfirm(modelInitializer: RedeemUnitConfirmModelBuilder.() -> Unit) {
  add(RedeemUnitConfirmModel_().apply(modelInitializer))
}

@Suppress("NOTHING_TO_INLINE") 
inline fun ModelCollector.voucherSectionTitle(modelInitializer: VoucherSectionTitleModelBuilder.() -> Unit) {
  add(VoucherSectionTitleModel_().apply(modelInitializer))
}
