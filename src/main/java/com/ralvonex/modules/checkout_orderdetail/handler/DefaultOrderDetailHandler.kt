/*
 * Fallback handler that accepts any order and builds a generic list: traveller info, then one
 * detail item per ticket, then a price summary. Each traveller block and ticket item is followed
 * by an ActivitySectionModel separator.
 */
package com.ralvonex.modules.checkout_orderdetail.handler

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.recycle_model.ActivitySectionModel
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.ttd_detail.TTDDetailItemModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CommonCheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel

class DefaultOrderDetailHandler :  ICheckoutOrderDetailHandler{
    /**
     * Matching every order lets this handler act as a catch-all, and the manager also builds it
     * directly when no registered handler matches.
     */
    override fun executeBuildModel(param: HandlerParam): Boolean {
        return true
    }

    override fun buildModel(context: Context, param: HandlerParam): List<EpoxyModel<*>> {
        val models = ArrayList<EpoxyModel<*>>()
        val result = param.result
        result.traveller_info?.let {
            //Travel Information
            models.add(TravelerInfoModel(it.getTravelInfoList(context), context))
            models.add(ActivitySectionModel())
        }
        // Example: traveller info plus 3 tickets gives 2 models here and 6 for the tickets, and a
        // price summary makes 9.
        result.ticket_list?.forEach {
            //activity info
            models.add(TTDDetailItemModel(it, param.result.currency))
            models.add(ActivitySectionModel())
        }

        // The price summary needs both a non-null ticket list and cashier price data; its quantity
        // is the ticket count.
        result.ticket_list?.let {
            val totalQuantity = it.size
            // A null is_amending is passed as false.
            param.cashierPriceBean?.let {cashierPriceBean ->
                models.add(CommonCheckoutPriceDetailModel(totalQuantity, cashierPriceBean,param.result.is_amending ?: false))
            }
        }

        return models

    }
}
