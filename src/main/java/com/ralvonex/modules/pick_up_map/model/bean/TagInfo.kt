/*
 * Holds a text and tag key pair that Gson fills from the JSON names "text" and "tag_key". It can
 * be passed between Android components as a Parcelable.
 */
package com.ralvonex.modules.pick_up_map.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagInfo(@SerializedName("text") val text:String? = null,
                   @SerializedName("tag_key") val tagKey:String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(tagKey)
    }

    companion object CREATOR: Parcelable.Creator<TagInfo>  {
        override fun newArray(size: Int): Array<TagInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the two strings in the order writeToParcel writes them: text first, then tagKey.
         * Changing the order on only one side would swap the two fields.
         */
        override fun createFromParcel(parcel: Parcel): TagInfo {
            return TagInfo(parcel.readString(), parcel.readString())
        }
    }
}
