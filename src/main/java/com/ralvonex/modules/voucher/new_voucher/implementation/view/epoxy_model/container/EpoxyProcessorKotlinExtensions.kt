/*
 * Gives an Epoxy ModelCollector a Kotlin builder call for each of four container models, so
 * controller code can write containerHeader { ... } and have the model added for it.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container

import com.airbnb.epoxy.ModelCollector

/**
 * Each builder makes a new generated model, runs the caller's block on it to set its id and
 * attributes, then adds it. Being crossinline, the block cannot return from the enclosing function
 * and skip add.
 */
inline fun ModelCollector.containerBottom(crossinline modelInitializer: ContainerBottomModelBuilder.() -> Unit) {
    add(ContainerBottomModel_().apply { modelInitializer() })
}

inline fun ModelCollector.containerHeader(crossinline modelInitializer: ContainerHeaderModelBuilder.() -> Unit) {
    add(ContainerHeaderModel_().apply { modelInitializer() })
}

inline fun ModelCollector.usageTerms(crossinline modelInitializer: UsageTermsModelBuilder.() -> Unit) {
    add(UsageTermsModel_().apply { modelInitializer() })
}

inline fun ModelCollector.voucherNavigation(crossinline modelInitializer: VoucherNavigationModelBuilder.() -> Unit) {
    add(VoucherNavigationModel_().apply { modelInitializer() })
}
