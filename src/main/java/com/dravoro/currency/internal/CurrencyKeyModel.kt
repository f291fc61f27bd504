/*
 * Holds one process-wide MutableLiveData of currency key pairs, obtained through a Singleton
 * helper whose create builds the only instance, so code that changes the currency key can notify
 * other observers without an Activity.
 */
package com.dravoro.currency.internal

import androidx.lifecycle.MutableLiveData
import com.dravoro.base_platform.define.Singleton

/**
 * 货币KEY状态管理类，用于全局驱动货币KEY移植后，其他地方的刷新（横向交互，不需要和Activity有交互）
 */
class CurrencyKeyModel private constructor(
) {

    companion object {


        @JvmStatic
        fun getInstance(): CurrencyKeyModel {
            return currencyKeyStatusViewModel.get(null)
        }
        
        private val currencyKeyStatusViewModel = object : Singleton<CurrencyKeyModel, Unit>() {
            override fun create(param: Unit?): CurrencyKeyModel {
                return CurrencyKeyModel()
            }

        }

    }

    /**
     * CurrencyServiceImpl posts each Pair as (previous key, new key) and hands this same object
     * out as read-only LiveData.
     */
    val currencyKeyLiveData = MutableLiveData<Pair<String, String>>()


}
