/*
 * Renders a "time_2" component as exactly one Epoxy row holding its VoucherTime2Result, and parses
 * that type's JSON into the same result class. buildComponents draws only when the component's
 * parseComponentResult is a VoucherTime2Result. It adds the component's background color, the
 * display language and the shared shadow flag. No field inside the result is checked before the
 * row is added. The router registers the class under "VoucherTime2Handler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherTime2Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherTime2Model_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["VoucherTime2Handler"])
class VoucherTime2Handler : BaseVoucherComponentHandler() {


    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()

        // If the type string or the parsed result class does not match, the list stays empty and
        // no row is shown.
        if (handlerParam.component.type == "time_2" && handlerParam.component.parseComponentResult is VoucherTime2Result) {
            val time2Result: VoucherTime2Result = handlerParam.component.parseComponentResult as VoucherTime2Result
            // The component id serves as the model id, so this component contributes a single row.
            list.add(
                  VoucherTime2Model_()
                          .id(handlerParam.component.id)
                          .backgroundColor(handlerParam.component.style?.background_color)
                          .language(handlerParam.displayLanguage)
                          .voucherTime2Result(time2Result)
                          .hasShadow(handlerParam.style.have_shadow)
            )

        }
        return list
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("time_2" == componentType) {
            // Types other than "time_2" defer to the base class.
            return VoucherBiz.parseJson(componentJson, VoucherTime2Result::class.java)
        }
        return super.parseComponentData(componentJson, componentType)
    }


}
