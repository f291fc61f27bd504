/*
 * For components of type "notch_divider", emits a 12 dp spacer followed by the notch divider. No
 * parsed result is read, and parseComponentData adds no type of its own. The output therefore
 * depends only on the type string, the id, the background colour and the shadow flag. The router
 * registers the class under the key "NatchDividerHandler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.NotchDividerModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherSpaceModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["NatchDividerHandler"])
public class NatchDividerHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val epoxyModels = mutableListOf<EpoxyModel<out Any?>>()
        if (handlerParam.component.type == "notch_divider") {
            // The spacer is added first so it sits above the divider. Its id gets the
            // "notch_space" prefix so it differs from the divider's plain component id; for
            // example, id "7" gives "notch_space7" and "7".
            epoxyModels.add(VoucherSpaceModel_().id("notch_space" + handlerParam.component.id).heightDp(12).hasShadow(handlerParam.style.have_shadow))
            epoxyModels.add(NotchDividerModel_().backgroundColor(handlerParam.component.style?.background_color).hasShadow(handlerParam.style.have_shadow).id(handlerParam.component.id))


        }
        return epoxyModels
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {

        return super.parseComponentData(componentJson, componentType)
    }
}
