/*
 * Holds the arguments for a live-stream page, including its HLS, RTMP-FLV and HTTP-FLV pull
 * addresses. Gson fills it from snake_case JSON keys. writeToParcel flattens it and
 * CREATOR.createFromParcel rebuilds it. The two must mirror each other field for field, because a
 * Parcel records only values in sequence and most fields here share the String type.
 */
package com.ralvonex.modules.live_streaming.external.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveStreamingPageParams(
        @SerializedName("host_name")
        val hostName: String? = "",
        @SerializedName("room_id")
        val roomId: Long, // 直播间ID
        @SerializedName("title")
        val title: String? = "", //直播标题
        @SerializedName("cover_image")
        val coverImage: String? = "",//封面图片
        @SerializedName("start_time")
        val startTime: String? = "", //开启直播时间
        @SerializedName("watch_live_user_num")
        val watchLiveUserNum: Long? = 0, //观看人数
        @SerializedName("pull_stream_addr_hls_m3u8")
        val httpM3u8: String? = "", //HLS直播拉流地址
        @SerializedName("pull_stream_addr_rtmp_flv")
        val rtmpFlv: String? = "",//rtmp直播拉流地址
        @SerializedName("pull_stream_addr_http_flv")
        val httpFlv: String? = "",//httpflv直播拉流地址
        @SerializedName("entrance_path")
        val entrancePath: String? = "",//入口路径
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hostName)
        parcel.writeLong(roomId!!)
        parcel.writeString(title)
        parcel.writeString(coverImage)
        parcel.writeString(startTime)
        // presence flag before the nullable value
        if (watchLiveUserNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(watchLiveUserNum)
        }
        // The three stream addresses are all Strings, so swapping their order on one side would
        // not fail at runtime. It would silently give the wrong protocol's URL to whatever reads
        // these fields.
        parcel.writeString(httpM3u8)
        parcel.writeString(rtmpFlv)
        parcel.writeString(httpFlv)
        parcel.writeString(entrancePath)
    }

    /**
     * Returns 0 because none of the values written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveStreamingPageParams> = object : Parcelable.Creator<LiveStreamingPageParams> {
            // Ten reads match the ten values written above. The Int read before the viewer count
            // is the presence flag: 0 means null, and 1 means a Long follows.
            override fun createFromParcel(parcel: Parcel) = LiveStreamingPageParams(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
            )
            override fun newArray(size: Int): Array<LiveStreamingPageParams?> = arrayOfNulls(size)
        }
    }
}
