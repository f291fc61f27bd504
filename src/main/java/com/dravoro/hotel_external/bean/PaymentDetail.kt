/*
 * Reduces the room payments' mandatory fees to one list: toModel stamps each fee with its
 * payment's currency, merges the fees by type plus description, then converts the survivors.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDetail(
    @SerializedName("payments") @JvmField val payments: List<RoomPayment?>?,
    @SerializedName("currency") @JvmField val currency: String? = "", // CNY
    @SerializedName("total") @JvmField val total: String? = "", // 800
    @SerializedName("arrival_fees") @JvmField val arrivalFees: List<ArrivalFees?>? = emptyList() //住宿当地交界可能会产生的费用
) : Parcelable, Serializable {
    //按类型和描述合并费用项，同描述费用取价格最高的一项
    fun toModel(): List<MandatoryFees> {
        // Insertion-ordered, so the output follows each key's first appearance even after a
        // pricier fee replaces it.
        val map = linkedMapOf<String, MandatoryFees>()
        payments?.flatMap { payment ->
            val mandatoryFees = payment?.mandatoryFees
            // Mutates the fee objects in place, so toModel changes the fees held in payments.
            payment?.run {
                mandatoryFees?.forEach {
                    it?.currency = payment.currency
                }
            }
            mandatoryFees.orEmpty()
        }?.filterNotNull()?.forEach { mandatoryFees ->
            val mandatoryFeeKey =
                "${mandatoryFees.type.getStringValue()}${mandatoryFees.desc.getStringValue()}"
            // Fees whose combined type and description text is empty are dropped.
            if (mandatoryFeeKey.isNullOrEmpty()) {
                return@forEach
            }
            val item = map[mandatoryFeeKey]
            var exist = false
            item?.run {
                exist = true
                // Missing or unparseable prices count as 0; on a tie the earlier fee is kept,
                // while 50 then 80 keeps the 80 one.
                val itemPrice = price?.toFloatOrNull() ?: 0f
                val currentPrice = mandatoryFees.price?.toFloatOrNull() ?: 0f
                if (itemPrice < currentPrice) {
                    exist = false
                }
            }
            if (!exist) {
                //如果不存在 或者当前费用的价格高于已存在的费用的价格   更新费用
                map[mandatoryFeeKey] = mandatoryFees
            }
        }
        return map.values.map {
            it.toModel()
        }
    }
}
