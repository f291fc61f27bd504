/*
 * Carries the selected theme and the theme option list to the theme selector as a Parcelable. A
 * presence flag comes before each nullable field, and a size comes before the list entries. Both
 * Parcel parameters are nullable here: a null destination writes nothing, and a null source yields
 * null instead of an instance.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.modules.fnb_module.vertical.view.ThemeSortEntity

data class FnbThemeSelectorPageStartParams(
    val selectSort: ThemeSortEntity?,
    val sortList: List<ThemeSortEntity>?
): Parcelable {

    companion object {
        /**
         * JvmField makes this CREATOR a public static field on the class, where Parcel looks it up.
         */
        @JvmField val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            // Writes flag 1 then the entity body, or only 0. createFromParcel reads the flag first
            // to decide whether to parse an entity.
            if (selectSort != null) {
                writeInt(1)
                selectSort.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }

            // For a list of three themes this writes 1, 3 and three entity bodies. An empty list
            // writes 1 then 0 and reads back as empty, not null.
            if (sortList != null) {
                writeInt(1)
                writeInt(sortList.size)
                sortList.forEach {
                    it.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<FnbThemeSelectorPageStartParams> {
        override fun createFromParcel(source: Parcel?): FnbThemeSelectorPageStartParams? {
            source?.run {

                val selectSort: ThemeSortEntity?
                if (readInt() != 0) {
                    selectSort = ThemeSortEntity.CREATOR.createFromParcel(this)
                } else {
                    selectSort = null
                }


                var sortList: List<ThemeSortEntity>? = null
                if (readInt() != 0) {
                    val size = readInt()
                    sortList = ArrayList(size)
                    for (i in 0 until size) {
                        sortList.add(ThemeSortEntity.CREATOR.createFromParcel(this))
                    }
                }

                return FnbThemeSelectorPageStartParams(selectSort, sortList)
            }
            // This is reached only when source is null, because the run block returns on every
            // other path.
            return null
        }

        override fun newArray(size: Int): Array<FnbThemeSelectorPageStartParams?> {
            return arrayOfNulls(size)
        }

    }
}
