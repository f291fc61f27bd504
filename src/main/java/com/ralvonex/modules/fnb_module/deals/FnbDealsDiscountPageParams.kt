/*
 * Bundles a city id and an optional entrance path so they can travel in a Parcel. writeToParcel
 * and ParamsCreator must agree on the field order: the int first, then the nullable string.
 */
package com.ralvonex.modules.fnb_module.deals

import android.os.Parcel
import android.os.Parcelable

data class FnbDealsDiscountPageParams(
    val cityId: Int,
    val entrancePath: String? = null
) : Parcelable {

    class ParamsCreator : Parcelable.Creator<FnbDealsDiscountPageParams> {
        override fun createFromParcel(source: Parcel): FnbDealsDiscountPageParams {
            return FnbDealsDiscountPageParams(
                source.readInt(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<FnbDealsDiscountPageParams?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cityId)
        dest.writeString(entrancePath)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @field:JvmField
        val CREATOR: Parcelable.Creator<FnbDealsDiscountPageParams> = ParamsCreator()
    }
}
