/*
 * Carries the selected location sort and the full option list to the location selector as a
 * Parcelable. Each nullable field is preceded by an explicit presence flag. writeToParcel and
 * Creator.createFromParcel must walk the same sequence, because the parcel holds no field names.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.modules.fnb_module.vertical.view.LocationsSortEntity

data class FnbLocationSelectorPageStartParams(
    val selectSort: LocationsSortEntity?,
    val sortList: List<LocationsSortEntity>?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is an int flag for selectSort followed by its body, then an int flag for sortList
     * followed by its size and each entry. For a null selection and two options this is 0, 1, 2,
     * entry, entry.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (selectSort != null) {
                writeInt(1)
                selectSort.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }

            if (sortList != null) {
                writeInt(1)
                writeInt(sortList.size)
                sortList.forEach {
                    it.writeToParcel(this, 0)
                }
            } else {
                // Writing a flag of 0 with no size keeps a null list distinct from an empty one,
                // which writes 1 then 0.
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<FnbLocationSelectorPageStartParams> {
        override fun createFromParcel(source: Parcel): FnbLocationSelectorPageStartParams {
            source.run {

                val selectSort: LocationsSortEntity?
                if (readInt() != 0) {
                    selectSort = LocationsSortEntity.CREATOR.createFromParcel(this)
                } else {
                    selectSort = null
                }


                var sortList: List<LocationsSortEntity>? = null
                if (readInt() != 0) {
                    val size = readInt()
                    // Capacity is preset to the size that was read. Each entry is then rebuilt
                    // through the entity's own CREATOR.
                    sortList = ArrayList(size)
                    for (i in 0 until size) {
                        sortList.add(LocationsSortEntity.CREATOR.createFromParcel(this))
                    }
                }

                return FnbLocationSelectorPageStartParams(selectSort, sortList)
            }
        }

        override fun newArray(size: Int): Array<FnbLocationSelectorPageStartParams?> {
            return arrayOfNulls(size)
        }

    }
}
