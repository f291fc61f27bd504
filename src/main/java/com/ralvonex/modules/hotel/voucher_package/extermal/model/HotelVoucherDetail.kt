/*
 * Bundles five optional voucher parts (base, package, policy, hotel and rate info) into one
 * Parcelable so the whole voucher detail can cross a Parcel as a single object. writeToParcel
 * emits the parts in that fixed order, and the private constructor reads them back in the same
 * order through each part's own CREATOR. The writer and the constructor must therefore change
 * together.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherDetail(
    val baseInfo: HotelVoucherInfo?,
    val packageInfo: HotelPackageInfo?,
    val policyInfo: HotelVoucherPolicyInfo?,
    val hotelInfo: VoucherHotelInfo?,
    val rateInfo: VoucherRateInfo?
) : Parcelable {

    // Each part is preceded by a presence flag: 0 for null, 1 otherwise
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else HotelVoucherInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else HotelPackageInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else HotelVoucherPolicyInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VoucherHotelInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VoucherRateInfo.CREATOR.createFromParcel(parcel)
    )

    /**
     * Each part's fields are written inline with no class name, so the reader must call the
     * matching type's CREATOR directly. Moving any block here without matching the constructor
     * misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (baseInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The caller's flags are passed on unchanged to the nested writer.
            baseInfo.writeToParcel(parcel,flags)
        }

        if (packageInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            packageInfo.writeToParcel(parcel,flags)
        }

        if (policyInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            policyInfo.writeToParcel(parcel,flags)
        }

        if (hotelInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            hotelInfo.writeToParcel(parcel,flags)
        }

        if (rateInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            rateInfo.writeToParcel(parcel,flags)
        }
    }

    /**
     * Reports no special contents, such as file descriptors, for this object itself.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparcelling. It delegates to the
     * private constructor.
     */
    companion object CREATOR : Parcelable.Creator<HotelVoucherDetail> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherDetail {
            return HotelVoucherDetail(parcel)
        }

        override fun newArray(size: Int): Array<HotelVoucherDetail?> {
            return arrayOfNulls(size)
        }
    }
}
