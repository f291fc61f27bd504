/*
 * Parcelable wrapper that carries a single voucher token between Android components.
 */
package com.ralvonex.modules.voucher.new_voucher.external.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherDetailParam(
    val voucherToken: String
) : Parcelable
