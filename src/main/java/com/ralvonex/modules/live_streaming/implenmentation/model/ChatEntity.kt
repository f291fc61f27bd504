/*
 * Holds one chat message, made of the sender nickname, the content and an optional type code. It
 * writes a presence flag before type so that a null type survives the Parcel round trip.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 聊天信息
 */
data class ChatEntity(
        var grpSendName: String? = null, // 发送信息人的昵称
        var content: String? = null,// 发送信息内容
        var type: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(grpSendName)
        dest.writeString(content)
        // A leading 0 or 1 marks whether a type value follows; for example, type 3 writes 1 then
        // 3, while null writes only 0.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type!!)
        }

    }

    class Creator : Parcelable.Creator<ChatEntity> {
        override fun createFromParcel(parcel: Parcel): ChatEntity {
            // A 0 flag yields null without reading further, and any other flag means one more Int
            // holds the type, so reads mirror the flag scheme in writeToParcel.
            return ChatEntity(parcel.readString(), parcel.readString(), when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            })
        }

        override fun newArray(size: Int): Array<ChatEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatEntity> = Creator()
    }


}
