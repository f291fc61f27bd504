/*
 * Describes one card brand's rules from an optional Config.CardTypeRule, using defaults when the
 * rule or its fields are null. It checks card numbers against the allowed lengths and the Luhn
 * checksum.
 */
package com.dravoro.cashier_implementation.kcardform

import com.dravoro.cashier_implementation.model.bean.Config

class CardType(rule: Config.CardTypeRule? = null, presetType: String? = null) {
    /**
     * A preset name wins over the rule's type; with neither, the type is unknown.
     */
    var type: String = presetType ?: rule?.type ?: "unknown"
    private var lengths: List<Int> = rule?.lengths ?: listOf(19)
    var gaps: List<Int> = rule?.gaps ?: if (type == "American Express") listOf(4, 10) else listOf(4, 8, 12)
    /**
     * Taken from the rule's lengths, so a missing or empty list gives 19.
     */
    var maxCardLength: Int = rule?.lengths?.maxOrNull() ?: 19
    var securityCodeLength: Int = rule?.code?.size ?: 3
    var securityCodeName: String = rule?.code?.name ?: "CVV"
    val icon: String = rule?.icon ?: ""
    val withPhoneNumber: Boolean = rule?.withPhoneNumber ?: false

    /**
     * 根据卡类型的长度规则及Luhn算法校验卡号有效性
     */
    fun validate(cardNumber: String): Boolean {
        if (cardNumber.isEmpty()) return false
        // Example: with lengths [16], a 16-digit number passes only if the Luhn check passes,
        // while a 15-digit one fails before the checksum runs.
        return (lengths.any { it == cardNumber.length }) &&
                com.braintreepayments.cardform.utils.CardType.isLuhnValid(cardNumber)
    }


    companion object {
        val UNKNOWN = CardType(null, "unknown")
        const val UNIONPAY = "UnionPay"
        val UNSUPPORT = CardType(null, "unsupport")
    }
}
