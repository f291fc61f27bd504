/*
 * Parcelable value for one chosen configuration; OfflineAdapter matches it to an extra row by id,
 * and that row shows its title and desc.
 */
package com.ralvonex.modules.voucher.offline_redeem.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedeemConfigActivityResult(
        val category: String?,
        val category_order: String?,
        val id: String,
        val title: String,
        val title_order: String,
        val desc: String?,
        val desc_order: String?,
        val submit_info: String,
        val version: String?,
): Parcelable
