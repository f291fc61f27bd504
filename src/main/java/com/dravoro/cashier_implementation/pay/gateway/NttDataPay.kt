/*
 * Builds the card payload for a gateway payment and hands it to the listener so it can load the
 * gateway page. startPay reads the native bean of the submit result from the activity-scoped
 * CasherViewModel and requires an AES key and an href. It then picks a put* builder by
 * channel_type and authType. New cards are encrypted with a fresh random hex prefix, while saved
 * cards send the stored CVV and/or the selected token, and every builder writes into
 * nativeBean.data. An encryption failure sets cardEncryptFailed, which startPay resets first and
 * checks before loading, so that call only reports failure.
 */
package com.dravoro.cashier_implementation.pay.gateway

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.logminer.util.AesUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.cashier_implementation.common.biz.mapToByteArray
import com.dravoro.cashier_implementation.common.constant.ApiName
import com.dravoro.cashier_implementation.common.utils.dataError
import com.dravoro.cashier_implementation.common.utils.gatewaySdkError
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannel
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import java.security.SecureRandom

class NttDataPay(private val mPayResult: CashierStatusListener?) : PayChannel() {

    companion object {
        const val CHANNEL_CTBC = "ctbc"
        const val CHANNEL_OMISE = "omise"
        const val CHANNEL_CUB = "cub"
        const val CHANNEL_CAFIS = "cafis"
        const val CHANNEL_UNIONPAY = "unionpay"
        /**
         * Only the first 16 characters are ever indexed, because appendHex masks each nibble to
         * 0..15, so generated keys come out as lowercase hex.
         */
        const val HEX = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

        /**
         * Algorithm name passed to SecureRandom.getInstance; if it is unavailable, generateKey
         * catches the exception and returns an empty string.
         */
        const val SHA1PRNG = "SHA1PRNG"
    }

    // Set when the card encryption of this startPay fails, so no page is loaded after the failure.
    private var cardEncryptFailed = false

    /**
     * Writes one byte as two hex characters, high nibble first. The 0x0f mask also strips sign
     * extension: byte 0xA3 is -93, toInt gives 0xFFFFFFA3, shr 4 gives 0xFFFFFFFA, which masks to
     * 10 -> 'a', and the low nibble 3 -> '3', giving "a3".
     */
    private fun appendHex(
        sb: StringBuffer,
        b: Byte
    ) {
        sb.append(HEX[b.toInt() shr 4 and 0x0f])
        sb.append(HEX[b.toInt() and 0x0f])
    }

    /**
     * 加密新卡信息，失败时回调支付失败并上报
     */
    private fun encryptNewCard(
        nativeBean: SubmitResultBean.NativeBean,
        cardNumber: String,
        cvv: String = "",
        expirationYear: String = "",
        expirationMonth: Int? = 0,
    ): String {
        val encryptedCardData =
            encryptNewCardInfo(nativeBean.aes_key, cardNumber, cvv, expirationYear, expirationMonth)
        // Emptiness is the sole failure signal, since encryptNewCardInfo turns a null or empty
        // cipher result into "".
        return if (encryptedCardData.isNotEmpty()) {
            LogUtil.d("log_cashier", "加密后的数据 = $encryptedCardData")
            encryptedCardData
        } else {
            LogUtil.d("log_cashier", "卡号加密失败！")
            // On failure the listener is told and the error is logged; "" is returned and startPay
            // loads no page.
            cardEncryptFailed = true
            mPayResult?.payFailure("payment_failure_default_message")
            gatewaySdkError(
                LogPaymentMessageBean.Builder()
                    .message("卡号加密失败，channel_type:${nativeBean.channel_type}")
                    .fileName(NttDataPay::class.java.simpleName)
                    .paymentGateway(nativeBean.channel_type)
                    .sdkType(nativeBean.sdk_type)
                    .build()
            )
            ""
        }
    }

    /**
     * Same success and failure handling as encryptNewCard, including setting cardEncryptFailed,
     * but the payload also carries the cardholder name; used by the builders that send a holder
     * name.
     */
    private fun encryptNewCardWithCardHolderName(
        nativeBean: SubmitResultBean.NativeBean,
        cardholderName: String,
        cardNumber: String,
        cvv: String = "",
        expirationYear: String = "",
        expirationMonth: Int? = 0,
    ): String {
        val encryptedCardData =
            encryptNewCardInfoWithCardHolderName(nativeBean.aes_key, cardholderName, cardNumber, cvv, expirationYear, expirationMonth)
        return if (encryptedCardData.isNotEmpty()) {
            LogUtil.d("log_cashier", "加密后的数据 = $encryptedCardData")
            encryptedCardData
        } else {
            LogUtil.d("log_cashier", "卡号加密失败！")
            cardEncryptFailed = true
            mPayResult?.payFailure("payment_failure_default_message")
            gatewaySdkError(
                LogPaymentMessageBean.Builder()
                    .message("卡号加密失败，channel_type:${nativeBean.channel_type}")
                    .fileName(NttDataPay::class.java.simpleName)
                    .paymentGateway(nativeBean.channel_type)
                    .sdkType(nativeBean.sdk_type)
                    .build()
            )
            ""
        }
    }

    /**
     * Joins the card fields with '|' in the order number, CVV, year, month, then encrypts that
     * string with AesUtils under aesKey and a fresh hex string from generateKey. A month of 0
     * becomes an empty field and other months are zero-padded. For example, number N, CVV 123,
     * year 2030 and month 7 give "N|123|2030|07", while a call with only the card number gives
     * "N|||".
     */
    private fun encryptNewCardInfo(
        aesKey: String,
        cardNumber: String,
        cvv: String = "",
        expirationYear: String = "",
        expirationMonth: Int? = 0,
    ): String {
        val expirationM: String =
            if (expirationMonth != 0) String.format("%02d", expirationMonth) else ""
        val cardStr = "$cardNumber|$cvv|$expirationYear|$expirationM"
        val uuidStr: String? = generateKey()
        val encrypted: String? = AesUtils.aesEncrypt(aesKey, uuidStr, cardStr)
        // The hex string is prefixed to the cipher text, 16 characters long when generateKey
        // succeeds; a null or empty cipher yields "" instead.
        return if (encrypted.isNullOrEmpty()) "" else uuidStr + encrypted
    }

    /**
     * Encrypts the same field string as encryptNewCardInfo. The cardholder name is not part of the
     * encrypted text but is appended after the cipher text, separated by '|'.
     */
    private fun encryptNewCardInfoWithCardHolderName(
        aesKey: String,
        cardholderName: String,
        cardNumber: String,
        cvv: String = "",
        expirationYear: String = "",
        expirationMonth: Int? = 0,
    ): String {
        val expirationM: String =
            if (expirationMonth != 0) String.format("%02d", expirationMonth) else ""
        val cardStr = "$cardNumber|$cvv|$expirationYear|$expirationM"
        val uuidStr: String? = generateKey()
        val encrypted: String? = AesUtils.aesEncrypt(aesKey, uuidStr, cardStr)
        return if (encrypted.isNullOrEmpty()) "" else uuidStr + encrypted + "|" + cardholderName
    }

    /**
     * Draws 8 random bytes and renders them as 16 hex characters. Any exception is printed and
     * yields an empty string, which then leaves the cipher text without a prefix.
     */
    private fun generateKey(): String? {
        return try {
            val rand = SecureRandom.getInstance(SHA1PRNG)
            val bytes = ByteArray(8)
            rand.nextBytes(bytes)
            toHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 加密过程处理卡信息,有cvv
     */
    private fun putCTBCCardData(
        nativeBean: SubmitResultBean.NativeBean,
        cashierVM: CasherViewModel,
    ) : MutableMap<String, Any> {
        // A missing card_token means a newly entered card whose fields must be encrypted;
        // otherwise only the CVV typed for the saved card is sent.
        if (nativeBean.card_token.isNullOrEmpty()) {
            // 新卡
            val cardData = cashierVM.newCardInfo.value
            // With no new-card info nothing is added and cardEncryptFailed stays false, so
            // startPay still loads the page without carddata.
            if (cardData != null) {
                val newCardInfo = encryptNewCard(
                    nativeBean,
                    cardNumber = cardData.cardNumber.orEmpty(),
                    cvv = cardData.cvv.orEmpty(),
                    expirationYear = cardData.expirationYear.toString(),
                    expirationMonth = cardData.expirationMonth,
                )
                // On encryption failure this stores "", but startPay then skips loading because
                // the flag is set.
                nativeBean.data?.put("carddata", newCardInfo)
            }
        } else {
            // 老卡
            nativeBean.data?.put("cardCvv", cashierVM.cardCvv.value)
        }
        // Returns the bean's own map, so the additions also stay in nativeBean.data.
        return nativeBean.data
    }

    private fun putCard3ds2DataWithCarholderName(
        nativeBean: SubmitResultBean.NativeBean,
        vm: CasherViewModel,
    ): MutableMap<String, Any?> {
        // Fields are collected in a separate map first so that empty strings can be dropped before
        // merging into nativeBean.data.
        val requestData = mutableMapOf<String, Any?>()
        if (nativeBean.card_token.isNullOrEmpty()) {
            // 新卡
            val cardData = vm.newCardInfo.value
            // getPaymentDetails receives the encrypted payload, or null when no new-card info
            // exists, plus the raw card info.
            val encryptedData = vm.getPaymentDetails(
                if (cardData != null) {
                    encryptNewCardWithCardHolderName(
                        nativeBean = nativeBean,
                        cardholderName = cardData.cardHolderName.orEmpty(),
                        cardNumber = cardData.cardNumber.orEmpty(),
                        cvv = cardData.cvv.orEmpty(),
                        expirationYear = cardData.expirationYear.toString(),
                        expirationMonth = cardData.expirationMonth,
                    )
                } else {
                    null
                },
                cardInfos = vm.newCardInfo.value
            )
            // Round-trips the details object through JSON with Gson to turn its fields into map
            // entries.
            val map = GsonCreator.create().fromJson(
                encryptedData.toJson(),
                object : TypeToken<Map<String, Any>>() {
                }.type
            ) as Map<String, Any?>
            requestData.putAll(map)
        } else {
            // 老卡
            vm.cardCvv.value?.let {
                requestData["cardCvv"] = it
            }
            // The token comes from the listener's current selection, not from the bean.
            mPayResult?.getSelectedPaymentToken()?.let { data ->
                requestData["token"] = data
            }
        }
        // payment_gateway from the view model's submit result is added for both new and saved
        // cards.
        vm.submitResult?.let {
            if (it.payment_gateway != null) {
                requestData["payment_gateway"] = it.payment_gateway
            }
        }
        // Drops only empty strings; null and non-string values pass through, so a "" field is
        // removed while a null entry from the details map is kept.
        val resultData = requestData.filter { entry ->
            val value = entry.value
            if (value is String) {
                value.isNotEmpty()
            } else {
                true
            }
        }
        // putAll overwrites any same-named keys already present in nativeBean.data.
        nativeBean.data.putAll(resultData)
        return nativeBean.data
    }

    /**
     * Same flow as putCard3ds2DataWithCarholderName but without a cardholder name. addCvv false
     * leaves out the saved card's CVV, which startPay uses for authType "3".
     */
    private fun putCard3ds2Data(
        nativeBean: SubmitResultBean.NativeBean,
        vm: CasherViewModel,
        addCvv: Boolean? = true,
    ): MutableMap<String, Any?> {
        val requestData = mutableMapOf<String, Any?>()
        if (nativeBean.card_token.isNullOrEmpty()) {
            // 新卡
            val cardData = vm.newCardInfo.value
            val encryptedData = vm.getPaymentDetails(
                if (cardData != null) {
                    encryptNewCard(
                        nativeBean = nativeBean,
                        cardNumber = cardData.cardNumber.orEmpty(),
                        cvv = cardData.cvv.orEmpty(),
                        expirationYear = cardData.expirationYear.toString(),
                        expirationMonth = cardData.expirationMonth,
                    )
                } else {
                    null
                },
                cardInfos = vm.newCardInfo.value
            )
            val map = GsonCreator.create().fromJson(
                encryptedData.toJson(),
                object : TypeToken<Map<String, Any>>() {
                }.type
            ) as Map<String, Any?>
            requestData.putAll(map)
        } else {
            // 老卡
            if (addCvv == true) {
                vm.cardCvv.value?.let {
                    requestData["cardCvv"] = it
                }
            }
            mPayResult?.getSelectedPaymentToken()?.let { data ->
                requestData["token"] = data
            }
        }
        vm.submitResult?.let {
            if (it.payment_gateway != null) {
                requestData["payment_gateway"] = it.payment_gateway
            }
        }
        val resultData = requestData.filter { entry ->
            val value = entry.value
            if (value is String) {
                value.isNotEmpty()
            } else {
                true
            }
        }
        nativeBean.data.putAll(resultData)
        return nativeBean.data
    }

    /**
     * 加密过程处理卡信息
     */
    private fun putEncryptedCardData(
        nativeBean: SubmitResultBean.NativeBean,
        cashierVM: CasherViewModel,
    ):MutableMap<String, Any> {
        // Unlike the other builders there is no saved-card branch: with a card_token the map is
        // returned unchanged.
        if (nativeBean.card_token.isNullOrEmpty()) {
            // 新卡
            val cardData = cashierVM.newCardInfo.value
            if (cardData != null) {
                val newCardInfo = encryptNewCard(
                    nativeBean,
                    cardNumber = cardData.cardNumber.orEmpty(),
                    cvv = cardData.cvv.orEmpty(),
                    expirationYear = cardData.expirationYear.toString(),
                    expirationMonth = cardData.expirationMonth,
                )
                nativeBean.data?.put("carddata", newCardInfo)
            }
        }
        return nativeBean.data
    }

    /**
     * 加密过程处理卡信息,需要cvv
     */
    private fun putOmiseCardData(
        nativeBean: SubmitResultBean.NativeBean,
        vm: CasherViewModel,
    ):MutableMap<String, Any?> {
        // New cards are encrypted with the cardholder name appended; saved cards send only the
        // CVV, which may be null here.
        if (nativeBean.card_token.isNullOrEmpty()) {
            // 新卡
            val cardData = vm.newCardInfo.value
            if (cardData != null) {
                val newCardInfo = encryptNewCardWithCardHolderName(
                    nativeBean = nativeBean,
                    cardholderName = cardData.cardHolderName.orEmpty(),
                    cardNumber = cardData.cardNumber.orEmpty(),
                    cvv = cardData.cvv.orEmpty(),
                    expirationYear = cardData.expirationYear.toString(),
                    expirationMonth = cardData.expirationMonth,
                )
                nativeBean.data?.put("carddata", newCardInfo)
            }
        } else {
            // 老卡
            nativeBean.data?.put("cardCvv", vm.cardCvv.value)
        }
        return nativeBean.data
    }

    /**
     * Encrypts only the card number, without checking card_token, so the payload is built whenever
     * a number is present. It returns nothing, and startPay sends nativeBean.data directly.
     */
    private fun putUnionPayCardData(
        nativeBean: SubmitResultBean.NativeBean,
        cashierVM: CasherViewModel,
    ) {
        val cardNumber = cashierVM.cardNumber.value
        if (cardNumber != null) {
            val newCardInfo = encryptNewCard(
                nativeBean,
                cardNumber = cardNumber,
            )
            nativeBean.data?.put("carddata", newCardInfo)
        }
    }

    /**
     * Allocates two characters per byte; null input returns null, though generateKey always passes
     * an array.
     */
    private fun toHex(buf: ByteArray?): String? {
        if (buf == null) return null
        val result = StringBuffer(2 * buf.size)
        for (b: Byte in buf) {
            appendHex(result, b)
        }
        return result.toString()
    }

    override fun startPay(activity: Activity) {
        super.startPay(activity)
        // Reset on every call so that a failure from an earlier startPay on this instance cannot
        // block this one.
        cardEncryptFailed = false
        // ViewModelProvider on the activity returns the activity-scoped instance, so this reads
        // the card data and submit result already stored there.
        val vm = ViewModelProvider(mActivity).get(CasherViewModel::class.java)
        val nativeBean = vm.submitResultNativeBean
        // A null or empty aes_key or href leads to the failure branch at the end.
        if (nativeBean.aes_key?.isNotEmpty() == true && nativeBean.href?.isNotEmpty() == true) {
            when (nativeBean.channel_type) {
                CHANNEL_CTBC -> {
                    // 针对authType = 2的卡片
                    if (TextUtils.equals(nativeBean.authType, "2")) {
                        val requestData = putCard3ds2Data(nativeBean, vm)
                        // The flag check comes after building the map because the encryption
                        // inside the builder is what sets it.
                        if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, null, null, requestData.toJson())
                    } else {
                        val requestData = putCTBCCardData(nativeBean, vm)
                        if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, mapToByteArray(requestData))
                    }
                }
                CHANNEL_CUB,
                -> {
                    val requestData = putEncryptedCardData(nativeBean, vm)
                    if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, mapToByteArray(requestData))
                }
                CHANNEL_CAFIS -> {
                    // 针对authType = 3的卡片
                    if (TextUtils.equals(nativeBean.authType, "3")) {
                        // false omits the saved card's CVV for authType "3".
                        val requestData = putCard3ds2Data(nativeBean, vm, false)
                        if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, null, null, requestData.toJson())
                    } else {
                        val requestData = putEncryptedCardData(nativeBean, vm)
                        if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, mapToByteArray(requestData))
                    }
                }

                CHANNEL_OMISE -> {
                    // 针对authType = 2的卡片
                    if (TextUtils.equals(nativeBean.authType, "2")) {
                        val requestData = putCard3ds2DataWithCarholderName(nativeBean, vm)
                        if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, null, null, requestData.toJson())
                    } else {
                        val requestData = putOmiseCardData(nativeBean, vm)
                        if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, mapToByteArray(requestData))
                    }
                }
                CHANNEL_UNIONPAY -> {
                    putUnionPayCardData(nativeBean, vm)
                    // Sends the bean's whole data map, which putUnionPayCardData filled in place.
                    if (!cardEncryptFailed) mPayResult?.loadWebUrl(nativeBean.href, mapToByteArray(nativeBean.data))
                }
                else -> {
                    // An unmatched channel_type reports failure and logs a data error; no page is
                    // loaded.
                    LogUtil.d("log_cashier", "nativeBean.channel_type matching failed")
                    mPayResult?.payFailure("payment_failure_default_message")
                    dataError(
                        LogPaymentMessageBean.Builder()
                            .apiName(ApiName.Submit.toString())
                            .message("channel_type 匹配失败，value:${nativeBean.channel_type}")
                            .fileName(NttDataPay::class.java.simpleName)
                            .paymentGateway(vm.submitResultNativeBean.channel_type)
                            .sdkType(vm.submitResultNativeBean.sdk_type)
                            .build()
                    )
                }
            }
        } else {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty")
            mPayResult?.payFailure("payment_failure_default_message")
            dataError(
                LogPaymentMessageBean.Builder()
                    .apiName(ApiName.Submit.toString())
                    .message("aes_key 或者 href:${nativeBean.href} 为空")
                    .fileName(NttDataPay::class.java.simpleName)
                    .paymentGateway(vm.submitResultNativeBean.channel_type)
                    .sdkType(vm.submitResultNativeBean.sdk_type)
                    .build()
            )
        }
    }
}
