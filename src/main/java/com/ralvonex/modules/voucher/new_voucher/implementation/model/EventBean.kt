package com.ralvonex.modules.voucher.new_voucher.implementation.model

/**
 * Marker types used only as event payloads; they carry no data.
 */
class EventBean {

    /* success offline redeem, update voucher by other way */
    class OfflineRedeemSuccess

    /* voucher is updated */
    class UpdateVoucher

}
