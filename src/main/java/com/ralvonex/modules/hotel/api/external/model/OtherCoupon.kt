/*
 * Bundles a HotelSettlementSrv with an optional EventCouponDetail so both can travel in a Parcel;
 * the parcel constructor must read the two values in the same order that writeToParcel writes
 * them.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.EventCouponDetail

data class OtherCoupon(val hotelSettlementSrv: HotelSettlementSrv, val eventCouponDetail: EventCouponDetail?) : Parcelable {
    /**
     * Reads the settlement inline through its own CREATOR, then the detail through readParcelable,
     * which gives null back when null was written.
     */
    constructor(parcel: Parcel) : this(
            HotelSettlementSrv.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(OtherCoupon::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        hotelSettlementSrv.writeToParcel(parcel, 0)
        parcel.writeParcelable(eventCouponDetail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtherCoupon> {
            override fun createFromParcel(parcel: Parcel): OtherCoupon {
                return OtherCoupon(parcel)
            }

            override fun newArray(size: Int): Array<OtherCoupon?> {
                return arrayOfNulls(size)
            }
        }
    }
}
