/*
 * Holds a footer link's text, url and text color as nullable strings, and lets Android carry it
 * between components through a Parcel.
 */
package com.ralvonex.modules.settlement.external.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 底部协议
 */
class BottomLink() : Parcelable {
    var text: String? = null
    var url: String? = null
    var text_color: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeString(text_color)
    }

    /**
     * Returns 0, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BottomLink> {
        override fun createFromParcel(parcel: Parcel): BottomLink {
            // Reads the three strings in the order writeToParcel wrote them, so reordering either
            // side would swap the fields.
            return BottomLink(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BottomLink?> {
            return arrayOfNulls(size)
        }
    }

    constructor(text: String?, url: String?, text_color: String?) : this() {
        this.text = text
        this.url = url
        this.text_color = text_color
    }

}
