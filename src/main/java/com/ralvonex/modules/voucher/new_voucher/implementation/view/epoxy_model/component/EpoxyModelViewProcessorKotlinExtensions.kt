package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import com.airbnb.epoxy.ModelCollector

/** Builds a model with the given initializer and adds it to this collector. */
internal inline fun ModelCollector.updateMessageView(modelInitializer: UpdateMessageViewModelBuilder.() -> Unit) {
    add(UpdateMessageViewModel_().also(modelInitializer))
}

/**
 * Builds a VoucherMarkdownViewModel_ with the given initializer and adds it to this collector.
 */
internal inline fun ModelCollector.voucherMarkdownView(modelInitializer: VoucherMarkdownViewModelBuilder.() -> Unit) {
    add(VoucherMarkdownViewModel_().also(modelInitializer))
}
