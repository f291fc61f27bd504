package com.ralvonex.modules.fnb_module.search.epoxy_model

import com.airbnb.epoxy.ModelCollector

/**
 * Extension function for cleaner epoxy hierarchy syntax.
 */
@Suppress("UNCHECKED_CAST")
inline fun ModelCollector.fnbLoadMore(modelInitializer: FnbLoadMoreModelBuilder.() -> Unit) {
    // The initializer configures the generated model before it is added, so its id and attributes
    // are set first.
    val model_ = FnbLoadMoreModel_()
    modelInitializer(model_)
    add(model_)
}
