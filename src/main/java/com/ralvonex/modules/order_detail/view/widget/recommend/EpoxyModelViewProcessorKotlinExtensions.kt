/*
 * Lets Epoxy builders add a HorizontalTagViewModel_ configured by a lambda in one call.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.horizontalTagView(modelInitializer: HorizontalTagViewModelBuilder.() -> Unit) {
    add(HorizontalTagViewModel_().apply { modelInitializer() })
}
