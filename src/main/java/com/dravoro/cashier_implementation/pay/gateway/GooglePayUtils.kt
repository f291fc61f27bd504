/*
 * Builds the Google Pay API version 2 payment-data request JSON for one order and creates the
 * Wallet PaymentsClient that GooglePayKt uses to open the payment sheet. getPaymentDataRequest
 * combines a card method with fixed auth methods and networks, a PAYMENT_GATEWAY tokenization spec
 * built from the server's nativeBean parameters, and FINAL transaction info built from the order
 * price. A JSONException is logged through gatewaySdkError and an empty object is returned.
 */
package com.dravoro.cashier_implementation.pay.gateway

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.dravoro.cashier_implementation.common.biz.isOnlineApi
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 构造 Google Pay 支付请求的工具
 */
object GooglePayUtils {
    /**
     * Shared object: getPaymentDataRequest writes into it with apply and returns it, so each call
     * overwrites the same keys and returns the same instance.
     */
    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    /**
     * PAN_ONLY and CRYPTOGRAM_3DS together accept both plain card numbers and device-tokenized
     * cards.
     */
    private val allowedCardAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))
    private val allowedCardNetworks = JSONArray(
        listOf(
            "AMEX",
            "DISCOVER",
            "INTERAC",
            "JCB",
            "MASTERCARD",
            "MIR",
            "VISA"
        )
    )

    /**
     * Card payment method object.
     */
    private fun baseCardPaymentMethod() = JSONObject().apply {
        val parameters = JSONObject().apply {
            put("allowedAuthMethods", allowedCardAuthMethods)
            put("allowedCardNetworks", allowedCardNetworks)
        }
        put("type", "CARD")
        put("parameters", parameters)
    }

    private fun cardPaymentMethod(data: SubmitResultBean.ResultBean?) = baseCardPaymentMethod().apply {
        put("tokenizationSpecification", gatewayTokenizationSpecification(data))
    }

    private fun gatewayTokenizationSpecification(data: SubmitResultBean.ResultBean?) =
        JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            // This is the same server JSON string that GooglePayKt reads gatewayMerchantId from,
            // and when it is null the "" fallback makes JSONObject throw, which is caught in
            // getPaymentDataRequest.
            val parameters = data?.action?.action_details?.nativeBean?.parameters?: ""
            put("parameters", JSONObject(parameters))
        }

    private fun getTransactionInfo(orderData: SubmitResultBean.ResultBean?): JSONObject =
        JSONObject().apply {
            val payPrice = orderData?.price_info?.pay_price ?: CheckoutResultBean.PriceBean()
            // Destructuring uses PriceBean's component1 and component2, so the first property must
            // be the currency and the second the total; a null pay_price falls back to a default
            // PriceBean.
            val (currencyCode, totalPrice) = payPrice
            put("totalPrice", totalPrice)
            put("currencyCode", currencyCode)
            put("totalPriceStatus", "FINAL")
        }

    fun createPaymentsClient(activity: AppCompatActivity): PaymentsClient {
        // Matches the Checkout environment choice in GooglePayKt, so both run in production or
        // both run in test.
        val payEnv = if (isOnlineApi()) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST
        val walletOptions =
            Wallet.WalletOptions.Builder().setEnvironment(payEnv).build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    fun getPaymentDataRequest(orderData: SubmitResultBean.ResultBean?): JSONObject =
        try {
            baseRequest.apply {
                put("transactionInfo", getTransactionInfo(orderData))
                put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(orderData)))
                val shippingAddressParameters = JSONObject()
                // Asks Google Pay for a phone number within the shipping-address parameters.
                shippingAddressParameters.put("phoneNumberRequired", true)
                put("shippingAddressParameters", shippingAddressParameters)
            }
        } catch (e: JSONException) {
            val msg = "获取描述 Google 支付表中请求的信息的对象异常:$e"
            val sdkType = orderData?.action?.action_details?.nativeBean?.sdk_type ?: ""
            gatewaySdkError(
                LogPaymentMessageBean(
                    message = msg, sdk_type = sdkType, file_name = "GooglePayUtils"
                )
            )
            // The empty object goes back to payWithGooglePay, which passes it to
            // PaymentDataRequest.fromJson.
            JSONObject()
        }

}
