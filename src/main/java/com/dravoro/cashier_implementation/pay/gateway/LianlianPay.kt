/*
 * Runs the payment flow for this channel through SMS verification. startPay takes the phone number
 * from the submit result and opens a code dialog. The entered code comes back through
 * onVerifyUnionCardSmsCode. That method packs the code with the new card's details and forwards
 * them to the listener's postExecute. The companion helpers RSA-encrypt each field of a newly
 * entered card and serialize the result as a JSON card token. Each returns null when its
 * preconditions are not met.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.common.biz.isCreditCardLianlian
import com.dravoro.cashier_implementation.common.biz.isLianlian
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.common.utils.rsaEncrypt
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.entity.SubmitEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.ui.widget.SmsVerifyCodeDialog
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel

/**连连支付方式
 *
 */
class LianlianPay(val mPayResult: CashierStatusListener?) : PayChannel() {

    /**
     * Assigned in startPay. onVerifyUnionCardSmsCode depends on that call having happened first.
     */
    lateinit var mViewModel: CasherViewModel

    override fun startPay(activity: Activity?) {
        super.startPay(activity)
        mViewModel = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
        val tel: String? =
            mViewModel.submitResult?.action?.action_details?.nativeBean?.telephoneNumber
        // Only null is rejected here. An empty phone number still opens the dialog.
        if (tel == null) {
            LogUtil.d("log_cashier", "LianlianPay telephoneNumber 获取失败！")
            mPayResult?.payFailure()
            dataError(LogPaymentMessageBean.Builder().apply {
                apiName(ApiName.Submit.toString())
                message("telephone_number 为空")
                fileName("LianlianPay")
                paymentGateway(mViewModel.submitResultNativeBean.se_type)
                sdkType(mViewModel.submitResultNativeBean.sdk_type)
            }.build())
            return
        }
        // The dialog gets the phone number, this class's LIANLIAN_SMS_VERIFY_CODE and a
        // six-character limit on the code. It is shown on the activity's support fragment manager
        // with the tag "LianlianPay".
        val dialog = SmsVerifyCodeDialog.getInstance(
            tel, LIANLIAN_SMS_VERIFY_CODE,
            maxLength = 6
        )
        dialog.show(mActivity.supportFragmentManager, "LianlianPay")
    }

    /**
     * The token argument is null. The payment is identified by the new card info, and the typed
     * code is attached to the details afterwards.
     */
    override fun onVerifyUnionCardSmsCode(code: String?) {
        super.onVerifyUnionCardSmsCode(code)
        val paymentDetails = mViewModel.getPaymentDetails(
            null,
            cardInfos = mViewModel.newCardInfo.value as CardInfos?,
        )
        paymentDetails.verifyCode = code
        mPayResult?.postExecute(paymentDetails)
    }

    companion object {
        const val LIANLIAN_SMS_VERIFY_CODE = "222"
        /**将连连支付的新卡信息加密后转为 JSON
         * @param supportedCards CheckoutResultBean.SupportedCardsBean?
         * @param publicKey String?
         * @param cardInfo CardInfos?
         * @return String?
         */
        fun encryptNewCard2Json(
            supportedCards: CheckoutResultBean.SupportedCardsBean?,
            publicKey: String?,
            cardInfo: CardInfos?
        ): String? {
            // This version needs a Lianlian card setting, a non-empty public key and card data. If
            // any of them is missing, the result is null.
            if (!supportedCards.isLianlian() || publicKey.isNullOrEmpty() || cardInfo == null) return null
            return GsonCreator.create().toJson(
                SubmitEntity.CardToken(
                    cardInfo.cardNumber?.let {
                        // Each card field is encrypted on its own with the same key. A null field
                        // stays null in the token instead of being encrypted.
                        it.rsaEncrypt(publicKey)
                    },
                    cardInfo.cardHolderName?.let {
                        it.rsaEncrypt(publicKey)
                    },
                    cardInfo.idNumber?.let {
                        it.rsaEncrypt(publicKey)
                    },
                    cardInfo.mobileNumber?.let {
                        it.rsaEncrypt(publicKey)
                    }
                )
            )
        }

        /**获取连连支付的加密卡信息
         * @param checkoutResult CheckoutResultBean.ResultBean?
         * @param cardInfo CardInfos?
         * @return String?
         */
        fun encryptNewCard(checkoutResult: CheckoutResultBean.ResultBean?, cardInfo: CardInfos?): String? {
            if (!checkoutResult.isCreditCardLianlian() || cardInfo == null) return null
            // The key comes from the checkout result's new-card info. Unlike encryptNewCard2Json,
            // only a null key ends early here, so an empty key still reaches rsaEncrypt.
            val lianlianPublicKey =
                checkoutResult?.payment_info?.newCardInfo?.lianlianPublicKey ?: return null
            return GsonCreator.create().toJson(
                SubmitEntity.CardToken(
                    cardInfo.cardNumber?.let {
                        it.rsaEncrypt(lianlianPublicKey)
                    },
                    cardInfo.cardHolderName?.let {
                        it.rsaEncrypt(lianlianPublicKey)
                    },
                    cardInfo.idNumber?.let {
                        it.rsaEncrypt(lianlianPublicKey)
                    },
                    cardInfo.mobileNumber?.let {
                        it.rsaEncrypt(lianlianPublicKey)
                    }
                )
            )
        }
    }
}
