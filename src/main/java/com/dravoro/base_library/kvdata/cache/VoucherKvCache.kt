/*
 * Defines the key-value store for offline voucher redemption, with every IKVCacheModel call
 * forwarded to a proxy built from NAME. Instances come from a Context-keyed Singleton whose create
 * runs transferData first, so getInstance returns a store that has already passed through
 * TransferHelper.
 */
package com.dravoro.base_library.kvdata.cache

import android.content.Context
import com.dravoro.base_library.kvdata.INeedTransferData
import com.dravoro.base_library.kvdata.utils.TransferHelper
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * description:离线核销voucher相关的kv缓存-dravoro_voucher_kv_cache
 *
 */
class VoucherKvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(
    NAME
),
    INeedTransferData {
    companion object {

        private const val NAME: String = "dravoro_voucher_kv_cache"

        private val sSingleton = object : Singleton<VoucherKvCache, Context>() {
            override fun create(context: Context): VoucherKvCache {
                return VoucherKvCache().apply { transferData(context) }
            }
        }

        @JvmStatic
        fun getInstance(context: Context): VoucherKvCache = sSingleton.get(context)

        /**
         * 已兑换离线核销的voucher token
         */
        @JvmField
        val REDEEMED_OFFLINE_VOUNCHER_TOKEN = "redeemed_offline_vouncher_token"

        /**
         * 离线核销unit
         */
        @JvmField
        val OFFLINE_REDEEM_UNIT = "offline_redeem_unit"
    }

    /**
     * create calls this on each new instance, passing the voucher store to its own TransferHelper
     * routine.
     */
    override fun transferData(context: Context) {
        TransferHelper.transferVoucherKvCache(context, this)
    }
}
