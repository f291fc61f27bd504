/*
 * Holds the nullable fields of one filter or sort event and implements Parcelable so it can be
 * written to an Android Parcel and rebuilt from it. A Parcel stores no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * verticalType is "F&B" only when the constructor omits it. A parcel round-trip passes the stored
 * value, so an explicit null stays null.
 */
data class FilterMixPanelBean(
        val eventType: String? = null,
        val pageName: String? = null,
        val activityListType: String? = null,
        val moduleName: String? = null,
        val verticalType: String? = "F&B",
        val destinationCityID: Int? = null,
        var resultCount: Int? = null,
        var sortBy: String? = null,
        var locationSelected: List<String>? = null,
        var locationTypeSelected: List<String>? = null,
        var cuisineSelected: List<String>? = null,
        var filterOverlayType: String? = null,
        var filterOverlaySubType: String? = null,
        var filterOverlayOptionSelected: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventType)
        parcel.writeString(pageName)
        parcel.writeString(activityListType)
        parcel.writeString(moduleName)
        parcel.writeString(verticalType)
        // A nullable Int has no null form in a Parcel, so a flag goes first. For example, 42
        // writes 1 and then 42, while null writes only 0.
        if (destinationCityID != null) {
            parcel.writeInt(1)
            parcel.writeInt(destinationCityID)
        } else {
            parcel.writeInt(0)
        }
        if (resultCount != null) {
            parcel.writeInt(1)
            // resultCount is a var, so Kotlin won't smart-cast it after the null check; !! is
            // needed here.
            parcel.writeInt(resultCount!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sortBy)
        // A null list round-trips as null, and a non-null list comes back as an ArrayList.
        parcel.writeStringList(locationSelected)
        parcel.writeStringList(locationTypeSelected)
        parcel.writeStringList(cuisineSelected)
        parcel.writeString(filterOverlayType)
        parcel.writeString(filterOverlaySubType)
        parcel.writeString(filterOverlayOptionSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterMixPanelBean> {
        /**
         * Arguments are positional and read in the order they were written, so any added or
         * reordered field must change here and in writeToParcel together.
         */
        override fun createFromParcel(parcel: Parcel): FilterMixPanelBean {
            return FilterMixPanelBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FilterMixPanelBean?> {
            return arrayOfNulls(size)
        }
    }
}
