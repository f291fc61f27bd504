/*
 * Maps discount type strings to enum constants and carries a constant through a Parcel by its
 * constant name. The creator rebuilds it from that name, and parse falls back to None for null or
 * unknown strings.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

enum class HotelDiscountsType(val type: String) : Parcelable {
    None("none"),
    VIP("vip"),
    App("app"),
    Promotion("promotion");

    /**
     * Not written to the parcel; because each constant is a single shared instance, a value read
     * back carries whatever description that constant already holds.
     */
    var description: String? = null

    companion object {
        private val VALUES = HotelDiscountsType.values()

        /**
         * For example, parse("vip") gives VIP, while parse("gold") or parse(null) gives None.
         */
        fun parse(value: String?): HotelDiscountsType = VALUES.find { it.type == value } ?: None

        @JvmField
        val CREATOR: Parcelable.Creator<HotelDiscountsType> = HotelDiscountsTypeCreator
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    object HotelDiscountsTypeCreator : Parcelable.Creator<HotelDiscountsType> {
        override fun newArray(size: Int): Array<HotelDiscountsType?> = arrayOfNulls(size)

        /**
         * Reads the constant name written by writeToParcel, not the type string, so renaming a
         * constant changes the parcel format.
         */
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
    }
}
