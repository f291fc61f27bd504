/*
 * Holds a coupon code and its description as a Parcelable. Both strings are written and read in
 * the same order. The non-null assertions in createFromParcel throw if either read returns null.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelDiscountCoupon(
        val hotelCouponCode: String,
        val hotelCouponDesc: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.hotelCouponCode)
        dest.writeString(this.hotelCouponDesc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelDiscountCoupon> = object : Parcelable.Creator<HotelDiscountCoupon> {
            override fun createFromParcel(source: Parcel): HotelDiscountCoupon {
                // Kotlin evaluates arguments left to right, so the first readString fills
                // hotelCouponCode and the second fills hotelCouponDesc, matching the write order.
                return HotelDiscountCoupon(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<HotelDiscountCoupon?> {
                return arrayOfNulls(size)
            }
        }
    }
}
