/*
 * Builds order-detail models for hotel API and hotel combo package orders and is exposed as an
 * ICheckoutOrderDetailHandler service under the key HotelApiOrderDetailHandler. executeBuildModel
 * looks only at the first ticket's commodity_info. buildModel adds a hotel room model for each
 * ticket whose custom_info carries a hotel order detail, then a cashier price summary, then any
 * pay-later tips.
 */
package com.ralvonex.modules.checkout_orderdetail.handler

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.hotel_external.bean.CustomInfo
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CommonCheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.PaylaterModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.hotel_api.HotelRoomInfoModel_
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ICheckoutOrderDetailHandler::class], key = ["HotelApiOrderDetailHandler"])
class HotelApiOrderDetailHandler : ICheckoutOrderDetailHandler {

    companion object {
        const val TAG = "HotelApiOrderDetailHandler"
        //hotel combo package detail order
        const val SUB_CATEGORY_ID = 628
    }

    /**
     * check is hotel api order by activity template id
     */
    private fun getHotelApiTemplateId(result: CheckoutOrderDetailBean.Result): Boolean {
        // A missing ticket, commodity_info or template id becomes -1, which equals neither 16 nor
        // 109, so such orders are rejected here.
        val isActivityTemplateId = (result.ticket_list?.firstOrNull()?.commodity_info?.activity_template_id ?: -1) == 16
            || (result.ticket_list?.firstOrNull()?.commodity_info?.activity_template_id ?: -1) == 109
        return isActivityTemplateId
    }

    private fun isHotelComboPackage(result: CheckoutOrderDetailBean.Result): Boolean {
        // Same -1 fallback: only a first ticket with subCategoryId 628 counts as a combo package.
        val isHotelComboPackage = (result.ticket_list?.firstOrNull()?.commodity_info?.subCategoryId ?: -1) == SUB_CATEGORY_ID
        return isHotelComboPackage
    }

    override fun buildModel(context: Context, param: HandlerParam): List<EpoxyModel<*>> {

        val models = ArrayList<EpoxyModel<*>>()
        val result = param.result
        result.ticket_list?.forEach { item ->
            val customInfo = CheckoutOrderDetailUtil.parseJson(GsonCreator.create().toJson(item.custom_info), CustomInfo::class.java)
            // A ticket whose custom_info fails to parse, or has no hotelApi order detail, adds no
            // model, and no separators are inserted between rooms.
            customInfo?.let {
                it.hotelApi.orderDetail?.let {
                    // Every room model gets the order-level sub_total as its total price, not a
                    // per-ticket amount.
                    val hotelInfo = HotelRoomInfoModel_()
                        .hotelInfo(it)
                        .totalPrice(param.result.sub_total)
                        .currency(param.result.currency)
                        .addonTickets(item.addon_tickets)
                    models.add(hotelInfo)
                }

            }
        }
        // The summary needs both tickets and cashier price data, and this constructor call passes
        // no amending flag.
        result.ticket_list?.let {
            val totalQuantity = it.size
            param.cashierPriceBean?.let {cashierPriceBean ->
                models.add(CommonCheckoutPriceDetailModel(totalQuantity, cashierPriceBean))
            }
        }
        // Pay-later tips are added last, so they render below the price summary.
        result.pay_later_tips?.let{
           models.add(PaylaterModel(tips = it, mContext = context))
        }
        return models
    }

    /**
     * Either the template id match or the combo sub-category match is enough to accept the order.
     */
    override fun executeBuildModel(param: HandlerParam): Boolean {
        return getHotelApiTemplateId(param.result) || isHotelComboPackage(param.result)
    }

}
