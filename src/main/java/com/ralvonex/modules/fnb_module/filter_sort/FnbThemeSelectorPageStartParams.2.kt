package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.modules.fnb_module.vertical.view.ThemeSortEntity

/**
 * Parcelable start params for the theme selector page; both fields may be null and each is written
 * with a presence flag so null survives the round trip.
 */
data class FnbThemeSelectorPageStartParams(
        val selectSort: ThemeSortEntity?,
        val sortList: MutableList<ThemeSortEntity>?
): Parcelable {
    companion object CREATOR: Parcelable.Creator<FnbThemeSelectorPageStartParams> {
        override fun createFromParcel(parcel: Parcel): FnbThemeSelectorPageStartParams {
            // 1. 反序列化 selectSort
            val selectSort: ThemeSortEntity?
            selectSort = if(parcel.readInt() == 0){
                null
            } else{
                ThemeSortEntity.CREATOR.createFromParcel(parcel) as ThemeSortEntity
            }

            // 2. 反序列化 sortList
            val sortList: MutableList<ThemeSortEntity>?
            sortList = if(parcel.readInt() == 0){
                null
            } else{
                // The count comes from writeToParcel; an empty list is written as flag 1 with size
                // 0, so it comes back empty, not null.
                val size = parcel.readInt()
                val list = ArrayList<ThemeSortEntity>(size)
                var iterateSize = size
                // Loops until the count reaches zero, so it relies on the size being non-negative
                // as writeToParcel writes it.
                while (iterateSize != 0){
                    list.add(ThemeSortEntity.CREATOR.createFromParcel(parcel) as ThemeSortEntity)
                    iterateSize--
                }
                list
            }

            return FnbThemeSelectorPageStartParams(
                    selectSort = selectSort,
                    sortList = sortList
            )
        }

        override fun newArray(size: Int): Array<FnbThemeSelectorPageStartParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order and the 1/0 flags here must stay in step with createFromParcel, or every later
     * read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1. 序列化 selectSort
        if(selectSort != null){
            parcel.writeInt(1)
            selectSort.writeToParcel(parcel, 0)
        }else {
            parcel.writeInt(0)
        }

        // 2. 序列化 sortList
        if(sortList != null){
            parcel.writeInt(1)
            parcel.writeInt(sortList.size)
            for(item in sortList){
                item.writeToParcel(parcel, 0)
            }
        }else {
            parcel.writeInt(0)
        }
    }

}
