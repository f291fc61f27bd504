/*
 * Turns a "voucher_title" component into at most one Epoxy title model and parses that component's
 * JSON. parseComponentData deserializes the JSON into an ActivityTitleResult, and buildComponents
 * later reads that parsed result back from the component to build the model. Tapping the package
 * detail opens a dialog whose list adapter takes VoucherDetailBean types, so the handler first
 * copies the sale attributes and other info into those beans, keeping only the text for the
 * display language.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.adapter.VouncherDetail.VoucherDetailPackageDetailsAdapter
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherComponent
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ActivityTitleResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherActivityTitleModel_
import com.ralvonex.net.netbeans.VoucherDetailBean
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(
    key = ["VoucherActivityTitleHandler"],
    interfaces = [IVoucherComponentHandler::class]
)
class VoucherActivityTitleHandler: BaseVoucherComponentHandler(){

    /**
     * Copies both other-info lists into the bean the package detail adapter takes; a null input
     * gives null, which is passed on to the adapter unchanged.
     */
    private fun getOldOtherInfo(otherInfo: ActivityTitleResult.OtherInfo?): VoucherDetailBean.OtherInfo?{
        if (otherInfo != null) {
            val result = VoucherDetailBean.OtherInfo()
            result.general_other_infos = otherInfo.general_other_infos
            result.individual_other_infos = otherInfo.individual_other_infos
            return result
        } else {
            return null
        }
    }

    /**
     * Builds one SaleAttribute per input entry, in the same order; an empty input gives an empty
     * list.
     */
    private fun getOldSaleAttributes(saleAttributes: List<ActivityTitleResult.SaleAttributes>, language: String)
            : List<VoucherDetailBean.SaleAttribute> {
        val resultList = ArrayList<VoucherDetailBean.SaleAttribute>()

        saleAttributes.forEach {
            val item = VoucherDetailBean.SaleAttribute()
            // For English only the _en names are copied and the local names are blanked; otherwise
            // the reverse. The tips object and id are copied in both cases.
            if(VoucherBiz.isEnglish(language)){
                item.spec_name_en = it.spec_name_en
                item.spec_name = ""

                item.attr_name = ""
                item.attr_name_en = it.attr_name_en
            } else {
                item.spec_name_en = ""
                item.spec_name = it.spec_name

                item.attr_name = it.attr_name
                item.attr_name_en = ""
            }
            item.tips_render_obj = it.tips_render_obj
            item.id = it.id
            resultList.add(item)
        }
        return resultList
    }

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam)
            : MutableList<EpoxyModel<*>> {
        val epoxyModelList = mutableListOf<EpoxyModel<*>>()

        val titleComponent = handlerParam.component
        // Both the type and the parsed result class must match; otherwise the list stays empty and
        // the component renders nothing.
        if(titleComponent.type == "voucher_title" && titleComponent.parseComponentResult is ActivityTitleResult){
            val result = titleComponent.parseComponentResult as ActivityTitleResult
            val epoxyModel = VoucherActivityTitleModel_()
                .id(titleComponent.id)
                .language(handlerParam.displayLanguage)
                .mTitleResult(result)
                .backgroundColor(titleComponent.style?.background_color)
                .hasShadow(handlerParam.style.have_shadow)
                .packageDetailClick {
                    // If package_details or its sale_attributes is null, the tap does nothing and
                    // no dialog is shown.
                    result.package_details?.sale_attributes?.let { saleAttributes->
                        VoucherDetailPackageDetailsAdapter(activity,
                            getOldSaleAttributes(saleAttributes, handlerParam.displayLanguage),
                            getOldOtherInfo(result.package_details.other_info),
                            VoucherBiz.isEnglish(handlerParam.displayLanguage)).let { recyclerAdatper ->
                                DravoroMaterialDialog.Builder(activity)
                                    .title(R.string.wifi_booking_package_detail)
                                    .positiveButton(activity.getString(R.string.dialog_close_click), null)
                                    .recyclerAdapter(recyclerAdatper)
                                    .build().show()
                            }
                    }
                }
            epoxyModelList.add(epoxyModel)
        }

        // Holds either no model or exactly one.
        return epoxyModelList
    }

    /**
     * Only "voucher_title" is parsed here, and the result is logged at debug level; every other
     * type goes to the base handler's parser.
     */
    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        return when(componentType){
            "voucher_title" -> {
                val titleResult = VoucherBiz.parseJson(componentJson, ActivityTitleResult::class.java)
                LogUtil.d("VoucherActivityTitleHandler", "$titleResult")
                return titleResult
            }
            else -> super.parseComponentData(componentJson, componentType)
        }

    }
}
