/*
 * Holds one review entry and parcels it as three strings followed by an encoding of the nullable
 * type, which ReviewDataCreator reads back in the same order.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 点评数据
 */
data class ReviewData(
    val content: String,
    val name: String,
    val msg_stamp: String,
    val type: Int?
) : Parcelable {
    class ReviewDataCreator : Parcelable.Creator<ReviewData> {
        override fun createFromParcel(parcel: Parcel): ReviewData {
            // Reads the fields in write order; a null string makes !! throw NullPointerException
            // instead of producing a review.
            return ReviewData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out ReviewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ReviewDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(content)
        out.writeString(name)
        out.writeString(msg_stamp)
        // Null writes only a 0 marker; a value such as 5 writes 1 and then 5, so a type of 0 still
        // reads back as 0 rather than null.
        out.writeInt(if (type == null) 0 else {out.writeInt(1); type})
    }

}
