package com.ralvonex.modules.voucher.offline_redeem.bean

/**
 * State of the "select all" row: whether every remaining unit is selected and the button text.
 */
class OfflineSelectParam {
    var selectAll: Boolean = false
    var title: String = ""
}
