package com.ralvonex.modules.fnb_module.event_detail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One must-try dish of a food and beverage activity (activity detail `dish_list`). It is parcelled inline
 * (writeToParcel / CREATOR) inside PhotoGalleryArgument, so both sides keep the field order below.
 */
data class FnbDishBean(
    @SerializedName("local_language_title")
    val localLanguageTitle: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("is_signature_dish")
    val isSignatureDish: Boolean = false
) : Parcelable {

    /** The dish name in the restaurant's local language. */
    val localTitle: String?
        get() = localLanguageTitle

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localLanguageTitle)
        parcel.writeString(price)
        parcel.writeString(currency)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeInt(if (isSignatureDish) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FnbDishBean> {
        override fun createFromParcel(parcel: Parcel): FnbDishBean = FnbDishBean(parcel)

        override fun newArray(size: Int): Array<FnbDishBean?> = arrayOfNulls(size)
    }
}
