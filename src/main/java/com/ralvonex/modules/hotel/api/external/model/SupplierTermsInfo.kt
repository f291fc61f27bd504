/*
 * Holds one supplier terms entry, made up of the link text, the terms name and the link, and
 * passes it through a Parcel as three strings.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class SupplierTermsInfo(
    val termsLinkDesc: String,//协议链接对应描述
    val termsDesc: String,//协议名称描述
    val termsLink: String
) : Parcelable {
    /**
     * Reads the strings in the same order that writeToParcel writes them; a null read back would
     * make !! throw, but the non-null field types keep nulls from being written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(termsLinkDesc)
        parcel.writeString(termsDesc)
        parcel.writeString(termsLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SupplierTermsInfo> {
            override fun createFromParcel(parcel: Parcel): SupplierTermsInfo {
                return SupplierTermsInfo(parcel)
            }

            override fun newArray(size: Int): Array<SupplierTermsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
