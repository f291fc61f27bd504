/*
 * Carries one location block whose text comes in paired default and _en fields; only desc_list may
 * be null.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherLocation1Result(
        val title: String,
        val title_en: String,
        val location: String,
        val location_en: String,
        val desc_list: List<String>?
) : BaseComponentResult()
