/*
 * Parcelable carrier for mini-program share data: app id, share path, image URL, description and
 * program type, all nullable strings.
 */
package com.dravoro.cs_share.bean

import android.os.Parcel
import android.os.Parcelable

class WxShareEntity() : Parcelable {

    var appId: String? = null
    var miniSharePath: String? = null
    var miniImageUrl: String? = null
    var miniDesc: String? = null
    var miniProgramType: String? = null

    /**
     * Reads fields in the same order writeToParcel writes them, so the two must change together or
     * values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        appId = parcel.readString()
        miniSharePath = parcel.readString()
        miniImageUrl = parcel.readString()
        miniDesc = parcel.readString()
        miniProgramType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(miniSharePath)
        parcel.writeString(miniImageUrl)
        parcel.writeString(miniDesc)
        parcel.writeString(miniProgramType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<WxShareEntity> {
        override fun createFromParcel(parcel: Parcel): WxShareEntity {
            return WxShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<WxShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}
