/*
 * Contract for order-detail handlers: the manager calls executeBuildModel first and calls
 * buildModel only on the first handler that returns true.
 */
package com.ralvonex.modules.checkout_orderdetail

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam

interface ICheckoutOrderDetailHandler {

    /**
     * execute buildModel
     */
    fun executeBuildModel(param: HandlerParam): Boolean

    /**
     * build model
     */
    fun buildModel(context: Context,param: HandlerParam): List<EpoxyModel<*>>
}
