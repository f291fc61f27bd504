/*
 * Exposes the currency key-value store by delegating to the proxy that
 * IKVCacheModel.createProxyInstance returns for NAME. Instances come from a Singleton helper. Each
 * instance it builds runs transferData before it is returned, so the transfer-failure marker is
 * removed before callers use the store.
 */
package com.dravoro.currency.internal.cache

import android.content.Context
import com.dravoro.base_library.kvdata.INeedTransferData
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class CurrencyKvCache : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME), INeedTransferData {

    override fun transferData(context: Context) {
        transferCurrencyCache(context, this)
    }

    companion object {
        /**
         * This is the store name passed to createProxyInstance, and the key constants below name
         * entries inside that store.
         */
        const val NAME = "business_middle_currency"
        const val KEY_CURRENCY_INFOS = "key_currency_infos"
        const val LOCAL_CURRENT_CURRENCY_TYPE = "local_current_currency_type"
        const val CURRENCY_RATE = "currency_rate"

        private val sSingleton = object : Singleton<CurrencyKvCache, Context>() {
            override fun create(context: Context): CurrencyKvCache {
                return CurrencyKvCache().apply {
                    transferData(context)
                }
            }
        }

        fun getInstance(context: Context): CurrencyKvCache {
            return sSingleton.get(context)
        }
    }
}
