/*
 * Carries display data for a voucher's hotel (identity, image, address, stay text, score and
 * review figures, and coordinates) as strings, and flattens it into a Parcel. writeToParcel emits
 * the twelve fields in declaration order, and VoucherHotelInfoCreator reads them back positionally
 * in that same order, so adding or reordering a field means changing both methods together.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class VoucherHotelInfo(
    val id: String,
    val name: String,
    val image: String,
    val address: String,
    val stayDesc: String,
    val avgscore: String,
    val maxScore: String,
    val scoreIntro: String,
    val reviewCount: String,
    val reviewCountDesc: String,
    val longitude: String,
    val latitude: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeString(id)
            writeString(name)
            writeString(image)
            writeString(address)
            writeString(stayDesc)
            writeString(avgscore)
            writeString(maxScore)
            writeString(scoreIntro)
            writeString(reviewCount)
            writeString(reviewCountDesc)
            writeString(longitude)
            writeString(latitude)
        }
    }

    class VoucherHotelInfoCreator : Parcelable.Creator<VoucherHotelInfo> {
        override fun createFromParcel(parcel: Parcel): VoucherHotelInfo {
            return parcel.run {
                // The eleventh readString becomes longitude and the twelfth latitude, so skipping
                // one read shifts every later field.
                VoucherHotelInfo(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        /**
         * Supplies an array of the requested size, filled with nulls, for the platform to fill
         * when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<VoucherHotelInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherHotelInfo> = VoucherHotelInfoCreator()
    }
}
