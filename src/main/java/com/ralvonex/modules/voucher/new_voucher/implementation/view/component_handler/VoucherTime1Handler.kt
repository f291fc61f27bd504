/*
 * Renders a "time_1" component as a single Epoxy row built from a VoucherTime1Result.
 * parseComponentData produces that result from the component's JSON. buildComponents takes it from
 * parseComponentResult together with the background color, the shadow flag and the display
 * language. Besides the type checks, the row is also dropped when the result has no
 * date_time_list. The router registers the class under "VoucherTime1Handler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherTime1Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherTime1Model_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["VoucherTime1Handler"])
class VoucherTime1Handler : BaseVoucherComponentHandler() {

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()
        // A wrong type string, or a parsed result that is null or of another class, returns an
        // empty list.
        if (handlerParam.component.type == "time_1" && handlerParam.component.parseComponentResult is VoucherTime1Result) {

            val time1Result: VoucherTime1Result = handlerParam.component.parseComponentResult as VoucherTime1Result
            // A null date_time_list gives an empty list even though the JSON parsed. An empty but
            // non-null list still produces the row.
            if (time1Result.date_time_list != null) {
                list.add(VoucherTime1Model_()
                        .id(handlerParam.component.id)
                        .voucherTime1Result(time1Result)
                        .backgroundColor(handlerParam.component.style?.background_color)
                        .hasShadow(handlerParam.style.have_shadow)
                        .language(handlerParam.displayLanguage)
                )


            }
        }
        return list
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("time_1" == componentType) {
            // Only "time_1" is parsed here, and every other type falls to the base class.
            return VoucherBiz.parseJson(componentJson, VoucherTime1Result::class.java)
        }
        return super.parseComponentData(componentJson, componentType)
    }


}
