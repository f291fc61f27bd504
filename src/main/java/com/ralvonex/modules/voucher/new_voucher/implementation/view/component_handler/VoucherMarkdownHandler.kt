/*
 * Splits a "markdown" component into one Epoxy row per rendered markdown item. parseComponentData
 * maps that type's JSON to a RenderMarkdownResult. When the component's parseComponentResult is
 * that class, buildComponents walks its render_obj list. It casts each element to MarkdownBean and
 * wraps it in a markdown view model with the component's background color and the shared shadow
 * flag. The router registers the class under "VoucherMarkdownHandler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.common.bean.MarkdownBean
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.RenderMarkdownResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherMarkdownViewModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["VoucherMarkdownHandler"])
class VoucherMarkdownHandler : BaseVoucherComponentHandler() {


    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()
        // A different type string, or a parsed result that is not a RenderMarkdownResult, produces
        // an empty list.
        if ("markdown" == handlerParam.component.type && handlerParam.component.parseComponentResult is RenderMarkdownResult) {
            val markdownResult: RenderMarkdownResult = handlerParam.component.parseComponentResult as RenderMarkdownResult
            // An empty render_obj yields no rows. Each id appends the item index to the component
            // id, so for id "c7" the rows are "markdownc70", "markdownc71" and so on.
            markdownResult.render_obj.forEachIndexed { index, item ->
                val bean = item as MarkdownBean
                // dismissTopMargin is passed as false for every item, the first one included.
                list.add(VoucherMarkdownViewModel_()
                        .backgroundColor(handlerParam.component.style?.background_color)
                        .id("markdown${handlerParam.component.id}${index}")
                        .markdownBean(bean)
                        .dismissTopMargin(false)
                        .hasShadow(handlerParam.style.have_shadow)
                )
            }

        }
        return list
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("markdown" == componentType) {
            // Types other than "markdown" are handed to the base class.
            return VoucherBiz.parseJson(componentJson, RenderMarkdownResult::class.java)
        }
        return super.parseComponentData(componentJson, componentType)
    }


}
