/*
 * Turns a "contact_us" component into a single Epoxy contact-us card and parses that component's
 * JSON into ContactUsResult. It is registered with the router as an IVoucherComponentHandler under
 * the key ContactUsHandler. parseComponentData produces the typed result that buildComponents
 * later reads back from the component. For any other type, building yields an empty list and
 * parsing defers to the base class, which returns null.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.router.Cable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ContactUsResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.ContactUsModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["ContactUsHandler"])
class ContactUsHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(
        activity: FragmentActivity,
        handlerParam: ComponentHandlerParam
    ): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        // Both the type and the parsed result are checked, so a component whose JSON did not
        // become a ContactUsResult yields an empty list rather than a half-filled card.
        if (handlerParam.component.type == "contact_us" && handlerParam.component.parseComponentResult is ContactUsResult) {
            val contactUsResult =
                handlerParam.component.parseComponentResult as ContactUsResult
            models.add(
                ContactUsModel_()
                    .id(handlerParam.component.id)
                    .dravoro(contactUsResult.dravoro)
                    .merchant(contactUsResult.merchant)
                    .backgroundColor(handlerParam.component.style?.background_color)
                    .hasShadow(handlerParam.style.have_shadow)
                    .askDravoroEvent { orderNo, bookingReferenceNo ->
                        Cable.get().openInternal(
                            activity, "dravoro-native://common/ask_dravoro",
                            mutableMapOf("order_no" to orderNo, "booking_reference_no" to bookingReferenceNo)
                        )
                    }
            )
        }
        return models
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        return if (componentType == "contact_us") {
            // This inner return exits with the parsed value directly; the outcome is the same as
            // letting the if expression supply it.
            return VoucherBiz.parseJson(
                componentJson,
                ContactUsResult::class.java
            )
        } else {
            super.parseComponentData(componentJson, componentType)
        }
    }
}
