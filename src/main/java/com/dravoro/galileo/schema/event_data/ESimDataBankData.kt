/*
 * Carries one eSIM databank monitoring event as ten optional fields, whose JSON keys come from the
 * Gson @SerializedName annotations. The constructor is private, so callers fill a Builder through
 * chained setters and call build(), which copies each held value into a new instance. Any field
 * that is never set stays null. The schema property tags the payload with a fixed name and
 * version, and toJson hands serialization to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * esim databank数据监控
 */
data class ESimDataBankData private constructor(

    /**
     * 格式：count
     * 剩余流量
     */
    @SerializedName("databank_remaining_data") val databankRemainingData: Double?,

    /**
     * 格式：string
     * 当前激活esim入口
     */
    @SerializedName("databank_entry_mode") val databankEntryMode: String?,

    /**
     * 格式：count
     * 流量额度
     */
    @SerializedName("databank_data_quota") val databankDataQuota: Double?,

    /**
     * 格式：string
     * 赠送流量id
     */
    @SerializedName("databank_gift_id") val databankGiftId: String?,

    /**
     * 格式：string
     * 购买/增加流量/赠送等操作的状态
     */
    @SerializedName("databank_operate_status") val databankOperateStatus: String?,

    /**
     * 格式：string
     * 购买入口
     */
    @SerializedName("databank_operate_source") val databankOperateSource: String?,

    /**
     * 格式：string
     * databank使用状态
     */
    @SerializedName("databank_usage_status") val databankUsageStatus: String?,

    /**
     * 格式：count
     * 价格抵扣金额
     */
    @SerializedName("databank_price_deduction") val databankPriceDeduction: Double?,

    /**
     * 格式：count
     */
    @SerializedName("databank_plan_add") val databankPlanAdd: Double?,

    /**
     * 格式：count
     * 流量用量
     */
    @SerializedName("databank_data_usage") val databankDataUsage: Double?,

) : Serializable {
    /**
     * A literal that pairs the event name with version 1.0.0; it does not follow changes to the
     * fields unless it is edited here.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.ESimDataBankData:1.0.0"
    }

    /**
     * Delegates to toJsonDisableHtmlEscaping; under Gson the keys come out as the annotated names,
     * such as databank_remaining_data, not the Kotlin property names.
     */
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    /**
     * Mutable accumulator for the ten values; build() does not reset it, so one Builder can
     * produce several instances, each holding the values set so far.
     */
    class Builder {
        /**
         * Each slot starts null and changes only through its setter; passing null explicitly
         * clears a value set earlier.
         */
        private var databankRemainingData: Double? = null
        private var databankEntryMode: String? = null
        private var databankDataQuota: Double? = null
        private var databankGiftId: String? = null
        private var databankOperateStatus: String? = null
        private var databankOperateSource: String? = null
        private var databankUsageStatus: String? = null
        private var databankPriceDeduction: Double? = null
        private var databankPlanAdd: Double? = null
        private var databankDataUsage: Double? = null

        /**
         * Each setter stores its argument and returns this Builder through apply, so calls chain,
         * e.g. Builder().databankDataQuota(5.0).databankDataUsage(1.5).build(); a repeated call
         * overwrites the earlier value.
         */
        fun databankRemainingData(databankRemainingData: Double?) = apply {
            this.databankRemainingData = databankRemainingData
        }

        fun databankEntryMode(databankEntryMode: String?) = apply {
            this.databankEntryMode = databankEntryMode
        }

        fun databankDataQuota(databankDataQuota: Double?) = apply {
            this.databankDataQuota = databankDataQuota
        }

        fun databankGiftId(databankGiftId: String?) = apply {
            this.databankGiftId = databankGiftId
        }

        fun databankOperateStatus(databankOperateStatus: String?) = apply {
            this.databankOperateStatus = databankOperateStatus
        }

        fun databankOperateSource(databankOperateSource: String?) = apply {
            this.databankOperateSource = databankOperateSource
        }

        fun databankUsageStatus(databankUsageStatus: String?) = apply {
            this.databankUsageStatus = databankUsageStatus
        }

        fun databankPriceDeduction(databankPriceDeduction: Double?) = apply {
            this.databankPriceDeduction = databankPriceDeduction
        }

        fun databankPlanAdd(databankPlanAdd: Double?) = apply {
            this.databankPlanAdd = databankPlanAdd
        }

        fun databankDataUsage(databankDataUsage: Double?) = apply {
            this.databankDataUsage = databankDataUsage
        }

        /**
         * Passes the current values to the private constructor by name; no field is checked
         * against another, so quota 5.0 with usage 7.0 is accepted as given.
         */
        fun build() = ESimDataBankData(
            databankRemainingData = databankRemainingData,
            databankEntryMode = databankEntryMode,
            databankDataQuota = databankDataQuota,
            databankGiftId = databankGiftId,
            databankOperateStatus = databankOperateStatus,
            databankOperateSource = databankOperateSource,
            databankUsageStatus = databankUsageStatus,
            databankPriceDeduction = databankPriceDeduction,
            databankPlanAdd = databankPlanAdd,
            databankDataUsage = databankDataUsage
        )
    }

}
