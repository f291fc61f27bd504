/*
 * Starts a QR-code payment by reading the submit result held in the CasherViewModel scoped to
 * mActivity, choosing a popup or page route, and opening that route with the submit data plus the
 * invoice guid. Any map the page hands back goes to the status listener's handleQRCodeCallback.
 * parseErrorInfo separately pulls the code and message out of an "error" sub-map.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.cashier_implementation.common.biz.jumpQRCodePage
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel

class QRCodePay(val mPayResult: CashierStatusListener?): PayChannel(){
    companion object{
        @JvmStatic
        fun parseErrorInfo(resultMap: Map<String,Any?>?): Pair<String?, String?> {
            // A null map, a missing or non-map "error" entry, or a non-string value yields null in
            // that slot, e.g. {"error":{"code":"E1"}} gives ("E1", null).
            if(resultMap ==null) return Pair(null, null)
            val errorMap = resultMap["error"] as? Map<String, Any?>
            val code = errorMap?.get("code") as? String
            val message = errorMap?.get("message") as? String
            return Pair(code, message)
        }
    }

    override fun startPay(activity: Activity) {
        super.startPay(activity)
        val viewModel = ViewModelProvider(mActivity)[CasherViewModel::class.java]
        val nativeBean = viewModel.submitResultNativeBean
        // The popup route is chosen only when pageUrl equals the submit URL exactly; any other
        // value, including null, gives "page".
        val path = "popup".takeIf { viewModel.pageUrl == "dravoro-native://payment/payment_submit"} ?: "page"
        val url = "dravoro-flutter://payment/qr_code_pay_$path"
        // When data is a map, it is that same object, so the invoice guid is written into the
        // bean's own data; otherwise a new empty map is used.
        val param = nativeBean.data as? MutableMap<String, Any> ?: mutableMapOf()
        param["invoice_guid"] = viewModel.submitResult?.invoice_guid.orEmpty()
        jumpQRCodePage(activity, url, param){
            // Results that are not maps are dropped without notifying the listener.
            if (it is Map<*, *>) {
                mPayResult?.handleQRCodeCallback(it as Map<String, Any>)
            }
        }
    }
}
