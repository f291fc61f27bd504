/*
 * Runs a Stripe card payment for the cashier as a PayChannel and reports every outcome to the
 * optional CashierStatusListener. startPay reads the submit result from the activity-scoped
 * CasherViewModel. With a saved card token it pays directly. Otherwise it first turns the new card
 * held in the view model into a Stripe PaymentMethod, and that id then serves as the token.
 * payWithStripe builds payment details and hands them to the listener through postExecute, while
 * onExecuteResultChanged handles a Stripe credit-card execute result by opening the 3DS web page.
 * Failures call payFailure and are logged and reported with the file name StripePay.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.isTimeStampCheckFailed
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

/**
 * mPayResult is nullable, so every callback goes through a safe call, and a null listener silently
 * drops all results.
 */
class StripePay(val mPayResult: CashierStatusListener?) : PayChannel() {

    /**
     * Set in startPay, so any method that reads it, including the failure paths of
     * onExecuteResultChanged and the Stripe callback, must run after startPay or the lateinit
     * access throws.
     */
    lateinit var mViewModel: CasherViewModel

    override fun onExecuteResultChanged(resultBean: ExecuteResultBean.ResultBean?) {

        val gateway_extra_info = resultBean?.gateway_extra_info
        // TextUtils.equals is false when type is null, so results with a missing or different type
        // are ignored entirely.
        if (TextUtils.equals(TYPE_CREDITCARD_STRIPE, gateway_extra_info?.type)) {
            // Without a creditcard_stripe block the result is treated as done: only "Payment
            // successful" is logged and no listener method is called.
            gateway_extra_info?.creditcard_stripe?.let {
                payWithStripe3DS(it)
            } ?: kotlin.run {
                LogUtil.i(
                    "log_cashier",
                    "Payment successful"
                )
            }
        }
    }

    override fun startPay(activity: Activity?) {
        super.startPay(activity)
        // The ViewModel is scoped to the activity, so it shares submitResult and newCardInfo with
        // other users of CasherViewModel in that activity.
        mViewModel = ViewModelProvider(mActivity).get(CasherViewModel::class.java)

        val submitResult = mViewModel.submitResult
        val nativeBean = submitResult?.action?.action_details?.nativeBean

        // Example: a null nativeBean makes card_token null, so isNullOrEmpty is true and the first
        // test fails; the else-if also fails, which reaches the failure branch. A bean with an
        // empty token takes the new-card path.
        if (!nativeBean?.card_token.isNullOrEmpty()) {
            payWithStripe(nativeBean?.card_token)
        } else if (nativeBean != null) {
            //新卡流程 getToken
            getNewCardToken(nativeBean.public_key)
        } else {
            // The submit result has no native details, so the payment fails at once and a data
            // error is reported against the Submit API.
            mPayResult?.payFailure()
            LogUtil.e( "log_cashier","submitResult nativeBean is empty")
            dataError(
                message = LogPaymentMessageBean(
                    api_name = ApiName.Submit.toString(),
                    message = "submitResult nativeBean is empty",
                    payment_gateway = mViewModel.submitResultNativeBean.channel_type,
                    sdk_type = mViewModel.submitResultNativeBean.sdk_type,
                    file_name = "StripePay"
                )
            )
        }
    }

    /**
     * Builds Stripe card params from newCardInfo and creates a PaymentMethod asynchronously; the
     * outcome arrives in apiResultCallback.
     */
    private fun getNewCardToken(publicKey: String?) {
        val newCard = mViewModel.newCardInfo.value
        if (newCard != null) {
            val paymentMethodCard = PaymentMethodCreateParams.Card.Builder()
                .setNumber(newCard.cardNumber)
                .setExpiryMonth(newCard.expirationMonth)
                .setExpiryYear(newCard.expirationYear)
                .setCvc(newCard.cvv)
                .build()

            val params = PaymentMethodCreateParams.create(paymentMethodCard, null)
            if (params == null) {
                mPayResult?.payFailure()
                LogUtil.e( "log_cashier","newCard is empty")
                dataError(
                    message = LogPaymentMessageBean(
                        message = "newCard is empty",
                        file_name = "StripePay"
                    )
                )
                return
            }
            // Only exceptions thrown synchronously by the Stripe constructor or by
            // createPaymentMethod land here; asynchronous errors go to onError instead.
            try {
                val stripe: Stripe = Stripe(
                    mActivity,
                    publicKey ?: ""
                )
                stripe.createPaymentMethod(params, apiResultCallback())
            } catch (e: Exception) {
                mPayResult?.payFailure()
                LogUtil.e( "log_cashier",e.toString())
                gatewaySdkError(
                    message = LogPaymentMessageBean(
                        message = "SDK createPaymentMethod 失败；错误信息:${e.message}",
                        sdk_type = mViewModel.submitResultNativeBean.sdk_type,
                        file_name = "StripePay"
                    )
                )
            }
        } else {
            // The view model holds no card details, so there is nothing to send to Stripe.
            mPayResult?.payFailure()
            LogUtil.e( "log_cashier","newCard is empty")
            dataError(
                message = LogPaymentMessageBean(
                    message = "newCard is empty",
                    file_name = "StripePay"
                )
            )
        }
    }

    /**
     * cardToken is either the saved token from submit or a new PaymentMethod id; newCard stays
     * null for a saved card.
     */
    private fun payWithStripe(cardToken: String?, newCard: CardInfos? = null) {
        val paymentDetailsBean = mViewModel.getPaymentDetails(cardToken, newCard)
        mPayResult?.postExecute(paymentDetailsBean)
    }

    private fun payWithStripe3DS(stripe3DSInfo: ExecuteResultBean.CreditcardGatewayBean?) {
        // A non-empty mweb_url is loaded for 3DS; when it is missing mPayResult gets a failure
        // callback and the error is logged.
        if (!stripe3DSInfo?.mweb_url.isNullOrEmpty()) {
            mPayResult?.loadWebUrl(stripe3DSInfo?.mweb_url)
        } else {
            mPayResult?.payFailure()
            LogUtil.e( "log_cashier","Execute response mweb_url is empty!")
            dataError(
                message = LogPaymentMessageBean(
                    api_name = ApiName.Execute.toString(),
                    message = "Execute response mweb_url is empty!",
                    payment_gateway = mViewModel.submitResultNativeBean.channel_type,
                    sdk_type = mViewModel.submitResultNativeBean.sdk_type,
                    file_name = "StripePay"
                )
            )
        }
    }

    private fun apiResultCallback(): ApiResultCallback<PaymentMethod> {
        return object : ApiResultCallback<PaymentMethod> {
            override fun onSuccess(result: PaymentMethod) {
                LogUtil.i( "log_cashier",Result.success(result).toString())
                // The PaymentMethod id takes the place of a saved card token, and newCardInfo is
                // read again here to go along with it.
                payWithStripe(result.id, mViewModel.newCardInfo.value)
            }

            override fun onError(e: Exception) {
                LogUtil.e( "log_cashier",e.toString())
                // A timestamp check failure shows a localized message and skips the gateway SDK
                // error report; any other error passes its message to the listener and is
                // reported.
                if (isTimeStampCheckFailed(e)) {
                    mPayResult?.payFailure(mActivity.getString(R.string.cashier_stripe_timestamp_error_msg))
                }else{
                    mPayResult?.payFailure(e.message)
                    gatewaySdkError(
                        message = LogPaymentMessageBean(
                            message = "获取新卡 id 回调异常：错误信息:${e.message}",
                            sdk_type = mViewModel.submitResultNativeBean.sdk_type,
                            file_name = "StripePay"
                        )
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "StripePay"
        /**
         * Compared with gateway_extra_info.type to select Stripe credit-card execute results.
         */
        private const val TYPE_CREDITCARD_STRIPE = "creditcard_stripe"
    }
}
