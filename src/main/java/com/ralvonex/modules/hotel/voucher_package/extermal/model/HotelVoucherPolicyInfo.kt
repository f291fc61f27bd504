/*
 * Groups six optional policy items for a voucher into a Parcelable. Each item goes through
 * writeParcelable, which records either null or the class name plus contents, so nulls survive the
 * round trip without the separate presence flags that HotelVoucherDetail writes. The order is
 * fixed: cancel, valid-date, non-valid-date, booking-info, free text, then other fee. The
 * constructor must read in that same order.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

import com.dravoro.hotel_external.bean.HotelPolicyItem

data class HotelVoucherPolicyInfo(
    val cancelPolicy: HotelPolicyItem?,
    val validDatePolicy: HotelPolicyItem?,
    val nonValidDatePolicy: HotelPolicyItem?,
    val bookingInfoPolicy: HotelPolicyItem?,
    val freeText: HotelPolicyItem?,
    val otherFeePolicy: HotelPolicyItem?,
) : Parcelable {

    /**
     * Each read uses this class's class loader to load the item class named in the parcel. A null
     * that was written comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(HotelVoucherPolicyInfo::class.java.classLoader),
        parcel.readParcelable(HotelVoucherPolicyInfo::class.java.classLoader),
        parcel.readParcelable(HotelVoucherPolicyInfo::class.java.classLoader),
        parcel.readParcelable(HotelVoucherPolicyInfo::class.java.classLoader),
        parcel.readParcelable(HotelVoucherPolicyInfo::class.java.classLoader),
        parcel.readParcelable(HotelVoucherPolicyInfo::class.java.classLoader)
    )

    /**
     * Swapping any two lines here without changing the constructor would silently assign items to
     * the wrong fields, because all six share one type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cancelPolicy, flags)
        parcel.writeParcelable(validDatePolicy, flags)
        parcel.writeParcelable(nonValidDatePolicy, flags)
        parcel.writeParcelable(bookingInfoPolicy, flags)
        parcel.writeParcelable(freeText, flags)
        parcel.writeParcelable(otherFeePolicy, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it. newArray only allocates an array of
     * empty slots.
     */
    companion object CREATOR : Parcelable.Creator<HotelVoucherPolicyInfo> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherPolicyInfo {
            return HotelVoucherPolicyInfo(parcel)
        }

        override fun newArray(size: Int): Array<HotelVoucherPolicyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
