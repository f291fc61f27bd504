/*
 * Models the voucher detail response, whose Voucher holds containers, language settings and redeem
 * items. Its helpers total the remaining redemptions, copy the items into OfflineRedeemUnitEntity
 * objects and mark offline redemption.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.entity.OfflineRedeemUnitEntity
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean

data class VoucherDetailResult(val result: Voucher) : BaseResponseBean() {
    data class Voucher(
            val support_version_android: String,
            val language: String,
            val merchant_language: String?,
            val tou_tips: String,
            val fallback_url: String,
            val containers: ArrayList<VoucherContainer>,
            var display_language: String,
            val redeem_type: Int,
            val redeem_item_list: List<VoucherCodeBean.RedeemItem>?
    ) {
        // Items still available: total count minus already redeemed, summed over all items
        fun getRedeemableCount(): Int {
            var count = 0
            // A null list yields 0. For example, items with count 3 and redeemed 1, and count 2
            // and redeemed 2, give 2 + 0 = 2.
            redeem_item_list?.forEach { redeemItem ->
                count += (redeemItem.count - redeemItem.redeemedCount)
            }
            return count
        }

        // Converts the redeem items into the legacy offline redeem entities
        fun getOldOfflineData(): List<OfflineRedeemUnitEntity> = ArrayList<OfflineRedeemUnitEntity>().apply {
            // A null list gives an empty list. Each item maps to one entity, and sku_id is turned
            // into a string.
            redeem_item_list?.forEach { item ->
                add(item.let {
                    OfflineRedeemUnitEntity().also {
                        it.count = item.count
                        it.price_local_name = item.price_local_name
                        it.price_name = item.price_name
                        it.redeemedCount = item.redeemedCount
                        it.sku_id = item.sku_id.toString()
                    }
                })
            }
        }

        /**
         * Only redeem_type 1 counts as offline; every other value, 0 included, does not.
         */
        val isOfflineVoucher: Boolean
            get() = redeem_type == 1
    }
}
