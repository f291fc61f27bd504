/*
 * Renders a component of type "location_1" as one Epoxy row, and parses that type's JSON into a
 * VoucherLocation1Result. buildComponents acts only on a component whose parseComponentResult
 * already holds that class, which is what parseComponentData returns for "location_1". It adds the
 * component's background color, the display language and the shadow flag from the handler
 * parameter. The router registers the class as an IVoucherComponentHandler under
 * "VoucherLocation1Handler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation1Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherLocation1Model_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["VoucherLocation1Handler"])
class VoucherLocation1Handler : BaseVoucherComponentHandler() {

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()
        // A mismatched type string, or a parsed result that is null or of another class, yields an
        // empty list, so the component is skipped without error.
        if (handlerParam.component.type == "location_1" && handlerParam.component.parseComponentResult is VoucherLocation1Result) {
            val location1Result: VoucherLocation1Result = handlerParam.component.parseComponentResult as VoucherLocation1Result
            // The bare component id is used as the model id, so one component maps to exactly one
            // row.
            list.add(VoucherLocation1Model_()
                    .id(handlerParam.component.id)
                    .backgroundColor(handlerParam.component.style?.background_color)
                    .language(handlerParam.displayLanguage)
                    .hasShadow(handlerParam.style.have_shadow)
                    .location1Bean(location1Result)
            )
        }

        return list
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {

        if ("location_1" == componentType) {
            return VoucherBiz.parseJson(componentJson, VoucherLocation1Result::class.java)
        }
        // Any type other than "location_1" is left to the base class.
        return super.parseComponentData(componentJson, componentType)
    }


}
