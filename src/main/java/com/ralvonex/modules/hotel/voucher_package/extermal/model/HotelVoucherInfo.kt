/*
 * Carries a voucher's identifiers, name, image strings, image count and label list as a
 * Parcelable. The six strings and the image list are required: the constructor applies !! to them,
 * so a null value in the parcel throws a NullPointerException. Tags are written as a count
 * followed by each label, and are read back by repeating readParcelable that many times.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

import com.dravoro.hotel_external.bean.HotelLabel

/**
 * imageCount is stored on its own and is never derived from images.size here, so the two may
 * differ.
 */
data class HotelVoucherInfo(
    val hotelId: String,
    val supplierId: String,
    val supplierHotelId: String,
    val voucherId: String,
    val ratePlanId: String,
    val name: String,
    val images : List<String>,
    val imageCount : Int,
    val tagList: List<HotelLabel>
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        mutableListOf<HotelLabel>().apply {
            // The count comes from the size written before the tags. For example, two tags are
            // written as 2 followed by two labels, so this loop runs twice.
            repeat(parcel.readInt()) {
                // The class loader of HotelVoucherInfo resolves the label class that
                // writeParcelable recorded by name.
                add(parcel.readParcelable(HotelVoucherInfo::class.java.classLoader))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hotelId)
        parcel.writeString(supplierId)
        parcel.writeString(supplierHotelId)
        parcel.writeString(voucherId)
        parcel.writeString(ratePlanId)
        parcel.writeString(name)
        // Pairs with createStringArrayList in the constructor.
        parcel.writeStringList(images)
        parcel.writeInt(imageCount)
        parcel.writeInt(tagList.size)
        tagList.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelVoucherInfo> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherInfo {
            return HotelVoucherInfo(parcel)
        }

        override fun newArray(size: Int): Array<HotelVoucherInfo?> {
            return arrayOfNulls(size)
        }
    }
}
