/*
 * Holds the arguments for an on-demand video page. Gson fills it from snake_case JSON keys, and as
 * a Parcelable it can be passed between Android components. A Parcel stores no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order with
 * matching types, or every later field is read from the wrong bytes.
 */
package com.ralvonex.modules.live_streaming.external.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DemandPageParams(
        @SerializedName("host_name")
        val hostName: String? = "",
        @SerializedName("room_id")
        val roomId: Long, // 直播间ID
        @SerializedName("title")
        val title: String? = "", //直播标题
        @SerializedName("cover_image")
        val coverImage: String? = "",//封面图片
        @SerializedName("watched_num")
        val watchedNum: Long? = 0, //观看人数
        @SerializedName("video_url")
        val videoUrl: List<String>? = emptyList(), //直播地址
        @SerializedName("entrance_path")
        val entrancePath: String? = "",//入口路径
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hostName)
        parcel.writeLong(roomId!!)
        parcel.writeString(title)
        parcel.writeString(coverImage)
        // presence flag before the nullable value
        if (watchedNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(watchedNum)
        }
        // A null list is written as a marker, so createStringArrayList gives back null rather than
        // an empty list; a non-null list comes back as an ArrayList.
        parcel.writeStringList(videoUrl)
        parcel.writeString(entrancePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandPageParams> = object : Parcelable.Creator<DemandPageParams> {
            // Arguments are read in write order. For example, a null watchedNum was written as
            // flag 0 with no long after it, so the reader sees 0 and passes null without reading a
            // long.
            override fun createFromParcel(parcel: Parcel) = DemandPageParams(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.createStringArrayList(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<DemandPageParams?> = arrayOfNulls(size)
        }
    }
}
