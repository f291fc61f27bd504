/*
 * Turns a voucher component of type "spacing" into a single blank-space Epoxy model and parses
 * that component's JSON into a SpaceResult. The RouterService annotation registers the class as an
 * IVoucherComponentHandler under the key "SpaceHandler". parseComponentData supplies the
 * parseComponentResult that buildComponents later checks and casts, and any other type is passed
 * to the base class.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.SpaceResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherSpaceModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["SpaceHandler"])
class SpaceHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()
        // Both the type string and the parsed result class must match, otherwise the returned list
        // is empty.
        if (handlerParam.component.type == "spacing" && handlerParam.component.parseComponentResult is SpaceResult) {
            val spaceResult = handlerParam.component.parseComponentResult as SpaceResult
            val voucherSpaceModel: VoucherSpaceModel_ = VoucherSpaceModel_().id(handlerParam.component.id)
            // The height is the parsed value times four, so a parsed height of 3 gives
            // heightDp(12).
            list.add(voucherSpaceModel.backgroundColor(handlerParam.component.style?.background_color).heightDp(spaceResult.height * 4).hasShadow(handlerParam.style.have_shadow))
        }

        return list

    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("spacing" == componentType) {
            return VoucherBiz.parseJson(componentJson, SpaceResult::class.java)
        } else {
            return super.parseComponentData(componentJson, componentType)
        }
    }
}
