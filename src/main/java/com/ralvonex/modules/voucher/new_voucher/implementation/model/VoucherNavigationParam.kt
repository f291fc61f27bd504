/*
 * Holds a position, title text and container index for voucher navigation.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model

data class VoucherNavigationParam(
        val position: Int,
        val titleText: String,
        val containerIndex: Int
)
