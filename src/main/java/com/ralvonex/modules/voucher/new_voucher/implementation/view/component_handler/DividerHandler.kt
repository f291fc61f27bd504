/*
 * Emits one divider Epoxy model for a component of type "divider" and nothing for any other type.
 * It is registered with the router under DividerHandler. A divider carries no payload, so parsing
 * is left to the base class and returns null.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.DividerModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["DividerHandler"])
class DividerHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(
        activity: FragmentActivity,
        handlerParam: ComponentHandlerParam
    ): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        val componentType = handlerParam.component.type
        if (componentType == "divider") {
            models.add(
                DividerModel_()
                    .backgroundColor(handlerParam.component.style?.background_color)
                    .hasShadow(handlerParam.style.have_shadow)
                    .id("divider${handlerParam.component.id}")
            )
        }
        return models
    }

    /**
     * Overrides only to delegate, so the result is null for every type.
     */
    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        return super.parseComponentData(componentJson, componentType)
    }
}
