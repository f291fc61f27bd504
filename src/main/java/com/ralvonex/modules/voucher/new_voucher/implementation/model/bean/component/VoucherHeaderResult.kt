/*
 * Carries a voucher header's logo, two required background colors and an optional background image
 * URL as a parcelable component result.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherHeaderResult(
        val logo: String?,
        val background_color_left: String,
        val background_color_right: String,
        val background_image_url: String?
) : BaseComponentResult()
