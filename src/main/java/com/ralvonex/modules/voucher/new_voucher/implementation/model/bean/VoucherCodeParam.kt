/*
 * Parcelable holder for one voucher code's type, URL, number and display language, so it can be
 * passed in Android bundles.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherCodeParam(
  val codeType: String,
  val codeUrl: String,
  val voucherNumber: String,
  val displayLanguage: String
) : Parcelable
