/*
 * Handles PTP orders. It is chosen when the first ticket's custom info parses as PTPCustomInfoBean
 * with businessType equal to ptpType. buildModel adds traveler info first, then one block per
 * ticket. Tickets whose own custom info is PTP get a PTP card, and all other tickets fall back to
 * a generic TTD item, so mixed ticket lists still show every ticket. The price block comes from
 * HandlerParam's cashierPriceBean rather than from the result's price fields.
 */
package com.ralvonex.modules.checkout_orderdetail.handler

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.recycle_model.ActivitySectionModel
import com.dravoro.base_library.common.GsonCreator
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.model.bean.PTPCustomInfoBean
import com.ralvonex.modules.checkout_orderdetail.ttd_detail.TTDDetailItemModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CommonCheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.ptp.PTPOrderDetailModelV2
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Description: 处理PTP业务订单详情
 */
@RouterService(
    interfaces = [ICheckoutOrderDetailHandler::class],
    key = ["PTPOrderDetailHandler"])
class PTPOrderDetailHandler : ICheckoutOrderDetailHandler {

    /**
     * This is the businessType value that marks a ticket as PTP, and it is compared both when
     * selecting the handler and for each ticket.
     */
    private var ptpType = "ptp"

    private fun checkIsPTP(result: CheckoutOrderDetailBean.Result): Boolean {
        return try {
            // A missing ticket, unparseable custom info or null businessType all become an empty
            // string, which does not equal "ptp".
            var type = CheckoutOrderDetailUtil.parseJson(GsonCreator.create().toJson(result.ticket_list?.firstOrNull()?.custom_info), PTPCustomInfoBean::class.java)?.businessType ?: ""
            type == ptpType
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun executeBuildModel(param: HandlerParam): Boolean {
        return checkIsPTP(param.result)
    }

    override fun buildModel(context: Context, param: HandlerParam): MutableList<EpoxyModel<*>> {
        val dataList = mutableListOf<EpoxyModel<*>>()
        val result = param.result

        result.traveller_info?.let {
            dataList.add(TravelerInfoModel(it.getTravelInfoList(context), context))
            dataList.add(ActivitySectionModel())
        }


        result.ticket_list?.forEach {
            // This uses a plain let rather than ?.let, so a null parse result still reaches the
            // else branch. Every ticket therefore adds a model and a separator.
            CheckoutOrderDetailUtil.parseJson(GsonCreator.create().toJson(it.custom_info), PTPCustomInfoBean::class.java).let { customInfo ->
                if (customInfo != null && customInfo.businessType == ptpType) {
                    dataList.add(PTPOrderDetailModelV2(context, customInfo))
                    dataList.add(ActivitySectionModel())
                } else {
                    // The fallback model takes the raw ticket and the order-level currency.
                    dataList.add(TTDDetailItemModel(it, param.result.currency))
                    dataList.add(ActivitySectionModel())
                }
            }

        }


        // The price model is added only when both ticket_list and cashierPriceBean are non-null.
        // Inside the inner lambda, it still refers to the ticket count from the outer let.
        result.ticket_list?.size?.let {
            param.cashierPriceBean?.let {cashierPriceBean ->
                dataList.add(CommonCheckoutPriceDetailModel(it, cashierPriceBean))
            }
        }

        return dataList
    }


}
