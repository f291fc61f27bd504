/*
 * Represents one audience member as four strings, each defaulting to empty, and writes them to a
 * Parcel in declaration order for CREATOR to rebuild.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class AudienceInfo(
        val userID: String = "",
        val userInfo: String = "",
        val userName: String = "",
        val userAvatar: String = "")
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userID)
        dest.writeString(userInfo)
        dest.writeString(userName)
        dest.writeString(userAvatar)
    }

    class Creator : Parcelable.Creator<AudienceInfo> {
        override fun createFromParcel(parcel: Parcel): AudienceInfo {
            // These four reads must follow the write order in writeToParcel, which is userID,
            // userInfo, userName, userAvatar; reordering either side silently swaps fields.
            return AudienceInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AudienceInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<AudienceInfo> = Creator()
    }
}
