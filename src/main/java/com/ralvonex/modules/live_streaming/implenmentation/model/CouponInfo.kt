/*
 * Groups a coupon list id, its coupons and a pick status. They are written to a Parcel as a long,
 * a count, each coupon's own parcel form, and then an Int. createFromParcel reads them in the same
 * sequence, using Coupon.CREATOR for each element, so the two methods must change together.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class CouponInfo(val couponListId: Long, // 优惠券列表ID
                      val couponList: List<Coupon>, // 优惠券列表
                      val pickStatus: Int // 领取状态
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(couponListId)
        val list: MutableList<Coupon> = mutableListOf()
        couponList.forEach {
            list.add(it)
        }
        // The count goes first so the reader knows how many Coupon records to consume; with two
        // coupons the stream is id, 2, coupon one, coupon two, pickStatus.
        dest.writeInt(couponList.size)
        list.forEach {
            // Each coupon is written inline with no type marker, so it can only be read back
            // through Coupon.CREATOR.
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(pickStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponInfo> = object : Parcelable.Creator<CouponInfo> {
            override fun createFromParcel(source: Parcel): CouponInfo {
                val readLong = source.readLong()
                val size = source.readInt()
                var list: MutableList<Coupon> = mutableListOf()
                for (i in 0 until size) {
                    list.add(Coupon.CREATOR.createFromParcel(source))
                }
                // pickStatus sits after all coupon records, so it is read only after the loop has
                // consumed exactly size entries.
                val readInt = source.readInt()
                return CouponInfo(
                        readLong,
                        list,
                        readInt)

            }
            override fun newArray(size: Int): Array<CouponInfo?> = arrayOfNulls(size)
        }
    }
}
