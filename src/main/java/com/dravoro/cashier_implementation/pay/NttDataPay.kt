/*
 * Prepares a card payment for two channel types by encrypting card details into the submit
 * result's form data and asking the callback to post that data to href. startPay checks the bean,
 * then picks a fill step by channel_type. Each fill step goes through storeEncryptedCard, which
 * puts a random 16-character IV in front of the AES output. The cardEncryptFailed flag is reset at
 * the start of every startPay call, and it stops the page load once storeEncryptedCard has already
 * reported failure.
 */
package com.dravoro.cashier_implementation.pay

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import app.shared.common.crypto.AesHelper
import app.shared.cashier.viewmodel.PaymentViewModel
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.SecureRandom

/**
 * desc : NTT Data 加密算法
 */
class NttDataPay(private val payResult: PayCallback) : PayChannel() {
    companion object {
        const val HEX = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        const val SHA1PRNG = "SHA1PRNG"
    }

    /**
     * Only storeEncryptedCard sets this flag. startPay reads it after a fill step, so a failed
     * encryption is never followed by a page load.
     */
    private var cardEncryptFailed = false

    /**
     * 如果之前已经保存了 CVV，保存在 bean.data 里面
     * 没有保存，cvv 是来自用户新填写，拼接到字符串后面，用 aes_key 进行加密
     * @see encryptCardNumber
     * @param bean NativeBean
     * @param viewModel PaymentViewModel
     */
    private fun fillCardData(bean: SubmitResultBean.NativeBean, viewModel: PaymentViewModel) {
        // An empty token means newly entered card details are encrypted. Otherwise a saved card is
        // used, and only the held CVV is added to the form data under "cvv".
        if (bean.card_token.isNullOrEmpty()) {
            val newCardInfo = viewModel.newCardInfo?.value as CardInfos?
            newCardInfo?.let {
                storeEncryptedCard(bean, it.cardNumber, it.cvv, it.expirationYear.toString(), it.expirationMonth)
            }
        } else {
            viewModel.mCardCvv?.let {
                bean.data?.put("cvv", it.value)
            }
        }
    }

    /**
     * 只需要给出卡号
     * 卡号加密，拼接字符串：卡号后的字段保留空值，格式如下：
     * $cardNumber|$cvv|$expirationYear|$expirationMonth
     * @see encryptCardNumber
     * @param bean NativeBean
     * @param viewModel PaymentViewModel
     */
    private fun fillCardNumber(bean: SubmitResultBean.NativeBean, viewModel: PaymentViewModel) {
        // This passes an empty CVV, an empty year and month 0, so the encrypted plain text takes
        // the form "number|||".
        viewModel.mCardNumber?.let {
            val cardNumber = (it.value) as String?
            cardNumber?.let { num ->
                storeEncryptedCard(bean, num, "", "", 0)
            }
        }
    }

    override fun startPay(activity: Activity) {
        super.startPay(activity)
        // Resetting the flag keeps a failure from an earlier call from blocking this one.
        cardEncryptFailed = false
        val viewModel = ViewModelProvider(mActivity).get(PaymentViewModel::class.java)
        viewModel.submitResultNativeBean?.let {
            // Both the key and the target URL must be present before any card data is touched.
            if (it.aes_key.isNullOrEmpty() || it.href.isNullOrEmpty()) {
                LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty")
                payResult.payFailure("payment_failure_default_message")
                return
            }
            // Any channel_type other than these two falls through to the failure report below.
            when (it.channel_type) {
                "ctbc" -> {  // 信用卡
                    fillCardData(it, viewModel)
                    if (!cardEncryptFailed) payResult.loadWebUrl(it.href, encodeFormData(it.data))
                    return
                }
                "unionpay" -> { // 不需要 CVV，只需要给出卡号
                    fillCardNumber(it, viewModel)
                    if (!cardEncryptFailed) payResult.loadWebUrl(it.href, encodeFormData(it.data))
                    return
                }
            }
            LogUtil.d("log_cashier", "nativeBean.channel_type matching failed")
            payResult.payFailure("payment_failure_default_message")
            return
        }
        LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty")
        payResult.payFailure("payment_failure_default_message")
    }

    /**
     * 卡号加密
     */
    private fun storeEncryptedCard(
        bean: SubmitResultBean.NativeBean,
        cardNumber: String?,
        cvv: String?,
        expYear: String?,
        expMonth: Int?
    ) {
        val encryptData = encryptCardNumber(bean.aes_key, cardNumber, cvv, expYear, expMonth)
        // encryptCardNumber returns "" when encryption gives nothing, and this check treats that
        // the same as null.
        if (encryptData.isNullOrEmpty()) {
            LogUtil.d("log_cashier", "卡号加密失败！")
            cardEncryptFailed = true
            payResult.payFailure("payment_failure_default_message")
            return
        } else {
            bean.data?.put("carddata", encryptData)
            LogUtil.d("log_cashier", "加密后的数据 = $encryptData")
        }
    }

    /**
     * 加密算法。先生成随机字符串，再将数据进行 AES 加密算法
     */
    private fun encryptCardNumber(
        aesKey: String?,
        cardNumber: String?,
        cvv: String?,
        expYear: String?,
        expMonth: Int?
    ): String? {
        //例 12 => "12"
        //例 8 => "08"
        val month = if (expMonth == 0) "" else "%02d".format(expMonth)
        // Month 0 becomes "", so the call from fillCardNumber gives "number|||", while a new card
        // with month 8 gives "number|cvv|year|08".
        val data = "$cardNumber|$cvv|$expYear|$month"
        val iv = generateRandomHex()
        // The output is the 16-character IV followed by the AES ciphertext, or "" when the
        // encryption gives nothing, so the caller's failure check fires.
        val encrypted: String? = AesHelper.aesEncrypt(aesKey, iv, data)
        return if (encrypted.isNullOrEmpty()) "" else iv + encrypted
    }

    /**
     * Map 转 urlencode
     */
    private fun encodeFormData(data: Map<String, String>): ByteArray? {
        // An empty map gives null rather than an empty body.
        if (data.isEmpty()) {
            return null
        }
        val sb = StringBuilder()
        for (item in data.keys) {
            sb.append(
                if (data[item] == null) {
                    // Entries whose value is null are left out of the body.
                    continue
                } else {
                    "$item=" + URLEncoder.encode(data[item].toString(), "UTF-8") + "&"
                }
            )
        }
        // This drops the trailing separator, so "a=1&b=2&" becomes "a=1&b=2". It is skipped when
        // every value was null.
        if (sb.isNotEmpty()) sb.deleteCharAt(sb.lastIndexOf("&"))
        LogUtil.d("log_cashier", "所有 post 的参数 = ${data.keys}")
        val charset: Charset = Charset.forName("UTF-8")
        // The body is the UTF-8 bytes of the encoded string.
        return sb.toString().toByteArray(charset)
    }

    /**
     * 生成随机字符串
     */
    private fun generateRandomHex(): String {
        var result = ""
        try {
            val rnd = SecureRandom.getInstance(SHA1PRNG)
            // Eight random bytes become 16 characters, which is the IV length that
            // encryptCardNumber puts in front.
            val rand = ByteArray(8)
            rnd.nextBytes(rand)

            result = bytesToHex(rand)!!
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // If any exception is thrown, the result stays "".
        return result
    }

    /**
     * byte[] 转 16进制 字符
     */
    private fun bytesToHex(bytes: ByteArray?): String? {
        if (bytes == null) {
            return null
        }
        // Each byte adds two characters, so the capacity is twice the byte count.
        val sb = StringBuffer(bytes.size * 2)
        for (b: Byte in bytes) {
            appendHexByte(sb, b)
        }
        return sb.toString()
    }

    private fun appendHexByte(buf: StringBuffer, b: Byte) {
        // Masking with 0x0F keeps each index in 0..15, so only the first 16 characters of HEX are
        // used. The high nibble comes first, so byte 0x3C gives "3c".
        buf.append(HEX[0x0F and b.toInt().shr(4)]).append(HEX[0x0F and b.toInt()])
    }
}
