/*
 * Gives Epoxy model collectors a Kotlin builder syntax for the credits history rows (header, item,
 * locked and on-the-way). Each function creates a new generated model, runs the caller's block on
 * it to set its properties, and adds it to the collector, so rows appear in call order.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.creditsHistoryHeader(modelInitializer: CreditsHistoryHeaderModelBuilder.() -> Unit) {
  add(CreditsHistoryHeaderModel_().apply(modelInitializer))
}

fun ModelCollector.creditsHistoryItem(modelInitializer: CreditsHistoryItemModelBuilder.() -> Unit) {
  add(CreditsHistoryItemModel_().apply(modelInitializer))
}

fun ModelCollector.creditsHistoryLocked(modelInitializer: CreditsHistoryLockedModelBuilder.() -> Unit) {
  add(CreditsHistoryLockedModel_().apply(modelInitializer))
}

fun ModelCollector.creditsHistoryOnTheWay(modelInitializer: CreditsHistoryOnTheWayModelBuilder.() -> Unit) {
  add(CreditsHistoryOnTheWayModel_().apply(modelInitializer))
}
