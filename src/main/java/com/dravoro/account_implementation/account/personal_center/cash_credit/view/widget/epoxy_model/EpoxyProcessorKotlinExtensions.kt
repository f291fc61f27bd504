/*
 * Kotlin DSL helpers for Epoxy controllers. Each one creates the generated model, applies the
 * builder lambda to set its attributes, then adds the model to the collector.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.eGiftCard(modelInitializer: EGiftCardModelBuilder.() -> Unit) {
  add(EGiftCardModel_().apply(modelInitializer))
}

inline fun ModelCollector.giftCardTitle(modelInitializer: GiftCardTitleModelBuilder.() -> Unit) {
  add(GiftCardTitleModel_().apply(modelInitializer))
}

inline fun ModelCollector.redeemGiftCardButton(modelInitializer: RedeemGiftCardButtonModelBuilder.() -> Unit) {
  add(RedeemGiftCardButtonModel_().apply(modelInitializer))
}
