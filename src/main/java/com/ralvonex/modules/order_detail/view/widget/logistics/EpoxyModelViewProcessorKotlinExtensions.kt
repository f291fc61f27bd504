/*
 * Adds a LogisticsInfoViewModel_, configured by the caller's builder block, to an Epoxy
 * ModelCollector.
 */
package com.ralvonex.modules.order_detail.view.widget.logistics

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.logisticsInfoView(
    modelInitializer: LogisticsInfoViewModelBuilder.() -> Unit
) {
    add(LogisticsInfoViewModel_().apply { modelInitializer() })
}
