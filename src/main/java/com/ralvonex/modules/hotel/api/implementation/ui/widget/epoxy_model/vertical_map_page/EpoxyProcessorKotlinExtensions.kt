/*
 * Wraps the load-more model in a DSL call: the builder block sets its attributes, then the model
 * is added to the collector.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_map_page

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.loadMore(modelInitializer: LoadMoreModelBuilder.() -> Unit) {
    LoadMoreModel_().apply {
        modelInitializer()
        this@loadMore.add(this)
    }
}
