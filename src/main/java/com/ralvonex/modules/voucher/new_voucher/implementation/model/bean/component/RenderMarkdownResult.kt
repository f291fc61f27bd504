/*
 * Carries a list of MarkdownBean items as a parcelable component result; unlike the other lists
 * here, the list itself can't be null.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import com.dravoro.base.business.common.bean.MarkdownBean
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenderMarkdownResult(val render_obj: List<MarkdownBean>): BaseComponentResult()
