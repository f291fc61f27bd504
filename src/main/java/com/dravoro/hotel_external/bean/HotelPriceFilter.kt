package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelPriceFilter(
    // 价格滑动条的起始值(最小值)
    val start: String,
    // 价格滑动条的截止值（最大值）
    val end: String,
    // 价格滑动条的步长
    val step: String,
    val currencySymbol: String,
    val valueMin: Int?,
    val valueMax: Int?,
    val currency: String = "",
    val counts: List<Int>
) : Parcelable {
    val endPriceStr: String
        get() {
            // Unparsable end becomes 0 and unparsable step becomes 1.
            val endValue = end.toIntOrNull() ?: 0
            val stepValue = step.toIntOrNull() ?: 1
            val max = endValue + stepValue
            // A valueMax of 0 or null counts as the top, end plus one step. For example, end 1000 and step
            // 100 give 1100, so shown as "max".
            val actualMax = if (this.valueMax == null || this.valueMax == 0) max else this.valueMax
            return if (actualMax == max) {
                "max"
            } else {
                "${this.currency} $actualMax"
            }
        }

    fun toMap(): Map<String, Any?> {
        // A LinkedHashMap keeps the keys in insertion order.
        val map = LinkedHashMap<String, Any?>()
        map["currency"] = currency
        map["currency_symbol"] = currencySymbol
        map["start"] = start
        map["end"] = end
        map["step"] = step
        map["selected_start"] = valueMin
        map["selected_end"] = valueMax
        map["counts"] = counts
        return map
    }
}
