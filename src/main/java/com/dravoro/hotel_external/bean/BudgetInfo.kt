/*
 * Carries budget-search range data (bounds, step, currency) and validates the range.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 预算搜索需要的信息
 */
@Parcelize
data class BudgetInfo(
    val start: Float,
    val end: Float,
    val step: Float,
    val currencySymbol: String,
    val valueMin: Float,
    val valueMax: Float,
    val currency: String = ""
) : Parcelable {
    /** 验证数据是否正确*/
    fun isValidated(): Boolean {
        if (start.isNaN() || end.isNaN() || step.isNaN()) {
            return false
        }
        // Fails if step exceeds end or doesn't divide end evenly: end 1000, step 300 leaves 100,
        // so false.
        return !(step > end || end % step != 0f)
    }
}
