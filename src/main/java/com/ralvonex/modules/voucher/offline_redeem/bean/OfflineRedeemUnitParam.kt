package com.ralvonex.modules.voucher.offline_redeem.bean

/**
 * Per-SKU stepper state on the offline redeem page: the chosen count, which stepper buttons are
 * enabled, and the language the row is shown in.
 */
class OfflineRedeemUnitParam {
    var count: Int = 0
    var addBtnEnable: Boolean = true
    var subBtnEnable: Boolean = false
    var currentLanguage: String = ""
    var showTicketLanguage: Boolean = true
}
