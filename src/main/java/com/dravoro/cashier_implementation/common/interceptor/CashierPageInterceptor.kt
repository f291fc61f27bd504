/*
 * Router page interceptor that lets a cashier page open only when the parsed route has a non-empty
 * order_no. When order_no is missing, it logs a page error. It then throws if isOnlineApi() is
 * false, or otherwise sends the user to the order list without continuing the chain.
 */
package com.dravoro.cashier_implementation.common.interceptor

import android.app.Activity
import android.text.TextUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.biz.isOnlineApi
import com.dravoro.cashier_implementation.common.biz.jumpOrderListPage
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback

class CashierPageInterceptor : IPageInterceptor {
    override fun intercept(routerRequest: RouterRequest, parseResult: ParseResult.Complete, pageInterceptorCallback: IPageInterceptorCallback) {
        val contextName = routerRequest.context.javaClass.name
        val orderNo = parseResult.params["order_no"]
        LogUtil.i("log_cashier","contextName = $contextName，params = ${parseResult.params}")
        // The as? cast turns a non-String value into null, so a missing, empty or non-string
        // order_no all take the error branch.
        if (TextUtils.isEmpty(orderNo as? String?)) {
            pageError(LogPaymentMessageBean.Builder().apply {
                message = "收银台必传参数：订单号为空！contextName = $contextName，params = ${parseResult.params}"
                fileName = "CashierPageInterceptor"
            }.build())

            // Outside the online API environment a missing order number fails fast, but only after
            // the page error has been reported.
            if (!isOnlineApi()) {
                throw NullPointerException("收银台必传参数：订单号为空！")
            }

            // next() is not called on this path, so the requested page never opens; the route's
            // context must be an Activity for this cast.
            jumpOrderListPage(routerRequest.context as Activity)
        } else{
            pageInterceptorCallback.next()
        }
    }
}
