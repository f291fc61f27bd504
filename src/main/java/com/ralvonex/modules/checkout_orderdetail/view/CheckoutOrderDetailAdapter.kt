/*
 * Epoxy adapter for the order detail list. bindData clears the existing models and adds the ones
 * CheckoutOrderDetailManager builds from the result and price info, so a repeated bind replaces
 * the list rather than appending to it.
 */
package com.ralvonex.modules.checkout_orderdetail.view

import android.content.Context

import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.modules.checkout_orderdetail.CheckoutOrderDetailManager
import com.ralvonex.modules.checkout_orderdetail.model.bean.CashierPriceBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam

class CheckoutOrderDetailAdapter: EpoxyAdapter() {

    fun bindData(result: CheckoutOrderDetailBean.Result, context: Context, cashierPriceBean: CashierPriceBean?){
        removeAllModels()
        addModels(CheckoutOrderDetailManager.getModels(context, HandlerParam(result, cashierPriceBean)))
    }

}
