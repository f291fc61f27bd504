/*
 * Expands a "location_2" component into a run of Epoxy rows. Each location group gets one title
 * row followed by one row per info entry. parseComponentData turns that type's JSON into a
 * VoucherLocation2Result, and buildComponents reads it back from the component's
 * parseComponentResult. Every row gets the same background color, display language and shadow
 * flag. The router registers the class under "VoucherLocation2Handler".
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation2Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2.Location2TitleModel_
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2.VoucherLocation2Model_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["VoucherLocation2Handler"])
class VoucherLocation2Handler : BaseVoucherComponentHandler() {

    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()
        // If the type string or the parsed result class does not match, no rows are added and the
        // list stays empty.
        if ("location_2" == handlerParam.component.type && handlerParam.component.parseComponentResult is VoucherLocation2Result) {
            val location2Result: VoucherLocation2Result = handlerParam.component.parseComponentResult as VoucherLocation2Result
            // Row ids join the component id with the loop indexes so that rows within one
            // component differ. For component id "c7", the title row of group 0 is
            // "location2titlec70".
            location2Result?.locations?.forEachIndexed { titleIndex, mLocationBean ->
                list.add(Location2TitleModel_()
                        .id("location2title${handlerParam.component.id}$titleIndex")
                        .title(mLocationBean.title)
                        .titleEn(mLocationBean.title_en)
                        .backgroundColor(handlerParam.component.style?.background_color)
                        .language(handlerParam.displayLanguage)
                        .hasShadow(handlerParam.style.have_shadow)
                )

                // A group with a null info_list contributes only its title row. The margins widen
                // the gap at a group's edges. With three entries, index 0 gets top 16 and bottom
                // 6, index 1 gets 6 and 6, and index 2 gets top 6 and bottom 16. A single entry
                // gets 16 on both sides.
                mLocationBean?.info_list?.forEachIndexed { index, info ->

                    list.add(VoucherLocation2Model_()
                            .id("loaction2item${handlerParam.component.id}$index$titleIndex")
                             .topMarginDp(if(index > 0) 6 else 16)
                            .backgroundColor(handlerParam.component.style?.background_color)
                            .bottomMarginDp(if (index < mLocationBean.info_list.size - 1) 6 else 16)
                            .language(handlerParam.displayLanguage)
                            .info(info)
                            .hasShadow(handlerParam.style.have_shadow)
                    )

                }

            }

        }
        return list
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("location_2" == componentType) {
            // Only "location_2" is parsed here, and other types go to the base class.
            return VoucherBiz.parseJson(componentJson, VoucherLocation2Result::class.java)
        }
        return super.parseComponentData(componentJson, componentType)
    }


}
