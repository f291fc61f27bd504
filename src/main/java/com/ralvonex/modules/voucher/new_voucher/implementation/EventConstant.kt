package com.ralvonex.modules.voucher.new_voucher.implementation

/**
 * Event keys shared by sender and receiver; changing a value breaks delivery silently.
 */
object EventConstant {
    //offline redeem success, refresh revised redeem code
    const val OFFLINE_REDEEM_SUCCESS_REFRESH_EVENT = "offline_redeem_success_refresh_event"

    //update voucher event
    const val UPDATE_VOUCHER_EVENT = "update_voucher_event"
}
