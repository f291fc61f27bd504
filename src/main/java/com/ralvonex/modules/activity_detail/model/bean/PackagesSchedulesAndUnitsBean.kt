/*
 * Gson-mapped response model for a package's booking options: the currency, dated schedules that
 * each hold time slots, and unit price names, with every field nullable. Schedule.isInStock checks
 * a schedule's time slots for stock. TimeSlot is Parcelable, so a single slot can be put into
 * Android bundles or intents.
 */
package com.ralvonex.modules.activity_detail.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import kotlinx.parcelize.Parcelize

data class PackagesSchedulesAndUnitsBean(
    val result: Result?
): BaseResponseBean() {
    data class Result(
        @SerializedName("currency")
        val currency:String?,
        @SerializedName("package_id")
        val packageId:Long?,
        @SerializedName("schedules")
        val schedules:List<Schedule>?,
        @SerializedName("units")
        val units:List<Unit>?,
        @SerializedName("is_nsw_package")
        val isNswPackage:Boolean?
    )

    data class Schedule(
        @SerializedName("date")
        val date: String?,
        @SerializedName("selling_price")
        val sellingPrice: String?,
        @SerializedName("hint")
        val hint: String?,
        @SerializedName("time_slots")
        val timeSlots: List<TimeSlot>?
    ){
        /**
         * Returns true at the first slot with stock above zero. A null slot list gives false, and
         * a null stock counts as zero, so stocks [null, 0, 3] give true and [null, 0] give false.
         */
        fun isInStock():Boolean{
            timeSlots ?: return false

            timeSlots.forEach {
                val stock = it.stock?:0
                if (stock > 0) return true
            }
            return false
        }
    }
    @Parcelize
    data class TimeSlot(
        @SerializedName("arrangement_id")
        val arrangementId: String?,
        @SerializedName("block_out_time")
        val blockOutTime: String?,
        @SerializedName("package_id")
        val packageId: String?,
        @SerializedName("selling_price")
        val sellingPrice: String?,
        @SerializedName("stock")
        val stock: Int?,
        @SerializedName("time_slot")
        val timeSlot: String?
    ): Parcelable

    /**
     * Inside this class, the name Unit refers to this type, not to kotlin.Unit.
     */
    data class Unit(
        @SerializedName("price_name")
        val priceName: String?,
        @SerializedName("sku_id")
        val skuId: Long?,
    )
}
