/*
 * Bundles what a share page needs into one Parcelable: the entity to share, category, trigger
 * scene, dialog title, optional share type list and page identity. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.dravoro.cs_share.bean

import android.os.Parcel
import android.os.Parcelable

class SharePageModel() : Parcelable {
    var shareEntity: ShareEntity? = null

    var shareCategory: ShareCategory = ShareCategory.DEFAULT

    /**
     * 触发的场景，如：点击button二次分享
     */
    var triggerScene: String? = "click_button"

    /**
     * 弹窗显示title
     */
    var title: String? = null

    /**
     * 指定的分享位置和排序
     */
    @Deprecated(message = "废弃，不允许通过该参数控制分享项和排序")
    var shareItems: List<ShareType>? = null

    /**
     * 页面的一些信息：目前包括id、name与url
     */
    var galileoPageIdentity: GalileoPageIdentity? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(shareEntity,flags)
        parcel.writeParcelable(shareCategory,flags)
        // Pairs with createTypedArrayList below; a null list is written as null and reads back as
        // null.
        parcel.writeTypedList(shareItems)
        parcel.writeParcelable(galileoPageIdentity,flags)
        parcel.writeString(triggerScene)
    }

    override fun describeContents() = 0
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        shareEntity = parcel.readParcelable(ShareEntity::class.java.classLoader)
        // A null category read from the parcel falls back to DEFAULT, so the field stays non-null.
        shareCategory = parcel.readParcelable(ShareCategory::class.java.classLoader) ?: ShareCategory.DEFAULT
        shareItems = parcel.createTypedArrayList(ShareType)
        galileoPageIdentity = parcel.readParcelable(GalileoPageIdentity::class.java.classLoader)
        triggerScene = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<SharePageModel> {
        override fun createFromParcel(parcel: Parcel): SharePageModel {
            return SharePageModel(parcel)
        }

        override fun newArray(size: Int): Array<SharePageModel?> {
            return arrayOfNulls(size)
        }
    }
}
