/*
 * Turns a "passenger" component, parsed into a PassengerInfoResult, into one Epoxy passenger model
 * carrying the display language. parseComponentData creates that result from JSON for the same
 * type string that buildComponents checks. The model is built only when both match and the
 * passenger list is present. The router registers the class under the key "PassengerInfoHandler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.PassengerInfoResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.PassengerInfoModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["PassengerInfoHandler"])
public class PassengerInfoHandler : BaseVoucherComponentHandler() {

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        // A matching type with a null result or a result of another class yields an empty list.
        if ("passenger" == handlerParam.component.type
                && handlerParam.component.parseComponentResult is PassengerInfoResult) {

                // The explicit cast is needed because a property read through
                // handlerParam.component does not smart-cast.
                val passengerInfoResult = (handlerParam.component.parseComponentResult as PassengerInfoResult)
                // Only a null passengers field suppresses the model; an empty list still produces
                // one.
                if (passengerInfoResult.passengers != null) {
                    // The model receives the whole result and displayLanguage, not just the
                    // passengers list.
                    val passengerInfoModel = PassengerInfoModel_().id(handlerParam.component.id).backgroundColor(handlerParam.component.style?.background_color).language(handlerParam.displayLanguage).passengerInfoResult(passengerInfoResult).hasShadow(handlerParam.style.have_shadow)
                    epoxyModels.add(passengerInfoModel)
                }

        }
        return epoxyModels

    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {

        // Only "passenger" is parsed here; other types defer to the base implementation.
        when (componentType) {
            "passenger" -> return VoucherBiz.parseJson(componentJson, PassengerInfoResult::class.java)
        }

        return super.parseComponentData(componentJson, componentType)
    }
}
