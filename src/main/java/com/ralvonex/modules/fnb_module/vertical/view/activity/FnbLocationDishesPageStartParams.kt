/*
 * Packs the location dish page's arguments into a Parcel by hand: the city id, a coordinate
 * string, a selected sort entry, a list of sort entries and an entrance path. Each nullable entity
 * is preceded by an int flag. The creator reads fields in exactly the order writeToParcel writes
 * them, so a new field must be added at the same position in both places.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.modules.fnb_module.vertical.view.LocationsSortEntity

/**
 * The constructor defaults apply only to direct callers, because createFromParcel always passes
 * all five values.
 */
data class FnbLocationDishesPageStartParams(
        val cityId: Int,
        val cityLatlng: String? = null,
        val selectSortEntity: LocationsSortEntity? = null,
        val transitionSortEntity: List<LocationsSortEntity>? = null,
        val entrancePath: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityLatlng)

        if (selectSortEntity != null) {
            parcel.writeInt(1)
            selectSortEntity.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // The list is written as flag 1, its size, then each entry: three entries give 1, 3 and
        // three entity records, while null writes just 0.
        if (transitionSortEntity != null) {
            parcel.writeInt(1)
            parcel.writeInt(transitionSortEntity.size)
            transitionSortEntity.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(entrancePath)
    }

    class StartParamsCreator : Parcelable.Creator<FnbLocationDishesPageStartParams> {
        override fun newArray(size: Int): Array<FnbLocationDishesPageStartParams?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): FnbLocationDishesPageStartParams {
            val cityId = source.readInt()
            val cityLatlng = source.readString()

            var selectSortEntity: LocationsSortEntity? = null
            val selectEntity = source.readInt()
            if (selectEntity != 0) {
                // The entity is rebuilt with LocationsSortEntity's own CREATOR, which matches its
                // writeToParcel call on the writing side.
                selectSortEntity = LocationsSortEntity.CREATOR.createFromParcel(source)
            }

            var transitionSortEntity: ArrayList<LocationsSortEntity>? = null
            val has = source.readInt()
            if (has != 0) {
                val size = source.readInt()
                transitionSortEntity = ArrayList(size)
                repeat(size) {
                    transitionSortEntity.add(LocationsSortEntity.CREATOR.createFromParcel(source))
                }
            }

            val entrancePath = source.readString()

            return FnbLocationDishesPageStartParams(cityId, cityLatlng, selectSortEntity, transitionSortEntity, entrancePath)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FnbLocationDishesPageStartParams> = StartParamsCreator()
    }
}
