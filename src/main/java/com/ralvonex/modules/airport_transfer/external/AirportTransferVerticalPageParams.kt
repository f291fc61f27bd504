/*
 * Parcelable wrapper for one entrance string; writeToParcel stores only that string, and the
 * creator rebuilds the object by reading it back.
 */
package com.ralvonex.modules.airport_transfer.external

import android.os.Parcel
import android.os.Parcelable

/**
 * 接机详情页纵向模版要求
 */
data class AirportTransferVerticalPageParams(val entrance: String) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entrance)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<AirportTransferVerticalPageParams> = VerticalPageParamsCreator()
    }

    class VerticalPageParamsCreator : Parcelable.Creator<AirportTransferVerticalPageParams>{
        override fun createFromParcel(source: Parcel): AirportTransferVerticalPageParams {
            // The entrance is the only value written, so it is read first; a null from readString
            // makes the !! throw.
            return AirportTransferVerticalPageParams(source.readString()!!)
        }

        override fun newArray(size: Int): Array<AirportTransferVerticalPageParams?> {
            val arrs = arrayOfNulls<AirportTransferVerticalPageParams>(size)
            return arrs
        }

    }

}
