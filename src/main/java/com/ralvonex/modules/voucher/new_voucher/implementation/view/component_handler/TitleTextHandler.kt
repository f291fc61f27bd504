/*
 * Builds the Epoxy model for a "title_text" voucher component and turns that component's JSON into
 * a TitleTextResult. It is registered via RouterService as an IVoucherComponentHandler under
 * "TitleTextHandler". It relies on parseComponentData having stored its result in the component,
 * because buildComponents renders only when that stored result is a TitleTextResult. Other types
 * are handed to the base parser.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TitleTextResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.TitleTextModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["TitleTextHandler"])
class TitleTextHandler : BaseVoucherComponentHandler() {
    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()

        // An unmatched type or result class yields an empty list, so no title model is produced.
        if (handlerParam.component.type == "title_text" && handlerParam.component.parseComponentResult is TitleTextResult) {
            val titleTextResult = handlerParam.component.parseComponentResult as TitleTextResult
            models.add(
                TitleTextModel_()
                    .id("tetletext" + handlerParam.component.id)
                    .hasShadow(handlerParam.style.have_shadow)
                    .backgroundColor(handlerParam.component.style?.background_color)
                    .titleTextResult(titleTextResult)
                    .language(handlerParam.displayLanguage)
            )
        }
        return models
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("title_text" == componentType) {
            return VoucherBiz.parseJson(componentJson, TitleTextResult::class.java)
        } else {
            return super.parseComponentData(componentJson, componentType)
        }
    }
}
