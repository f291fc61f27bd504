/*
 * Carries a photo gallery's image list and display options across an Android Parcel. The parcel
 * constructor reads values in exactly the order writeToParcel writes them, so a change to either
 * must be mirrored in the other. Each nullable value other than the strings is written as a 0/1
 * presence int followed by its payload. The CREATOR companion gives the framework access to the
 * parcel constructor.
 */
package com.ralvonex.modules.activity_detail.view

import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.view.imagegallery.Image
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean

data class PhotoGalleryArgument @JvmOverloads constructor(
    val imageList: ArrayList<Image>,
    val templateId: Int,
    val activityId: Int = 0,
    val activityName: String? = "",
    val showShowReviewImage: Boolean?,
    val pageTitle:String = "",
    val selectedTabIndex:Int = 0,
    val cityId:Int = 0,
    val fnbDishList:ArrayList<FnbDishBean>? = null,
    val showFnbDishPic: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<Image>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // Passing this class's loader lets Parcel resolve the Image class name that
                // writeParcelable stored ahead of each item.
                val item = parcel.readParcelable<Image>(PhotoGalleryArgument::class.java.classLoader)
                // A null item is skipped, so the rebuilt list can be shorter than the count that
                // was written.
                if (item != null) this.add(item)
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let {
            // A presence flag of 0 means the Boolean was null. Otherwise a second int holds its
            // value, so a written pair of 1 then 0 reads back as false.
            if (it == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // Dishes are written inline with no class header, so each one is rebuilt directly
                // through FnbDishBean.CREATOR rather than readParcelable.
                arrayListOf<FnbDishBean>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        this.add(FnbDishBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageList.size)
        for (i in 0 until imageList.size) {
            parcel.writeParcelable(imageList[i], flags)
        }
        parcel.writeInt(templateId)
        parcel.writeInt(activityId)
        parcel.writeString(activityName)
        // This mirrors the read side: 0 alone for null, or 1 followed by 1 or 0 for the value.
        if (showShowReviewImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showShowReviewImage) 1 else 0)
        }
        parcel.writeString(pageTitle)
        parcel.writeInt(selectedTabIndex)
        parcel.writeInt(cityId)
        if (fnbDishList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fnbDishList.size)
            for (i in 0 until fnbDishList.size) {
                // Each dish's fields are written straight into this parcel, which matches the
                // CREATOR-based read in the constructor.
                fnbDishList[i].writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (showFnbDishPic) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoGalleryArgument> {
        override fun createFromParcel(parcel: Parcel): PhotoGalleryArgument {
            return PhotoGalleryArgument(parcel)
        }

        override fun newArray(size: Int): Array<PhotoGalleryArgument?> {
            return arrayOfNulls(size)
        }
    }
}
