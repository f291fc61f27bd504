/*
 * Carries one share's content across process boundaries as a Parcelable: title, link, image, text,
 * description, and optional nested WeChat and tracking data. writeToParcel and the Parcel
 * constructor must list fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.dravoro.cs_share.bean

import android.os.Parcel
import android.os.Parcelable

class ShareEntity() : Parcelable {

    var title: String = ""
    /**
     * 分享的url
     */
    var shareUrl: String? = null

    /**
     * 分享图片的url
     */
    var imageUrl: String = ""

    var contentType: Int? = 0

    //分享内容
    var shareInfo: String? = null

    var wxShareEntity: WxShareEntity? = null

    var sourcePageIHTSpm: String? = null

    var trackInfo: ShareTrackInfo? = null

    var description: String? = null
    /**
     * 是否为标准的分享内容
     */
    var isStandardShareInfo: Boolean = false

    // 非正数视为未设置
    var validDate: Int? = null
        get() {
            // For example, a stored 0 or -5 reads back as null while 30 reads back as 30; the
            // setter stores any value unchanged.
            return if (field == null || field!! <= 0) {
                null
            } else {
                field
            }

        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(shareUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(shareInfo)
        // A null contentType is written as 0, so after a round trip it reads back as 0, not null.
        parcel.writeInt(contentType ?: 0)
        parcel.writeParcelable(wxShareEntity,flags)
        parcel.writeString(sourcePageIHTSpm)
        parcel.writeParcelable(trackInfo,flags)
        parcel.writeString(description)
        // The boolean travels as 1 or 0 and is read back by comparing with 1.
        parcel.writeInt(if (isStandardShareInfo) 1 else 0)
    }

    override fun describeContents() = 0
    /**
     * Reads fields in exactly the write order above; a field added to one side but not the other
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        shareUrl = parcel.readString()
        imageUrl = parcel.readString() ?: ""
        shareInfo = parcel.readString()
        contentType = parcel.readInt()
        wxShareEntity = parcel.readParcelable(WxShareEntity::class.java.classLoader)
        sourcePageIHTSpm = parcel.readString()
        trackInfo = parcel.readParcelable(ShareTrackInfo::class.java.classLoader)
        description = parcel.readString()
        isStandardShareInfo = parcel.readInt() == 1
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        override fun createFromParcel(parcel: Parcel): ShareEntity {
            return ShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}
