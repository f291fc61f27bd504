/*
 * Runs a Google Pay card payment for the cashier. startPay loads the activity's CasherViewModel,
 * creates an Adyen3DS helper and opens the Google Pay sheet, and the sheet's result comes back
 * through onActivityResultChanged. A successful result yields a gateway token: for the checkout
 * sdk_type the Checkout SDK exchanges it first, and for other types it is sent as is. postExecute
 * then hands a payment-details object to mPayResult, and the server's answer arrives in
 * onExecuteResultChanged, which either passes card data to mAdyen3DS or opens a redirect URL.
 * Adyen3DS callbacks and SMS-code verification post again through secondCallpostExecuteAdyen, and
 * because vm and mAdyen3DS are lateinit, startPay must run before any other override or onDestroy.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.checkout.CheckoutApiServiceFactory
import com.checkout.base.model.Environment
import com.checkout.tokenization.model.GooglePayTokenRequest
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.biz.isOnlineApi
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity.CreditcardAdyenBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import org.json.JSONObject

/**
 * Google Pay 支付
 */
class GooglePayKt(
    val mPayResult: CashierStatusListener?
) : PayChannel(), DefaultLifecycleObserver {

    /**
     * The TYPE_ constants are matched against both vm.submitResultNativeBean.sdk_type and
     * gateway_extra_info.type, and the request code must equal the one checked in
     * onActivityResultChanged.
     */
    companion object {
        const val TYPE_GOOGLAPAY_CHECKOUT = "googlepay_checkout"
        const val TYPE_GOOGLEPAY_ADYEN = "googlepay_adyen"
        private const val TAG = "GooglePayKt"
        private const val REQUEST_CODE_PAY_WITH_GOOGLE = 11
    }

    /**
     * Set only in startPay; onExecuteResultChanged, onVerifyUnionCardSmsCode and onDestroy throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var mAdyen3DS: Adyen3DS
    lateinit var vm: CasherViewModel

    private fun checkoutToken(token: String, public_key: String) {
        // isOnlineApi also picks the Wallet environment in GooglePayUtils, so the Google Pay token
        // and the Checkout tokenization use the same production or test setting; public_key is the
        // gatewayMerchantId taken from the tokenization parameters.
        val env = if (isOnlineApi()) Environment.PRODUCTION else Environment.SANDBOX

        try {
            CheckoutApiServiceFactory.create(public_key, env, mActivity)
                .createToken(GooglePayTokenRequest(token, {
                    LogUtil.d("log_cashier", "token = ${it.token}")
                    // Only the success callback continues to postExecute; the error callback
                    // reports a payment failure.
                    postExecute(it.token)
                }, {
                    LogUtil.e("log_cashier", it)
                    mPayResult?.payFailure("payment_failure_default_message")
                }))
        } catch (e: Exception) {
            // Reached only when create or createToken throws, and it reports a generic failure
            // with no message key.
            mPayResult?.payFailure()
            LogUtil.e("log_cashier", e.toString())
            val msg = "SDK createToken 失败；错误信息:${e.message}"
            gatewaySdkError(
                LogPaymentMessageBean(
                    message = msg,
                    sdk_type = vm.submitResultNativeBean.sdk_type, file_name = TAG
                )
            )
        }
    }

    override fun startPay(activity: Activity?) {
        super.startPay(activity)
        // Activity-scoped, so this is the same CasherViewModel the activity holds, carrying
        // submitResult, requestCode and resultCode.
        vm = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
        // The listener's onExecute forwards the Adyen bean to secondCallpostExecuteAdyen, which
        // posts the payment again.
        mAdyen3DS = Adyen3DS(mActivity, mPayResult, object : Adyen3DS.Adyen3DSListener {
            override fun onExecute(
                public_key: String?,
                creditcardAdyen: CreditcardAdyenBean?
            ) {
                secondCallpostExecuteAdyen(public_key, creditcardAdyen)
            }
        })
        // Must come after vm is set, because the request is built from vm.submitResult.
        payWithGooglePay()
    }

    private fun handlePaymentSuccess(paymentData: PaymentData) {
        // The token sits at paymentMethodData.tokenizationData.token in the PaymentData JSON, and
        // a missing key throws into the catch below.
        val json = paymentData.toJson()
        try {
            val obj = JSONObject(json)
            val paymentMethodData = obj.getJSONObject("paymentMethodData")
            val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
            val token = tokenizationData.getString("token")
            LogUtil.d("log_cashier", token)
            if (vm.submitResultNativeBean.sdk_type == TYPE_GOOGLAPAY_CHECKOUT) {
                // When parameters is null the fallback "" makes JSONObject throw, so the catch
                // reports a failure instead of calling checkoutToken.
                val parameters = vm.submitResult?.action?.action_details?.nativeBean?.parameters ?: ""
                val public_key = JSONObject(parameters).getString("gatewayMerchantId")
                checkoutToken(token, public_key)
            } else {
                // Other sdk_types post the Google Pay token unchanged.
                postExecute(tokenizationData.getString("token"))
            }
        } catch (e: Exception) {
            LogUtil.e("log_cashier", e.toString())
            mPayResult?.payFailure("payment_failure_default_message")
            val msg = "解析 token 异常；数据源:${json}，错误信息:$e"
            gatewaySdkError(
                LogPaymentMessageBean(
                    message = msg,
                    sdk_type = vm.submitResultNativeBean.sdk_type,
                    file_name = TAG
                )
            )
        }
    }

    private fun payWithGooglePay() {
        try {
            val request = PaymentDataRequest.fromJson(
                GooglePayUtils.getPaymentDataRequest(vm.submitResult).toString()
            )
            val paymentsClient =
                GooglePayUtils.createPaymentsClient(mActivity)
            // resolveTask shows the sheet under request code 11, and the outcome is read later in
            // onActivityResultChanged.
            AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(request), mActivity, REQUEST_CODE_PAY_WITH_GOOGLE
            )
        } catch (e: Exception) {
            LogUtil.e("log_cashier", e)
            mPayResult?.payFailure(e.message)
            val msg = "封装支付数据异常:${e.message}"
            gatewaySdkError(
                LogPaymentMessageBean(
                    message = msg,
                    sdk_type = vm.submitResultNativeBean.sdk_type, file_name = TAG
                )
            )
        }
    }

    private fun postExecute(
        executeToken: String?,
        initAdyen3DS: CreditcardAdyenBean? = null
    ) {
        // Default bean with an empty ThreeDS2RequestDataBean, used on the first post from
        // handlePaymentSuccess or checkoutToken, where no Adyen bean is passed.
        val adyen3DS = ExecuteEntity.CreditcardAdyenBean().apply {
            this.threeDS2RequestData = ExecuteEntity.ThreeDS2RequestDataBean()
        }
        val param = vm.getPaymentDetails(executeToken)
        param.googlepayAdyen = initAdyen3DS ?: adyen3DS
        mPayResult?.postExecute(param)
    }

    override fun onActivityResultChanged(data: Intent?) {
        // The codes come from vm, not from the intent, so any other request code or result code is
        // ignored.
        when (vm.requestCode) {
            REQUEST_CODE_PAY_WITH_GOOGLE -> when (vm.resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        PaymentData.getFromIntent(it)?.let(::handlePaymentSuccess)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    mPayResult?.payFailure("payment_failure_default_message")
                    LogUtil.d("log_cashier", "Pay With Google result canceled")
                }
                // With RESULT_ERROR, the failure Status is carried in the intent and read by
                // getStatusFromIntent.
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    LogUtil.d("log_cashier", "Pay With Google 支付失败：$status")
                    mPayResult?.payFailure("payment_failure_default_message")
                    val msg = "支付失败,status:$status"
                    gatewaySdkError(
                        LogPaymentMessageBean(
                            message = msg,
                            sdk_type = vm.submitResultNativeBean.sdk_type, file_name = TAG
                        )
                    )
                }
            }
        }
    }

    override fun onExecuteResultChanged(result: ExecuteResultBean.ResultBean?) {
        // A null result only logs and returns, and no listener callback fires.
        if (result == null) {
            LogUtil.d("log_cashier", "port Execute：result is empty（支付成功）")
            return
        }
        val gateway_extra_info = result.gateway_extra_info ?: run {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty")
            return
        }
        // Types other than the two constants fall through without any callback.
        when (gateway_extra_info.type) {
            TYPE_GOOGLEPAY_ADYEN -> {
                mAdyen3DS.dealResultCode(gateway_extra_info.creditcardData)
            }
            TYPE_GOOGLAPAY_CHECKOUT -> {
                val creditcardData = gateway_extra_info.creditcardData
                // mPayResult is a val, so the null check smart-casts it and allows the direct
                // loadWebUrl call.
                if (creditcardData != null && mPayResult != null) {
                    mPayResult.loadWebUrl(creditcardData.redirect?.url)
                } else {
                    LogUtil.i("log_cashier", "port Execute：googlepay_checkout is empty")
                }
            }
        }
    }

    override fun onVerifyUnionCardSmsCode(smsCode: String?) {
        val mCreditcardAdyenBean = CreditcardAdyenBean()
        val threeDSResult = ExecuteEntity.ThreeDSResultBean()
        // md is taken from the bean mAdyen3DS already holds, and the SMS code is sent as
        // paResponse for the second post.
        threeDSResult.md = mAdyen3DS.creditcardDdyen.md
        threeDSResult.paResponse = smsCode
        mCreditcardAdyenBean.threeDSResult = threeDSResult
        secondCallpostExecuteAdyen(mAdyen3DS.creditcardDdyen.public_key, mCreditcardAdyenBean)
    }

    fun secondCallpostExecuteAdyen(
        creditcard_public_key: String?,
        creditcardAdyenBean: CreditcardAdyenBean?
    ) {
        // The key is passed as postExecute's executeToken, so it becomes the token given to
        // vm.getPaymentDetails.
        postExecute(creditcard_public_key, creditcardAdyenBean)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Closes the Adyen3DS transaction, which requires that startPay has already created
        // mAdyen3DS.
        mAdyen3DS.closeTransaction()
    }

}
