/*
 * Holds one coupon batch with its description and a changeable pick status. It writes them to a
 * Parcel as two strings and then an Int, and the anonymous CREATOR restores them in that order.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class Coupon(val couponBatchId: String, val desc: String, var pickStatus: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponBatchId)
        dest.writeString(desc)
        dest.writeInt(pickStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            // These reads must mirror writeToParcel, taking couponBatchId, then desc, then
            // pickStatus.
            override fun createFromParcel(source: Parcel): Coupon = Coupon(
                    source.readString(),
                    source.readString(),
                    source.readInt())

            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }
}
