/*
 * Renders a "supplier_info" voucher component as one Epoxy model and parses its JSON into a
 * SupplierInfoResult. It is registered through RouterService as an IVoucherComponentHandler keyed
 * "SupplierInfoHandler". The result produced by parseComponentData becomes
 * handlerParam.component.parseComponentResult, which buildComponents tests and casts before
 * building the model. Component types other than "supplier_info" fall through to the base class
 * parser.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.SupplierInfoResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.SupplierInfoModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["SupplierInfoHandler"])
class SupplierInfoHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val arrayList: MutableList<EpoxyModel<*>> = ArrayList()
        // A mismatched type, or a result of another class, leaves the list empty rather than
        // failing on the cast.
        if ("supplier_info" == handlerParam.component.type
            && handlerParam.component.parseComponentResult is SupplierInfoResult
        ) {
            val supplierInfo = handlerParam.component.parseComponentResult as SupplierInfoResult
            val supplierInfoModel: SupplierInfoModel_ = SupplierInfoModel_().id(handlerParam.component.id)
            // The model takes the component's optional background colour, the display language,
            // the parsed supplier data and the page-wide shadow flag from handlerParam.style.
            arrayList.add(supplierInfoModel.backgroundColor(handlerParam.component.style?.background_color).language(handlerParam.displayLanguage).supplierInfoResult(supplierInfo).hasShadow(handlerParam.style.have_shadow))
        }
        return arrayList
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("supplier_info" == componentType) {
            return VoucherBiz.parseJson(componentJson, SupplierInfoResult::class.java)
        } else {
            return super.parseComponentData(componentJson, componentType)
        }
    }
}
