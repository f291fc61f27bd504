/*
 * Parcelable component result carrying only a height; this code enforces no range on it.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpaceResult(val height: Int): BaseComponentResult()
