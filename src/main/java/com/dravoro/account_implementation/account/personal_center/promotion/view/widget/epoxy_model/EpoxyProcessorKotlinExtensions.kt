/*
 * Gives Epoxy model collectors a Kotlin builder syntax for the promotion screen's coupon-related
 * rows. Each function creates a new generated model, applies the caller's block to set its
 * properties, then adds it to the collector. Rows therefore appear in the order the functions are
 * called.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.coupon(modelInitializer: CouponModelBuilder.() -> Unit) {
  add(CouponModel_().apply(modelInitializer))
}

fun ModelCollector.notUse(modelInitializer: NotUseModelBuilder.() -> Unit) {
  add(NotUseModel_().apply(modelInitializer))
}

fun ModelCollector.passphraseCoupon(modelInitializer: PassphraseCouponModelBuilder.() -> Unit) {
  add(PassphraseCouponModel_().apply(modelInitializer))
}

fun ModelCollector.redeem(modelInitializer: RedeemModelBuilder.() -> Unit) {
  add(RedeemModel_().apply(modelInitializer))
}

fun ModelCollector.unuseableCouponTitle(modelInitializer: UnuseableCouponTitleModelBuilder.() -> Unit) {
  add(UnuseableCouponTitleModel_().apply(modelInitializer))
}
