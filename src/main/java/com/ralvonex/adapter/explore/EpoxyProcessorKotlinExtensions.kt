/*
 * Adds a VerticalPageEntranceModel_, configured by the given builder block, to an Epoxy collector.
 */
package com.ralvonex.adapter.explore

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.verticalPageEntrance(modelInitializer: VerticalPageEntranceModelBuilder.() -> Unit) {
  add(VerticalPageEntranceModel_().apply(modelInitializer))
}
