/*
 * For "voucher_redeem_2" components parsed as VoucherRedeem2Result, emits one title model followed
 * by one info model per code group, in the list's order. The title carries both title fields, the
 * redeem description and the display language. Each info model carries a single group. All models
 * in the list derive their ids from the component id, with prefixes and indexes that keep them
 * apart. The router registers the class under the key "RailCodeHandler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherRedeem2Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.RailCodeInfoModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.RailCodeTitleModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["RailCodeHandler"])
public class RailCodeHandler : BaseVoucherComponentHandler() {

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        // Both the type string and the result class must match, or the list stays empty.
        if ("voucher_redeem_2" == handlerParam.component.type
                && handlerParam.component.parseComponentResult is VoucherRedeem2Result) {
            val redeem2Result = handlerParam.component.parseComponentResult as VoucherRedeem2Result

            // The "railcodetitle" prefix keeps the title's id apart from the info ids built from
            // the same component id.
            epoxyModels.add(RailCodeTitleModel_().id("railcodetitle" + handlerParam.component.id).title(redeem2Result.title).titleEn(redeem2Result.title_en).backgroundColor(handlerParam.component.style?.background_color).language(handlerParam.displayLanguage).desc(redeem2Result.redeem_desc).hasShadow(handlerParam.style.have_shadow))
            // A null groups list leaves only the title. The index keeps each group's id distinct;
            // for example, component id "3" with two groups gives "rail code info30" and "rail
            // code info31".
            redeem2Result.groups?.forEachIndexed { index, railCodeGroup ->

                epoxyModels.add(RailCodeInfoModel_().id("rail code info" + handlerParam.component.id + index).backgroundColor(handlerParam.component.style?.background_color).codeGroup(railCodeGroup).hasShadow(handlerParam.style.have_shadow))
            }

        }
        return epoxyModels

    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {

        // Only "voucher_redeem_2" is parsed here; other types defer to the base implementation.
        when (componentType) {
            "voucher_redeem_2" -> return VoucherBiz.parseJson(componentJson, VoucherRedeem2Result::class.java)
        }

        return super.parseComponentData(componentJson, componentType)
    }
}
