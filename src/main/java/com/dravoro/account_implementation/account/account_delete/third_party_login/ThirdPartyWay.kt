/*
 * Maps each third-party login way to a numeric code and string key; only WeChat exists.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

sealed class ThirdPartyWay(val loginWay: Int, val value: String) {
    object WeChat : ThirdPartyWay(loginWay = 2, value = "wechat")

    companion object {
        val values by lazy { listOf(WeChat) }
    }
}
