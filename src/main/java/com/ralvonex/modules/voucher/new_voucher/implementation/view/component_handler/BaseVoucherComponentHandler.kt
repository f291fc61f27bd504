/*
 * Gives the component handlers that extend it default no-op behaviour. Parsing returns null,
 * meaning no typed result, and afterBuildComponents does nothing, so each subclass overrides only
 * what its component type needs.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam

abstract class BaseVoucherComponentHandler : IVoucherComponentHandler {

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        return null
    }

    override fun afterBuildComponents(handlerParam: ComponentHandlerParam) {
    }
}
