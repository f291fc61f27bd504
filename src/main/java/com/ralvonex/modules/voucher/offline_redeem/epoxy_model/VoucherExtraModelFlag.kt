/*
 * Marks a model that exposes an extra string id through getExtraId.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

interface VoucherExtraModelFlag {

    fun getExtraId(): String
}
