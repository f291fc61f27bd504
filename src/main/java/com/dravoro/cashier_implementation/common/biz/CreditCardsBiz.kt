/*
 * Checks and slices card numbers for the cashier and maps card validation failures to messages,
 * dialogs and tracking events. validateCreditCardsNumber runs matchCreditCardsNumber, whose checks
 * stop at the first failure, and wraps the resulting CreditCardsErrorCode in a BaseResponseBean
 * whose error code is the enum name. checkNumberPrefix, isErrorCodePrefix and trackCardNumError
 * then read that name back as a plain string, so renaming an enum constant changes what they
 * match. The remaining helpers take card prefixes or the last four digits, or pick credit-card
 * sub-options from the checkout methods.
 */
package com.dravoro.cashier_implementation.common.biz

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.constant.CreditCardsErrorCode
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.ui.widget.showTipsDialog
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.tracker.external.KTracker

fun cardNumberBefore6(cardNumber: String?): String? {
    // Null, empty or shorter-than-six input yields "" rather than null, so callers never get a
    // partial prefix.
    if (cardNumber.isNullOrEmpty() || cardNumber.length < 6) return ""

    return TextUtils.substring(cardNumber, 0, 6)
}

fun cardNumberBefore8(card: CardInfos): String? {
    if (card.cardNumber.isNullOrEmpty()) return ""
    // The eight-digit prefix is only given out when CashierConfigBiz accepts it as an issuer BIN
    // for this card type; otherwise the result is "".
    if (!CashierConfigBiz.validateIssuerBin(card.cardNumber, card.cardType)) return ""
    if (card.cardNumber!!.length < 8) return ""
    return TextUtils.substring(card.cardNumber, 0, 8)
}

fun checkNumberPrefix(
    context: Context,
    number: String,
    positiveListener: DravoroMaterialDialog.OperationButtonListener? = null
): Boolean {
    // Uses the defaults, so cardType is null and the prefix check runs.
    val bean = validateCreditCardsNumber(context, number)
    if (!bean.success) {
        val extraMessageBean =
            LogPaymentMessageBean.Builder().message("信用卡号校验失败，errorCode:${bean.error?.code}")
                .fileName("CreditCardsBiz.checkNumberPrefix")
        info(extraMessageBean.build())
    }
    // Only a PREFIX failure blocks, and only when a dialog can be shown; INVALID, REQUIRED or
    // TYPES failures, or a non-Activity context, fall through to true after logging.
    if (!bean.success && isErrorCodePrefix(bean) && context is Activity) {
        context.showTipsDialog(R.string._73234, R.string._73235, positiveListener, R.string._73236)
        return false
    }

    return true
}

fun cardNumberLast4(cardNumber: String?): String {
    // For "4111222233334444" this returns "4444"; anything shorter than four characters gives "".
    if (cardNumber.isNullOrEmpty() || cardNumber.length < 4) return ""

    return cardNumber.substring(cardNumber.length - 4)
}

fun getCreditCardsErrorText(context: Context, code: CreditCardsErrorCode): String {
    return when (code) {
        CreditCardsErrorCode.REQUIRED -> {
            context.getString(R.string.bt_card_number_required)
        }
        CreditCardsErrorCode.INVALID -> {
            context.getString(R.string._48181)
        }
        CreditCardsErrorCode.PREFIX -> {
            context.getString(R.string._48182)
        }
        CreditCardsErrorCode.TYPES -> {
            context.getString(R.string._48183)
        }
        else -> {
            ""
        }
    }
}

fun getAllCreditCards(allMethods: List<CheckoutResultBean.MethodsBean>): List<CheckoutResultBean.MethodsBean> {
    return allMethods.firstOrNull {
        // Only the first credit-card method is used; with none, the result is an empty list.
        it.method_key.isCreditCard()
    }?.sub_options ?: mutableListOf()
}

fun isExistCreditCardsUseable(cardList: List<CheckoutResultBean.MethodsBean>): Boolean {
    if (cardList.isEmpty()) {
        return false
    }
    cardList.forEach {
        // A null disable flag is not treated as usable; only an explicit false counts.
        if (it.disable == false) {
            return true
        }
    }
    return false
}

fun trackCardNumError(spm: String, errorCode: String?) {
    when (errorCode) {
        "PREFIX" -> {
            KTracker.triggerCustomEvent(
                spm, "ErrorType",
                "BINRestriction"
            )
        }
        "INVALID" -> {
            KTracker.triggerCustomEvent(
                spm, "ErrorType",
                "WrongNum"
            )
        }
        "TYPES" -> {
            KTracker.triggerCustomEvent(
                spm, "ErrorType",
                "NotSupport"
            )
        }
        else -> {
        }
    }
}

fun isErrorCodePrefix(result: BaseResponseBean?): Boolean {
    // TextUtils.equals accepts null, so a null result or error gives false.
    return TextUtils.equals(
        result?.error?.code,
        "PREFIX"
    )
}

private fun matchCreditCardsNumber(
    ignorePrefix: Boolean?,
    cardType: String?,
    bin: String,
    cardNumber: String
): CreditCardsErrorCode {
    // The branches are tried in order and the first that matches wins, so an empty number reports
    // REQUIRED even though it would also fail the later checks.
    return when {
        cardNumber.isEmpty() -> {
            CreditCardsErrorCode.REQUIRED
        }
        !CashierConfigBiz.matchCardType(cardNumber).validate(cardNumber) -> {
            CreditCardsErrorCode.INVALID
        }
        // The prefix check runs only when ignorePrefix is exactly false; true or null skip it.
        ignorePrefix == false && !CashierConfigBiz.validateSupportedPrefix(cardNumber) -> {
            CreditCardsErrorCode.PREFIX
        }
        isUnsupportedCardsType(cardType, bin) -> {
            CreditCardsErrorCode.TYPES
        }
        else -> {
            CreditCardsErrorCode.ONVALID
        }
    }
}

private fun isUnsupportedCardsType(cardType: String?, bin: String): Boolean {
    return if (cardType != null) {
        // With a given cardType, the card is unsupported when the type matched from the BIN
        // differs, e.g. passing a type whose name differs from the matched type's.
        !TextUtils.equals(cardType, CashierConfigBiz.matchCardType(bin).type)
    } else {
        // Without a cardType, the result of validateSupportedCards is returned unchanged.
        CashierConfigBiz.validateSupportedCards(bin)
    }
}

fun validateCreditCardsNumber(
    context: Context,
    number: String,
    cardType: String? = null,
    ignorePrefix: Boolean? = false
): BaseResponseBean {
    // The full number is passed as both the BIN and the card number.
    val code = matchCreditCardsNumber(ignorePrefix, cardType, number, number)
    return BaseResponseBean().apply {
        success = code == CreditCardsErrorCode.ONVALID
        // The error object is filled in even on success, with code "ONVALID".
        error = BaseResponseBean.Error().apply {
            this.code = code.name
            message = getCreditCardsErrorText(context, code)
        }
    }
}
