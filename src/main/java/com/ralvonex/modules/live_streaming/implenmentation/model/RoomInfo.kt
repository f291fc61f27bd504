/*
 * Describes a live room and parcels it as a flat sequence: five strings, then a pusher count
 * followed by that many AnchorInfo records, then audienceCount, then an audience list length
 * followed by that many AudienceInfo records, and finally custom. Each nested record is written by
 * its own writeToParcel and read back through its CREATOR. If a nested type reads a different
 * amount than it writes, every later field shifts.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 直播室信息
 */
data class RoomInfo(
    val roomID: String,
    val roomInfo: String,
    val roomName: String,
    val roomCreator: String,
    val mixedPlayURL: String,
    val pushers: MutableList<AnchorInfo>,
    val audienceCount: Int,
    val audiences: MutableList<AudienceInfo>,
    val custom: String
): Parcelable {


    class RoomInfoCreator : Parcelable.Creator<RoomInfo> {
        override fun createFromParcel(parcel: Parcel): RoomInfo {
            val roomId = parcel.readString()
            val roomInfo = parcel.readString()
            val roomName = parcel.readString()
            val roomCreator = parcel.readString()
            val mixedPlayUrl = parcel.readString()
            val pusherCount = parcel.readInt()
            // The count sets the initial capacity; a count of 0 leaves the loop idle and the list
            // empty.
            val pushers: MutableList<AnchorInfo> = ArrayList<AnchorInfo>(pusherCount)
            for (i in 0 until pusherCount) {
                pushers.add(AnchorInfo.CREATOR.createFromParcel(parcel))
            }
            // audienceCount is stored separately from audiences.size, so they can differ; for
            // example, 120 viewers with 3 listed entries writes 120 and then 3.
            val audienceCount = parcel.readInt()
            val audiencesCount = parcel.readInt()
            val audiences = ArrayList<AudienceInfo>(audiencesCount)
            for(i in 0 until audiencesCount) {
                audiences.add(AudienceInfo.CREATOR.createFromParcel(parcel))
            }
            val custom = parcel.readString()

            // Any string that reads back as null becomes an empty string, so the constructor
            // always receives non-null values.
            return RoomInfo(roomId ?: "", roomInfo ?: "", roomName ?: "", roomCreator ?: "", mixedPlayUrl ?: "",
            pushers, audienceCount, audiences, custom ?: "")
        }

        override fun newArray(size: Int) = arrayOfNulls<RoomInfo>(size)

    }

    companion object {
        @JvmField val CREATOR = RoomInfoCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(roomID)
        out.writeString(roomInfo)
        out.writeString(roomName)
        out.writeString(roomCreator)
        out.writeString(mixedPlayURL)
        out.writeInt(pushers.size)
        pushers.forEach{
            it.writeToParcel(out, flags)
        }
        out.writeInt(audienceCount)
        out.writeInt(audiences.size);
        audiences.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(custom)
    }

}
