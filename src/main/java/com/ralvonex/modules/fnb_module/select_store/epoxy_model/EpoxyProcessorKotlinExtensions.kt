/*
 * Each builder creates the concrete model subclass, applies the caller's initializer block to set
 * its attributes, then adds it to the Epoxy ModelCollector.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_model

import com.airbnb.epoxy.ModelCollector

public inline fun ModelCollector.fnbPageNoResult(modelInitializer: FnbPageNoResultModelBuilder.() -> kotlin.Unit) {
    add(FnbPageNoResultModel_().apply { modelInitializer() })
}


public inline fun ModelCollector.fnbVoucherStore(modelInitializer: FnbVoucherStoreModelBuilder.() -> kotlin.Unit) {
    add(FnbVoucherStoreModel_().apply { modelInitializer() })
}
