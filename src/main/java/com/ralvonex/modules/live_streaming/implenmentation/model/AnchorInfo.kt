/*
 * Carries an anchor's user identity and a changeable accelerateURL across a Parcel. writeToParcel
 * writes four nullable strings in declaration order, and CREATOR reads them back in that order.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class AnchorInfo(val userID: String? = null,
                      val userName: String? = null,
                      val userAvatar: String? = null,
                      var accelerateURL: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userID)
        dest.writeString(userName)
        dest.writeString(userAvatar)
        dest.writeString(accelerateURL)
    }

    class Creator : Parcelable.Creator<AnchorInfo> {
        override fun createFromParcel(source: Parcel): AnchorInfo {
            // Reads are positional, so they must stay in the order userID, userName, userAvatar,
            // accelerateURL to match writeToParcel; a null written there reads back as null.
            return AnchorInfo(source.readString(),source.readString(),source.readString(),source.readString())
        }

        override fun newArray(size: Int): Array<AnchorInfo?> {
            return arrayOfNulls(size)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorInfo> = Creator()
    }


}
