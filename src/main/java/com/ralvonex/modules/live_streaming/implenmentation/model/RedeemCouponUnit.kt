/*
 * Carries one coupon's display and eligibility fields across Android Parcel boundaries.
 * writeToParcel emits the fields in declaration order, writing strings as strings and each Boolean
 * as an int 1 or 0. CouponUnitCreator reads them back in the same order, so the write and read
 * sequences must always be changed together.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 将优惠券数据封装为对应的实体类对外进行展示
 */
data class RedeemCouponUnit(
    val code: String,
    val desc: String,
    val discount_desc: String,
    val end_date: String,
    val batch_id: String,
    val special_desc: String,
    val usable: Boolean = false,
    val unusable_type: Int = 0,
    val platform: String,
    val reason: String,
    val is_locked: Boolean = false,
    val coupon_id: String,
    val is_payment_restrict_coupon: Boolean = false,
    val show_activities_exclusion: Boolean = false
): Parcelable {

    /**
     * Rebuilds a coupon by reading values strictly in writeToParcel's order; any nonzero int read
     * for a Boolean becomes true.
     */
    class CouponUnitCreator : Parcelable.Creator<RedeemCouponUnit> {
        override fun createFromParcel(parcel: Parcel): RedeemCouponUnit =
            RedeemCouponUnit(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<RedeemCouponUnit>(size)

    }

    companion object {
        @JvmField
        val CREATOR = CouponUnitCreator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(code)
        out.writeString(desc)
        out.writeString(discount_desc)
        out.writeString(end_date)
        out.writeString(batch_id)
        out.writeString(special_desc)
        // Booleans travel as ints, so usable = true writes 1 and the creator's != 0 check turns it
        // back into true.
        out.writeInt( if(usable) 1 else 0 )
        // unusable_type is written unchanged, so its default of 0 round-trips as 0.
        out.writeInt(unusable_type)
        out.writeString(platform)
        out.writeString(reason)
        out.writeInt( if(is_locked) 1 else 0 )
        out.writeString(coupon_id)
        out.writeInt( if(is_payment_restrict_coupon) 1 else 0 )
        out.writeInt( if(show_activities_exclusion) 1 else 0 )
    }

}
