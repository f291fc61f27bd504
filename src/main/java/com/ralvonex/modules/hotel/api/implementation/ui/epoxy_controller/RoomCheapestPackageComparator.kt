/*
 * Sorts room packages ascending by their first quote's price, trying the parsed floor price, then
 * the parsed original price, and falling back to Float.MAX_VALUE so packages without a usable
 * price come last.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.RoomPackageInfo

// 用于比较最小价格
class RoomCheapestPackageComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast to RoomPackageInfo; for example, an empty quote list scores
     * Float.MAX_VALUE and ranks after floor "120".
     */
    override fun compare(o1: T, o2: T): Int {
        val p1 = (o1 as RoomPackageInfo).packageQuoteList.firstOrNull()
        val minP1 = p1?.quote?.floor?.toFloatOrNull()
            ?: p1?.quote?.original?.toFloatOrNull()
            ?: Float.MAX_VALUE // 极大值在尾部
        val p2 = (o2 as RoomPackageInfo).packageQuoteList.firstOrNull()
        val minP2 = p2?.quote?.floor?.toFloatOrNull()
            ?: p2?.quote?.original?.toFloatOrNull()
            ?: Float.MAX_VALUE // 极大值在尾部
        return compareValues(minP1, minP2)
    }
}
