/*
 * Runs an Adyen card payment for the cashier. startPay builds the view model and an Adyen3DS
 * helper, then either encrypts a new card with the native bean's public key or reuses the stored
 * card token, and both paths end in postExecuteAdyen. That method attaches a creditcardAdyen block
 * to the payment details and hands them to the listener, either as a web page load or as a direct
 * execute call. Execute results return through onExecuteResultChanged, and Adyen3DS receives any
 * creditcard_adyen extra info; its listener callback and the SMS code path both re-enter
 * postExecuteAdyen for a second round. startPay must run first, because the view model and the 3DS
 * helper are only set there.
 */
package com.dravoro.cashier_implementation.pay.gateway

import adyen.com.adyencse.encrypter.exception.EncrypterException
import adyen.com.adyencse.pojo.Card
import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import java.util.Date

/**
 * Adyen 信用卡支付渠道：
 * 没有 card_token 时用 publicKey 加密新卡信息，否则直接用 card_token 调用 execute；
 * execute 返回的 3DS 信息交给 Adyen3DS 处理。
 */
class AdyenPay(val mPayResult: CashierStatusListener?) : PayChannel(),
        DefaultLifecycleObserver {
    /**
     * Set in startPay from the activity's ViewModelProvider; it holds the new card info and the
     * submit result that this class reads.
     */
    lateinit var mViewModel: CasherViewModel

    /**
     * Created in startPay; onDestroy and onVerifyUnionCardSmsCode read it, so calling either of
     * them before startPay throws.
     */
    private lateinit var mAdyen3DS: Adyen3DS

    /**
     * 根据新卡信息，用 publicKey 加密生成json字符串，并调用 execute
     */
    private fun getNewCardEncryptionJson(publicKey: String) {
        //新卡信息
        val newCardInfos = mViewModel.newCardInfo.value

        // 1. 将数据传入并生成Card对象
        val unencryptedCard = Card()
        unencryptedCard.number = newCardInfos?.cardNumber
        unencryptedCard.cvc = newCardInfos?.cvv

        // Pads the month to two digits, so month 3 becomes "03".
        val month = String.format("%02d", newCardInfos?.expirationMonth)
        unencryptedCard.expiryMonth = month

        unencryptedCard.expiryYear = newCardInfos?.expirationYear.toString()

        unencryptedCard.cardHolderName = "Not Provided"
        // The generation time comes from the cached backend timestamp, with the device clock given
        // as the fallback argument.
        unencryptedCard.generationTime = Date(
                StringUtils.convertToLong(
                        BusinessDataCache.getInstance().backendTimeStamp,
                        System.currentTimeMillis()
                )
        )

        // Any encryption failure reports a default failure message to the listener and logs a
        // gateway SDK error, and the execute call is skipped.
        try {
            // 2. Serialize the object to JSON string
            val json = unencryptedCard.serialize(publicKey)
            postExecuteAdyen(json, newCardInfos)
        } catch (ex: EncrypterException) {
            mPayResult?.payFailure("payment_failure_default_message")
            LogUtil.e("log_cashier", "adyen payment credit card encryption failed!/n" + ex.message)

            gatewaySdkError(
                    LogPaymentMessageBean(
                            message = "新卡加密失败；" + "错误信息:" + ex.message,
                            sdk_type = mViewModel.submitResultNativeBean.sdk_type,
                            file_name = TAG
                    )
            )
        }
    }

    companion object {
        private const val TAG = "AdyenPay"
        const val TYPE_CREDITCARD_ADYEN = "creditcard_adyen"
    }

    private fun postExecuteAdyen(
            cardToken: String?,
            cardInfos: CardInfos? = null,
            creditcardAdyenBean: ExecuteEntity.CreditcardAdyenBean? = null
    ) {
        // With no bean from a 3DS round, an empty bean with empty 3DS2 request data is sent.
        val creditcardAdyen = creditcardAdyenBean
                ?: ExecuteEntity.CreditcardAdyenBean().also {
                    it.threeDS2RequestData = ExecuteEntity.ThreeDS2RequestDataBean()
                }
        val paymentDetails = mViewModel.getPaymentDetails(cardToken, cardInfos)
        paymentDetails.creditcardAdyen = creditcardAdyen

        val nativeBean = mViewModel.submitResultNativeBean
        // For a redirect action, the gateway and details are sent as JSON together with the href
        // to the web loader; otherwise the details go to the listener's execute call.
        if (TextUtils.equals("redirect", nativeBean.actionType)) {
            val executeEntity = ExecuteEntity().also {
                it.payment_gateway = mViewModel.submitResult?.payment_gateway
                it.payment_details = paymentDetails
            }
            mPayResult?.loadWebUrl(nativeBean.href, null, null, executeEntity.toJson())
        } else {
            mPayResult?.postExecute(paymentDetails)
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        mAdyen3DS.closeTransaction()
    }


    override fun onExecuteResultChanged(resultBean: ExecuteResultBean.ResultBean?) {
        payWithAdyen3DS(resultBean)
    }

    override fun onVerifyUnionCardSmsCode(smsCode: String?) {
        val creditcardAdyenBean = ExecuteEntity.CreditcardAdyenBean()
        val threeDSResult = ExecuteEntity.ThreeDSResultBean()
        // Builds the 3DS result from the helper's stored md, with the received code as paResponse,
        // then runs the second execute with the helper's stored public key.
        threeDSResult.md = mAdyen3DS.creditcardDdyen.md
        threeDSResult.paResponse = smsCode
        creditcardAdyenBean.threeDSResult = threeDSResult
        secondCallpostExecuteAdyen(mAdyen3DS.creditcardDdyen.public_key, creditcardAdyenBean)
    }

    override fun startPay(activity: Activity?) {
        super.startPay(activity)
        mViewModel = ViewModelProvider(mActivity)[CasherViewModel::class.java]
        mAdyen3DS = Adyen3DS(mActivity, mPayResult, object : Adyen3DS.Adyen3DSListener {
            override fun onExecute(publicKey: String?, creditcardAdyenBean: ExecuteEntity.CreditcardAdyenBean?) {
                secondCallpostExecuteAdyen(publicKey, creditcardAdyenBean)
            }
        })
        val nativeBean = mViewModel.submitResultNativeBean
        val cardToken = nativeBean.card_token
        if (TextUtils.isEmpty(cardToken)) { //没有card_token，走新卡加密逻辑
            getNewCardEncryptionJson(nativeBean.public_key)
        } else { //已绑卡
            postExecuteAdyen(cardToken)
        }
    }

    //处理 execute 结果中的 3DS 信息
    private fun payWithAdyen3DS(resultData: ExecuteResultBean.ResultBean?) {
        // A null result means there is no further step, and it is logged as a successful payment.
        if (resultData == null) {
            LogUtil.d("log_cashier", "port Execute：result is empty（支付成功）")
            return
        }
        resultData.gateway_extra_info?.let { gatewayExtraInfo ->
            when (gatewayExtraInfo.type) {
                TYPE_CREDITCARD_ADYEN -> {  //3ds 验证
                    mAdyen3DS.dealResultCode(gatewayExtraInfo.creditcardData)
                }
            }
        } ?: let {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty")
        }
    }

    /**
     * 第二次3ds验证
     */
    fun secondCallpostExecuteAdyen(publicKey: String?, creditcardAdyenBean: ExecuteEntity.CreditcardAdyenBean?) {
        // The public key is passed in the card token position of postExecuteAdyen, together with
        // the current new card info.
        postExecuteAdyen(publicKey, mViewModel.newCardInfo.value, creditcardAdyenBean)
    }
}
