/*
 * Turns a component whose type is "voucher_header" into a single header row for an Epoxy list, and
 * parses that type's JSON into a VoucherHeaderResult. buildComponents draws only when the
 * component's parseComponentResult is a VoucherHeaderResult, the class parseComponentData produces
 * for the same type string. The router annotation registers the class as an
 * IVoucherComponentHandler under the key "VoucherHeaderHandler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherHeaderResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherHeaderModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["VoucherHeaderHandler"])
class VoucherHeaderHandler : BaseVoucherComponentHandler() {


    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()
        // Both the type string and the parsed result class must match. Otherwise, including when
        // parseComponentResult is null, the list comes back empty and nothing is drawn for this
        // component.
        if (handlerParam.component.type == "voucher_header" && handlerParam.component.parseComponentResult is VoucherHeaderResult) {
            val headerResult: VoucherHeaderResult = handlerParam.component.parseComponentResult as VoucherHeaderResult
                // The component id becomes the model id, so the component yields exactly one row.
                // The background color is null when the component has no style.
                list.add(VoucherHeaderModel_()
                    .id(handlerParam.component.id)
                    .mVoucherHeaderResult(headerResult)
                    .backgroundColor(handlerParam.component.style?.background_color)
                    .hasShadow(handlerParam.style.have_shadow)
                )
        }
        return list
    }


    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("voucher_header" == componentType) {
            // Only "voucher_header" is parsed here, and every other type falls through to the base
            // handler.
            return VoucherBiz.parseJson(componentJson, VoucherHeaderResult::class.java)
        }
        return super.parseComponentData(componentJson, componentType)
    }



}
