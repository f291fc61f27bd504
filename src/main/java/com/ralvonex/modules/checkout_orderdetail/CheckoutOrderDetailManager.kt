/*
 * Keeps one process-wide set of order-detail handlers and picks which one builds the Epoxy models.
 * getModels asks each registered handler in registration order and uses the first whose
 * executeBuildModel returns true. If none match, or none are registered, a new
 * DefaultOrderDetailHandler builds the list.
 */
package com.ralvonex.modules.checkout_orderdetail

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.checkout_orderdetail.handler.DefaultOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam

object CheckoutOrderDetailManager {

    const val TAG = "CheckoutOrderDetailManager"
    /**
     * Insertion order sets priority, and an equal handler added again keeps its first position.
     */
    private val handlers = LinkedHashSet<ICheckoutOrderDetailHandler>()


    fun getModels(context: Context,param: HandlerParam): List<EpoxyModel<*>> {
        for (handler in handlers) {
            if (handler.executeBuildModel(param)) {
                return handler.buildModel(context,param)
            }
        }

        return DefaultOrderDetailHandler().buildModel(context,param)
    }

    fun register(handlerList: List<ICheckoutOrderDetailHandler>) {
        LogUtil.d(TAG, handlerList.toString())
        handlers.addAll(handlerList)
    }

    /**
     * After this, every getModels call falls through to the default handler until register runs
     * again.
     */
    fun unregister() {
        handlers.clear()
    }



}
