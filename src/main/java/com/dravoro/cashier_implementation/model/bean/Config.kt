/*
 * Gson-parsed configuration made of a version and a list of card type rules. Each rule gives a
 * type's code name and size, its icon, patterns, gaps, allowed lengths, issuer prefix lengths and
 * whether a phone number is needed.
 */
package com.dravoro.cashier_implementation.model.bean

import com.google.gson.annotations.SerializedName

data class Config(
    var version: Int?,
    var card_type_rules: List<CardTypeRule>?
) {
    class CardTypeRule(
        var type: String,
        var code: Code?,
        var icon: String?,
        var pattern: List<String>?,
        var gaps: List<Int>?,
        var lengths: List<Int>?,
        @SerializedName("issuer_bin_lengths")
        var issuerBinLengths: List<Int>?, // 卡号前缀
        @SerializedName("with_phone_number")
        var withPhoneNumber: Boolean?, // 是否需要输入手机
    )

    class Code (
        var name: String,
        var size: Int
    )
}
