/*
 * Carries the start arguments for a search page as a Parcelable. It holds a required city id and
 * four optional strings, which are written and read back one field at a time in a fixed order.
 */
package com.ralvonex.modules.fnb_module.external.param

import android.os.Parcel
import android.os.Parcelable

data class FnbSearchPageStartParams(
        val cityId: Int,
        val cityName: String? = null,
        val cityLatlng: String? = null,
        val keyword: String? = null,
        val entrancePath: String? = null): Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written first and then the four strings. createFromParcel reads them back in this
     * same order, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(cityId)
            writeString(cityName)
            writeString(cityLatlng)
            writeString(keyword)
            writeString(entrancePath)
        }
    }

    class Creator : Parcelable.Creator<FnbSearchPageStartParams> {
        override fun createFromParcel(parcel: Parcel): FnbSearchPageStartParams {
            with(parcel) {
                return FnbSearchPageStartParams(
                        cityId = readInt(),
                        cityName = readString(),
                        cityLatlng = readString(),
                        keyword = readString(),
                        entrancePath = readString())
            }
        }

        /**
         * Parcel uses this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<FnbSearchPageStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
