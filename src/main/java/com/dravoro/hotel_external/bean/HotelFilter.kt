package com.dravoro.hotel_external.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * selectType uses 0 for single choice and 1 for multiple choice; budgetInfo is only set for the
 * price_label type.
 */
@Parcelize
data class HotelFilter (
    val type: String,   // 分类编码 如 price_label ， area
    val name: String,   // 分类名称
    val notelist: List<FliterItem>,     // item 列表
    val selectType: Int,     // 0 单选  1 多选
    val budgetInfo: BudgetInfo? = null // 预算 （仅 type == price_label 支持）
) : Parcelable {
    companion object {
        /**
         * Shared string constant "NA" kept alongside the filter data.
         */
        const val NA = "NA"
    }
}
