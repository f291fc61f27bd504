/*
 * Turns a "service_staff" component, parsed into a ServiceStaffResult, into one Epoxy model
 * carrying the result, the display language, the background colour and the shadow flag.
 * parseComponentData produces that result from JSON for the same type string that buildComponents
 * checks. The router registers the class under the key "ServiceStaffHandler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ServiceStaffResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.ServiceStaffModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["ServiceStaffHandler"])
public class ServiceStaffHandler : BaseVoucherComponentHandler() {

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        // A matching type with a null result or a result of another class yields an empty list.
        if ("service_staff" == handlerParam.component.type
                && handlerParam.component.parseComponentResult is ServiceStaffResult) {
            // The explicit cast is needed because a property read through handlerParam.component
            // does not smart-cast.
            val serviceStaffResult = (handlerParam.component.parseComponentResult as ServiceStaffResult)
            // No field inside the result is checked, so any result of the right class yields
            // exactly one model.
            val serviceStaffModel = ServiceStaffModel_().id(handlerParam.component.id).language(handlerParam.displayLanguage).backgroundColor(handlerParam.component.style?.background_color).serviceStaffResult(serviceStaffResult).hasShadow(handlerParam.style.have_shadow)
            epoxyModels.add(serviceStaffModel)

        }
        return epoxyModels
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {

        // Only "service_staff" is parsed here; other types defer to the base implementation.
        when (componentType) {
            "service_staff" -> return VoucherBiz.parseJson(componentJson, ServiceStaffResult::class.java)
        }
        return super.parseComponentData(componentJson, componentType)
    }
}
