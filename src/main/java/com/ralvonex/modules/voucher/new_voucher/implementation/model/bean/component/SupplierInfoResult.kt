/*
 * Carries a supplier block's title, English title, image URL and content, all non-null strings, as
 * a component result whose parceling code Parcelize generates.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class SupplierInfoResult(
    val title: String,
    val title_en: String,
    val image_url: String,
    val content: String,
) : BaseComponentResult()
