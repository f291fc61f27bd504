/*
 * Builds order-detail models for flight orders and is exposed as an ICheckoutOrderDetailHandler
 * service under the key FlightOrderDetailHandler. executeBuildModel serializes the first ticket's
 * custom_info back to JSON, parses it as PTPFlightInfoBean, and accepts the order only when
 * order_type equals flightType. buildModel repeats that parse for every ticket to choose between a
 * flight model and the generic ticket item. It ends with a price breakdown taken from the order's
 * own totals and discounts, not from cashier data.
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
import com.ralvonex.modules.checkout_orderdetail.model.bean.PTPFlightInfoBean
import com.ralvonex.modules.checkout_orderdetail.ttd_detail.TTDDetailItemModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.flight.FlightOrderDetailModel
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ICheckoutOrderDetailHandler::class], key = ["FlightOrderDetailHandler"])
class FlightOrderDetailHandler  :ICheckoutOrderDetailHandler{

    /**
     * Compared with order_type both in the acceptance check and in the per-ticket choice inside
     * buildModel.
     */
    private var flightType = "flight"

    override fun executeBuildModel(param: HandlerParam): Boolean {
       return checkIsFLight(param.result)
    }
     /**
      * check is flight order
      */
    private fun checkIsFLight(result: CheckoutOrderDetailBean.Result):Boolean{
        // Starting empty means any failure leaves the check false: with no tickets, Gson writes
        // null as the text null, which parses back to null.
        var orderType = ""
        try{
            val gson = GsonCreator.create()
            val s = gson.toJson(result.ticket_list?.firstOrNull()?.custom_info)
            val info = CheckoutOrderDetailUtil.parseJson(s!!, PTPFlightInfoBean::class.java)
            orderType = info?.order_type ?: ""
        }catch(e:Exception){
            // Exceptions are printed and swallowed, so this handler is skipped and the manager
            // tries the next one.
            e.printStackTrace()
        }
        return orderType == flightType
    }

    override fun buildModel(context: Context, param: HandlerParam): List<EpoxyModel<*>> {
        val models = ArrayList<EpoxyModel<*>>()
        val result = param.result
        result.traveller_info?.let {
            //Travel Information
            models.add(TravelerInfoModel(it.getTravelInfoList(context), context))
            models.add(ActivitySectionModel())
        }
        result.ticket_list?.forEach {
            val s = GsonCreator.create().toJson(it.custom_info)
            val info = CheckoutOrderDetailUtil.parseJson(s, PTPFlightInfoBean::class.java)
            // Only a flight ticket whose order_version is 1 gets the flight model; for tickets
            // [flight v1, flight v2, other] the models are flight, generic, generic, each followed
            // by a separator.
            if(null != info && info.order_type  == flightType && info.order_version.toInt() == 1 ){
                models.add((FlightOrderDetailModel(context,param.result.currency,info)))
                models.add(ActivitySectionModel())
            }else{
                //activity info
                models.add(TTDDetailItemModel(it, param.result.currency))
                models.add(ActivitySectionModel())
            }

        }

        // The price block appears whenever the ticket list is non-null, with quantity equal to the
        // number of tickets.
        result.ticket_list?.let {list ->
            val totalQuantity = list.size
            val discountList = result.discount_info.getDiscountPriceList(context)
            val totalPrice = result.total_price_amount
            val subtotal = result.sub_total
            val currency = result.currency
            val totalDiscountAmount = result.total_discount_amount
            models.add(CheckoutPriceDetailModel(discountList,context,totalQuantity, totalPrice,
                subtotal, currency, null, totalDiscountAmount))

        }

        return models
    }


}
