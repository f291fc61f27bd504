/*
 * Parses "global_message" component JSON into GlobalMessageResult and turns such a component into
 * one Epoxy banner showing its message and icon URL. It is registered with the router under
 * GlobalMessageHandler. The parsed result stored on the component is what buildComponents later
 * checks and reads.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.GlobalMessageResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.GlobalMessageModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["GlobalMessageHandler"])
class GlobalMessageHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(
        activity: FragmentActivity,
        handlerParam: ComponentHandlerParam
    ): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        // A result that is missing or of another type gives an empty list, so the component is
        // left out without any error.
        if (handlerParam.component.type == "global_message" && handlerParam.component.parseComponentResult is GlobalMessageResult) {
            val globalMessageResult = handlerParam.component.parseComponentResult as GlobalMessageResult
            // Only the id, message and icon are set here; no background colour or shadow style
            // from the component is applied.
            models.add(
                GlobalMessageModel_()
                    .id(handlerParam.component.id)
                    .message(globalMessageResult.message)
                    .imageUrl(globalMessageResult.icon_url)
            )
        }
        return models
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        // Other types fall through to the base class, which returns null.
        return if (componentType == "global_message") {
            VoucherBiz.parseJson(componentJson, GlobalMessageResult::class.java)
        } else {
            super.parseComponentData(componentJson, componentType)
        }
    }
}
