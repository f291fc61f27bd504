/*
 * Expands an "itinerary_1" voucher component into one Epoxy model per itinerary and parses its
 * JSON into a TravelSchedule1Result. It is registered via RouterService as the
 * IVoucherComponentHandler keyed "TravelSchedule1Handler" and reads the result that
 * parseComponentData stored on the component. buildComponents renders only when that result has
 * the expected class, and parseComponentData defers every other type to the base class.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.ComponentHandlerParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TravelSchedule1Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.TravelSchedule1Model_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IVoucherComponentHandler::class], key = ["TravelSchedule1Handler"])
class TravelSchedule1Handler : BaseVoucherComponentHandler() {
    override fun buildComponents(activity: FragmentActivity, handlerParam: ComponentHandlerParam): List<EpoxyModel<*>> {
        val arrayList: MutableList<EpoxyModel<*>> = ArrayList()
        if ("itinerary_1" == handlerParam.component.type && handlerParam.component.parseComponentResult is TravelSchedule1Result) {
            val itineraries: List<TravelSchedule1Result.Itinerary?>? =
                (handlerParam.component.parseComponentResult as TravelSchedule1Result).itineraries
            // A null itinerary list yields no models, while null entries inside the list are
            // skipped one by one.
            if (itineraries != null) {
                // Each model id joins the prefix, the component id and the list index, so for
                // component "7" the third entry gets "train info72". The index also counts the
                // skipped null entries, so the remaining ids still follow list position.
                itineraries.forEachIndexed { index, it ->
                    val travelSchedule1Model: TravelSchedule1Model_ =
                        TravelSchedule1Model_().id("train info" + handlerParam.component.id + index).itinerary(it ?: return@forEachIndexed)
                    arrayList.add(
                        travelSchedule1Model.backgroundColor(handlerParam.component.style?.background_color).paddingTopDp(16).hasShadow(handlerParam.style.have_shadow)
                    )
                }
            }
        }
        return arrayList
    }

    override fun parseComponentData(componentJson: String, componentType: String): BaseComponentResult? {
        if ("itinerary_1" == componentType) {
            return VoucherBiz.parseJson(componentJson, TravelSchedule1Result::class.java)
        } else {
            return super.parseComponentData(componentJson, componentType)
        }
    }
}
