/*
 * Drives the UnionPay SDK for this channel. startPay checks that the wallet is installed and then
 * launches either a normal or an SE payment from the view model's submit result. The SDK's answer
 * comes back through onActivityResultChanged, which turns the pay_result and result_data extras
 * into payment details for the listener. The companion's getSEPayInfo asks the wallet which SE
 * payment types it supports. It reports them to a callback as tags, or reports null when there are
 * none.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.callback.SupportedPayMethodCallback
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.unionpay.UPPayAssistEx
import com.unionpay.UPQuerySEPayInfoCallback

/**中国银联支付方式
 *
 */
class ChinaUnionPay(val mPayResult: CashierStatusListener?) : PayChannel() {

    /**
     * Set only in startPay. onActivityResultChanged reads it, so a result delivered before
     * startPay ran would throw UninitializedPropertyAccessException.
     */
    lateinit var nativeBean: SubmitResultBean.NativeBean

    override fun startPay(activity: Activity) {
        super.startPay(activity)
        nativeBean = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
            .submitResultNativeBean

        /*在调用pay()发起支付之前建议调用此接口，以便及时的检测wallet是否安装。*/
        if (!UPPayAssistEx.checkWalletInstalled(activity, "", activity.packageName ?: "")) {
            // The server-supplied uninstalledTips text is shown when it is non-empty. Otherwise
            // the app's own string resource is shown.
            ToastUtil.showToast(activity, nativeBean.uninstalledTips.let {
                if (it.isNullOrEmpty()) return@let activity.getString(R.string._222005)
                it
            })
            mPayResult?.payFailure()
            return
        }
        // The se_type field picks the SDK entry point. With no se_type the order goes through
        // plain startPay. With one, startSEPay is used and the same value is passed as the SE
        // type.
        if (nativeBean.se_type.isNullOrEmpty())
            UPPayAssistEx.startPay(activity, null, null, nativeBean.order_str, nativeBean.server_mode)
        else UPPayAssistEx.startSEPay(
            activity, null, null,
            nativeBean.order_str, nativeBean.server_mode, nativeBean.se_type
        )
    }

    /**
     * Reads the two string extras the SDK puts in the returned Intent. A null Intent or missing
     * extras leave both values null.
     */
    override fun onActivityResultChanged(data: Intent?) {
        val payResult: String? = data?.extras?.getString("pay_result")
        val resultData: String? = data?.extras?.getString("result_data")

        //未收到任何支付结果时按支付失败处理
        if (payResult.isNullOrEmpty() && resultData.isNullOrEmpty()) {
            // Reached only when both extras are null or empty. If even one of them has content,
            // the result is forwarded rather than failed.
            mPayResult?.payFailure()
            gatewaySdkError(
                LogPaymentMessageBean(
                    sdk_type = nativeBean.sdk_type,
                    file_name = "ChinaUnionPay",
                    message = "SDK 支付回调错误",
                    payment_gateway = nativeBean.se_type
                )
            )
            return
        }
        LogUtil.d("log_cashier", "payResult : $payResult")
        LogUtil.d("log_cashier", "resultData : $resultData")
        // pay_result is copied through as is, and result_data is parsed by Gson as a JSON object
        // of strings. For example, {"a":"b"} becomes a map with key a mapped to b. A null
        // result_data leaves data null, and malformed JSON makes Gson throw.
        val paymentDetails = ExecuteEntity.PaymentDetailsBean().also {
            it.pay_result = payResult
            it.data = resultData?.let { data ->
                GsonBuilder().create().fromJson(data,
                    object : TypeToken<Map<String?, String?>?>() {}.type
                )
            }
        }
        mPayResult?.postExecute(paymentDetails)
    }

    /**
     * The callback gets null when the wallet is missing or the query errors. Otherwise it gets a
     * set describing the supported SE type.
     */
    companion object {
        /**获取手机钱包支持的支付方式
         * @param context Context
         * @param listener SupportedPayMethodCallback
         */
        @JvmStatic
        fun getSEPayInfo(context: Context?, listener: SupportedPayMethodCallback?) {
            /*在调用pay()发起支付之前建议调用此接口，以便及时的检测wallet是否安装。*/
            if (!UPPayAssistEx.checkWalletInstalled(context, "",context?.packageName?:"")) {
                listener?.onResult(null)
                return
            }
            UPPayAssistEx.getSEPayInfo(
                context,
                object : UPQuerySEPayInfoCallback {
                    override fun onError(
                        SEName: String?,
                        SEType: String?,
                        errorCode: String?,
                        errorDesc: String?
                    ) {
                        // An error is reported to the caller as null, the same as an uninstalled
                        // wallet. The details only go to the logs.
                        listener?.onResult(null)
                        LogUtil.d(
                            "log_cashier",
                            ("SEName:$SEName,seType:$SEType,errorCode:$errorCode,errorDesc:$errorDesc")
                        )
                        info(
                            LogPaymentMessageBean(
                                file_name = "ChinaUnionPay", message = "Supported " +
                                        "PhonePay - SEName:$SEName,seType:$SEType," +
                                        "errorCode:$errorCode,errorDesc:$errorDesc"
                            )
                        )
                    }

                    override fun onResult(SEName: String?, SEType: String?, cardNumbers: Int, reserved: Bundle?) {
                        // The set always holds exactly one tag, built as "yunshanfu_" plus SEType.
                        // SEType "X" gives "yunshanfu_X", and a null SEType gives
                        // "yunshanfu_null". SEName and cardNumbers are logged but not returned.
                        listener?.onResult(hashSetOf<String>().apply {
                            add("yunshanfu_$SEType")
                        })
                        LogUtil.d("log_cashier", ("SEName:$SEName,seType:$SEType,cardNumbers:$cardNumbers"))
                    }

                }
            )
        }
    }
}
