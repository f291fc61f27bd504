/*
 * Start parameters for the itinerary map page, written to a Parcel by hand: writeToParcel writes
 * the list, the optional packageId and attrId in a set order, and CREATOR.createFromParcel reads
 * them back in that same order, so both sides must change together.
 */
package com.ralvonex.modules.itinerary_map.view

import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.modules.itinerary_map.model.bean.ItineraryMapInfo

/**
 *description：ItineraryMapPage Params
 * @property mapDataList List<ItineraryMapInfo>
 * @property packageId Int，可为空
 * @property attrId Int
 */
data class ItineraryMapStartParams(val mapDataList: List<ItineraryMapInfo>,
                                   val packageId: Int?,
                                   val attrId: Int): Parcelable {

    /**
     * Layout is the count, each ItineraryMapInfo, a 0/1 flag for packageId followed by its value
     * only when 1, then attrId; e.g. two items, packageId null and attrId 7 give 2, item, item, 0,
     * 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mapDataList.size)
        for (info in mapDataList) {
            info.writeToParcel(parcel, flags)
        }
        if (packageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageId)
        }
        parcel.writeInt(attrId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItineraryMapStartParams> {
        override fun createFromParcel(parcel: Parcel): ItineraryMapStartParams {
            val size = parcel.readInt()
            val mapDataList = ArrayList<ItineraryMapInfo>(size)
            var index = 0
            while (index != size) {
                mapDataList.add(ItineraryMapInfo.CREATOR.createFromParcel(parcel))
                index++
            }
            // The flag is read first; the value Int is read only when the flag is nonzero,
            // matching the write.
            val packageId = if (parcel.readInt() == 0) null else parcel.readInt()
            val attrId = parcel.readInt()
            return ItineraryMapStartParams(mapDataList, packageId, attrId)
        }

        override fun newArray(size: Int): Array<ItineraryMapStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
