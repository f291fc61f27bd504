/*
 * Lists share categories. toString gives each one's lower-case text value, and each constant goes
 * into a parcel as its ordinal, which the creator maps back through values().
 */
package com.dravoro.cs_share.bean

import android.os.Parcel
import android.os.Parcelable

enum class ShareCategory(private val value: String) : Parcelable {
    DEFAULT("default"),
    SCREENSHOT("screenshot");

    override fun toString(): String {
        return value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShareCategory> {
        override fun createFromParcel(parcel: Parcel): ShareCategory {
            // This depends on declaration order, so reordering or inserting constants changes
            // which category an existing ordinal reads back as.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<ShareCategory?> {
            return arrayOfNulls(size)
        }
    }
}
