/*
 * Key-value cache for orders, reached through getInstance, whose storage calls go to a proxy over
 * a named store. It keeps a pair of insurance flags per order in one Parcelable map saved under a
 * single key. Each write reads the whole map, changes one entry and writes the whole map back.
 * Reads can optionally consume an entry. Building the instance hands it to TransferHelper through
 * transferData.
 */
package com.dravoro.base_library.kvdata.cache

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton
import com.dravoro.base_library.kvdata.INeedTransferData

import com.dravoro.base_library.kvdata.utils.TransferHelper

import java.util.HashMap

/**
 * Storage calls are delegated to a proxy over the "dravoro_order_kv_cache" store.
 */
class OrderKvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance("dravoro_order_kv_cache"), INeedTransferData {
    companion object {
        const val DRAVORO_ORDER_LIST = "dravoro_order_list"
        private const val DRAVORO_ORDER_TO_INSURANCE_STATE = "dravoro_order_to_insurance_state"

        /**
         * transferData runs inside create, so it happens before the newly built instance is
         * returned from getInstance.
         */
        private val sSingleton = object : Singleton<OrderKvCache, Context>() {
            override fun create(context: Context): OrderKvCache = OrderKvCache().apply {
                transferData(context)
            }
        }

        @JvmStatic
        fun getInstance(context: Context): OrderKvCache = sSingleton.get(context)
    }

    fun cacheOrderInsuranceState(order: String, available: Boolean, included: Boolean) {
        val orderInsuranceState = getParcelable(
            DRAVORO_ORDER_TO_INSURANCE_STATE, OrderInsuranceState::class.java
        )
        // With nothing stored yet a fresh map starts. A repeat call for the same order replaces
        // its pair, e.g. ("A", true, false) then ("A", false, false) leaves A mapped to (false,
        // false).
        val orderInsuranceStateMap = orderInsuranceState?.map ?: HashMap()
        putParcelable(
            DRAVORO_ORDER_TO_INSURANCE_STATE,
            OrderInsuranceState(orderInsuranceStateMap.apply {
                put(order, Pair(available, included))
            })
        )
    }

    fun getOrderInsuranceState(order: String, remove: Boolean = false): BooleanArray? {
        getParcelable(
            DRAVORO_ORDER_TO_INSURANCE_STATE,
            OrderInsuranceState::class.java
        )?.let { orderInsuranceState ->
            val map = orderInsuranceState.map ?: return null
            // With remove set, the entry is taken out and the smaller map written back, so a
            // second read of the same order returns null.
            val state = if (remove) {
                map.remove(order)
            } else {
                map[order]
            } ?: return null
            if (remove) {
                putParcelable(DRAVORO_ORDER_TO_INSURANCE_STATE, OrderInsuranceState(map))
            }
            // Index 0 holds available and index 1 holds included.
            return booleanArrayOf(state.first, state.second)
        }
        return null
    }

    data class OrderInsuranceState(val map: HashMap<String, Pair<Boolean, Boolean>>) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Layout is the count, then alternating key and serialized Pair; createFromParcel
            // reads in this same order.
            parcel.writeInt(map.size)
            for ((key, value) in map) {
                parcel.writeString(key)
                parcel.writeSerializable(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderInsuranceState> = InsuranceStateCreator()
        }

        class InsuranceStateCreator : Parcelable.Creator<OrderInsuranceState> {
            override fun newArray(size: Int): Array<OrderInsuranceState?> = arrayOfNulls(size)

            override fun createFromParcel(inParcel: Parcel): OrderInsuranceState {
                val size = inParcel.readInt()
                val tmpMap = HashMap<String?, Pair<Boolean, Boolean>?>(size)
                // Runs size times (size 3 gives i = 3, 2, 1); i is only a counter.
                for (i in size downTo 1) {
                    @Suppress("UNCHECKED_CAST")
                    tmpMap[inParcel.readString()] = inParcel.readSerializable() as Pair<Boolean, Boolean>?
                }
                @Suppress("UNCHECKED_CAST")
                return OrderInsuranceState(tmpMap as HashMap<String, Pair<Boolean, Boolean>>)
            }
        }
    }

    override fun transferData(context: Context) {
        TransferHelper.transferOrderKvCache(context, this)
    }
}
