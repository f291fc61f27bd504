/*
 * Holds the nearby page's name, type, city id, coordinate string and entrance path, and moves them
 * through a Parcel as five flat values with no presence flags. writeString accepts null and
 * readString returns it, so only the field order has to stay in step between writeToParcel and
 * createFromParcel.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import android.os.Parcel
import android.os.Parcelable

data class FnbNearByPageStartParams(
        val name: String?=null,
        val type: String?=null,
        val cityId: Int = 0,
        val cityLatlng: String? = null,
        val entrancePath: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(cityId)
        parcel.writeString(cityLatlng)
        parcel.writeString(entrancePath)
    }

    class StartParamsCreator : Parcelable.Creator<FnbNearByPageStartParams> {
        override fun newArray(size: Int): Array<FnbNearByPageStartParams?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): FnbNearByPageStartParams {
            val name = source.readString()
            val type = source.readString()
            val cityId = source.readInt()
            val cityLatlng = source.readString()
            val entrancePath = source.readString()
            return FnbNearByPageStartParams(name, type, cityId, cityLatlng, entrancePath)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FnbNearByPageStartParams> = StartParamsCreator()
    }
}
