/*
 * Runs a Checkout.com card payment. startPay reads the native bean from the submit result and
 * either tokenizes a new card through the Checkout SDK or reuses the stored card token. Tokenizing
 * is asynchronous, so the SDK success callback built in getCardTokenRequest is what calls
 * payWithCheckout, which turns the token into payment details and posts the execute call through
 * the listener. When an execute result carries creditcard_checkout extra info with card data,
 * payWithCheckout3DS opens its redirect URL for 3DS verification. Failures report a data error or
 * a gateway SDK error tagged with this class.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.checkout.CheckoutApiServiceFactory
import com.checkout.base.model.Environment
import com.checkout.tokenization.model.Card
import com.checkout.tokenization.model.CardTokenRequest
import com.checkout.tokenization.model.ExpiryDate
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.biz.isOnlineApi
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel

class CheckoutPay(val mPayResult: CashierStatusListener?) : PayChannel(),
        DefaultLifecycleObserver {

    companion object {
        const val TYPE_CREDITCARD_CHECKOUT = "creditcard_checkout"
        private const val TAG = "CheckoutPay"
    }


    /**
     * Set in startPay; the other methods that read it depend on startPay having run first.
     */
    lateinit var vm: CasherViewModel

    override fun onExecuteResultChanged(resultBean: ExecuteResultBean.ResultBean?) {
        val gatewayExtraInfo = resultBean?.gateway_extra_info
        // Result types other than creditcard_checkout, including a null result, are ignored.
        when (gatewayExtraInfo?.type) {
            TYPE_CREDITCARD_CHECKOUT -> {//3ds 验证
                val creditcardData = gatewayExtraInfo.creditcardData
                // A creditcard_checkout result with no card data is logged as a success.
                if (creditcardData != null) {
                    payWithCheckout3DS(creditcardData)
                } else {
                    LogUtil.i("log_cashier", "Payment successful")
                }
            }
        }
    }

    /**
     * 根据新卡信息，通过 Checkout SDK 获取卡 token
     */
    private fun getNewCardToken(key: String) {
        //新卡信息
        val newCardInfos = vm.newCardInfo.value
        // If the new card info is missing, tokenizing is skipped, the payment fails and a data
        // error is reported.
        newCardInfos?.let { newCard ->

            val card = Card(
                    expiry = ExpiryDate(
                            newCard.expirationMonth ?: 0,
                            newCard.expirationYear ?: 0
                    ),
                    cvv = newCard.cvv,
                    number = newCard.cardNumber ?: ""
            )

            // The online API flag selects the production environment; otherwise the sandbox is
            // used.
            val environment = if (isOnlineApi()) {
                Environment.PRODUCTION
            } else {
                Environment.SANDBOX
            }

            try {
                // A null request from getCardTokenRequest lands in the run block, which fails the
                // payment and reports that the SDK request is empty.
                getCardTokenRequest(card)?.let {
                    CheckoutApiServiceFactory.create(key, environment, mActivity).createToken(it)
                }?: kotlin.run {
                    mPayResult?.payFailure()
                    LogUtil.e("log_cashier", "SDK request 为空")
                    gatewaySdkError(
                            LogPaymentMessageBean(
                                    message = "SDK request 为空",
                                    sdk_type = vm.submitResultNativeBean.sdk_type,
                                    file_name = TAG
                            )
                    )
                }
            } catch (ex: Exception) {
                mPayResult?.payFailure()
                LogUtil.e("log_cashier", ex.toString())
                gatewaySdkError(
                        LogPaymentMessageBean(
                                message = "SDK createToken 失败；" + "错误信息:" + ex.message,
                                sdk_type = vm.submitResultNativeBean.sdk_type,
                                file_name = TAG
                        )
                )
            }

        } ?: kotlin.run {
            mPayResult?.payFailure()
            LogUtil.e("log_cashier", "newCard is empty")
            dataError(
                    LogPaymentMessageBean(
                            message = "newCard is empty",
                            file_name = TAG
                    )
            )
        }
    }

    private fun getCardTokenRequest(cardParams: Card): CardTokenRequest? {
        return try {
            // The success callback reads the new card info again when the token arrives and sends
            // it with the token; the error callback passes the SDK error text to the listener.
            CardTokenRequest(cardParams, { token ->
                LogUtil.i("log_cashier", "createToken success")
                payWithCheckout(token.token, vm.newCardInfo.value)
            }, { error ->
                LogUtil.e("log_cashier", error)
                mPayResult?.payFailure(error)
                gatewaySdkError(
                        LogPaymentMessageBean(
                                message = "获取新卡 CardTokenRequest 回调失败：" + "错误信息:" + error,
                                sdk_type = vm.submitResultNativeBean.sdk_type,
                                file_name = TAG
                        )
                )
            })
        } catch (ex: Exception) {
            mPayResult?.payFailure()
            LogUtil.e("log_cashier", ex.toString())
            gatewaySdkError(
                    LogPaymentMessageBean(
                            message = "SDK createToken 异常；" + "错误信息:" + ex.message,
                            sdk_type = vm.submitResultNativeBean.sdk_type,
                            file_name = TAG
                    )
            )
            // A constructor exception is reported here and turned into null for the caller.
            null
        }
    }

    private fun payWithCheckout(
            cardToken: String?,
            cardInfos: CardInfos? = null
    ) {
        // The view model builds the details from the token and the optional card info; a bound
        // card passes no card info.
        val paymentDetails = vm.getPaymentDetails(cardToken, cardInfos)
        mPayResult?.postExecute(paymentDetails)
    }

    //3DS 处理：有 redirect url 时加载网页验证
    private fun payWithCheckout3DS(creditcardData: ExecuteResultBean.CreditcardGatewayBean?) {
        // A null data, redirect or URL counts as empty; this is reported as an Execute data error,
        // and no page is loaded.
        if (creditcardData?.redirect?.url.isNullOrEmpty()) {
            LogUtil.e("log_cashier", "Execute response url is empty!")
            dataError(
                    LogPaymentMessageBean(
                            message = "Execute response url is empty!",
                            api_name = ApiName.Execute.toString(),
                            sdk_type = vm.submitResultNativeBean.sdk_type,
                            payment_gateway = vm.submitResultNativeBean.channel_type,
                            file_name = TAG
                    )
            )
        } else {
            mPayResult?.loadWebUrl(creditcardData?.redirect?.url)
        }
    }

    override fun startPay(activity: Activity?) {
        super.startPay(activity)
        vm = ViewModelProvider(mActivity)[CasherViewModel::class.java]
        // The bean is read through the full submit result path, so a null at any step takes the
        // failure branch.
        val nativeBean = vm.submitResult?.action?.action_details?.nativeBean
        if (nativeBean != null) {
            // An empty or null card token means a new card, which is tokenized with the bean's
            // public key.
            if (nativeBean.card_token.isNullOrEmpty()) { //没有card_token，走新卡逻辑
                getNewCardToken(nativeBean.public_key)
            } else { //已绑卡
                payWithCheckout(nativeBean.card_token)
            }
        } else {
            mPayResult?.payFailure()
            LogUtil.e("log_cashier", "submitResult nativeBean is empty")
            dataError(
                    LogPaymentMessageBean(
                            message = "submitResult nativeBean is empty",
                            api_name = ApiName.Submit.toString(),
                            sdk_type = vm.submitResultNativeBean.sdk_type,
                            payment_gateway = vm.submitResultNativeBean.channel_type,
                            file_name = TAG
                    )
            )
        }
    }
}
