/*
 * Enumerates share targets, each carrying a label string returned by toString, and parcels each
 * constant by its ordinal.
 */
package com.dravoro.cs_share.bean

import android.os.Parcel
import android.os.Parcelable

enum class ShareType constructor(private val value: String) : Parcelable {
    FACEBOOK("Facebook"),
    FACEBOOK_STORIES("FacebookStories"),
    TWITTER("Twitter"),
    WE_CHAT("WeChat"),
    WE_CHAT_MOMENTS("WeChatMoments"),
    LINE("Line"),
    WHATS_APP("WhatsApp"),
    INSTAGRAM("Instagram"),
    INSTAGRAM_STORIES("InstagramStories"),
    KA_KAO_TALK("Kakao"),
    PINTEREST("Pinterest"),
    TELEGRAM("Telegram"),
    EMAIL("Email"),
    SMS("SMS"),
    MESSENGER("Messenger"),
    COPY("Copy"),
    MORE("More"),
    DOWNLOAD("Download");

    /**
     * Returns the constructor string, so KA_KAO_TALK prints as Kakao rather than its constant
     * name.
     */
    override fun toString(): String {
        return value
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the ordinal is written, so reordering or inserting constants changes what an already
     * parcelled value reads back as.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<ShareType> {
        override fun createFromParcel(parcel: Parcel): ShareType {
            // An ordinal outside the current range throws ArrayIndexOutOfBoundsException.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<ShareType?> {
            return arrayOfNulls(size)
        }
    }
}
