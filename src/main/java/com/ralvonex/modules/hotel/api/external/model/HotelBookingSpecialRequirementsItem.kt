/*
 * Models one special-requirement group, a name plus its selectable options, and writes it to an
 * Android Parcel as the name, an option count, then each option's fields inline. The private
 * constructor reads the count and rebuilds that many options through
 * HotelBookingSpecialRequirementsOption.createFromParcel, so write and read order must stay in
 * step.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingSpecialRequirementsItem(
    val name: String,
    val optionList: List<HotelBookingSpecialRequirementsOption>
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(optionList.size)
        optionList.forEach {
            it.writeToParcel(out, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HotelBookingSpecialRequirementsItem> {
        override fun createFromParcel(parcel: Parcel): HotelBookingSpecialRequirementsItem {
            return HotelBookingSpecialRequirementsItem(parcel)
        }

        override fun newArray(size: Int): Array<HotelBookingSpecialRequirementsItem?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        optionList = parcel.readInt().let { size ->
            ArrayList<HotelBookingSpecialRequirementsOption>(size).apply {
                repeat(size) {
                    add(HotelBookingSpecialRequirementsOption.createFromParcel(parcel))
                }
            }
        }
    )
}
