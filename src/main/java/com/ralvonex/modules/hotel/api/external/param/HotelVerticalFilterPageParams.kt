/*
 * Moves three lists for the vertical filter page through a Parcel. Each list is written as its
 * size followed by its elements one by one. The creator reads them back in the same order:
 * filters, posts, then selections. For example, 2 filters, no posts and 1 selection are laid out
 * as 2, A, B, 0, 1, C.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.FliterItem
import com.dravoro.hotel_external.bean.HotelFilter

data class HotelVerticalFilterPageParams(
    val filterList: List<HotelFilter>,
    val postList: List<HotelFilter>,
    val selectList: List<FliterItem>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come before the elements, because the reader sizes its loop by it. Adding
        // or reordering a list here needs the same change in createFromParcel.
        parcel.writeInt(this.filterList.size)
        for (i in 0 until this.filterList.size)
            parcel.writeParcelable(this.filterList[i], flags)
        parcel.writeInt(this.postList.size)
        for (i in 0 until this.postList.size)
            parcel.writeParcelable(this.postList[i], flags)
        parcel.writeInt(this.selectList.size)
        for (i in 0 until this.selectList.size)
            // writeParcelable stores each element's class name, which lets readParcelable rebuild
            // the concrete type.
            parcel.writeParcelable(this.selectList[i], flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelVerticalFilterPageParams> {
            override fun createFromParcel(parcel: Parcel): HotelVerticalFilterPageParams {
                // The count read here is used both as the loop bound and as the initial capacity
                // of the list.
                val filterCount = parcel.readInt()
                val filters = ArrayList<HotelFilter>(filterCount).apply {
                    repeat(filterCount) {
                        // Each element is forced non-null. The written lists hold non-null items,
                        // so a null here means the stream is out of step with writeToParcel.
                        this.add(parcel.readParcelable<HotelFilter>(HotelVerticalFilterPageParams::class.java.classLoader)!!)
                    }
                }
                val postCount = parcel.readInt()
                val posts = ArrayList<HotelFilter>(postCount).apply {
                    repeat(postCount) {
                        this.add(parcel.readParcelable<HotelFilter>(HotelVerticalFilterPageParams::class.java.classLoader)!!)
                    }
                }

                // This count is only valid because both earlier lists were consumed in full. If
                // fewer elements were read, this int would land inside element data.
                val selectCount = parcel.readInt()
                val selects = ArrayList<FliterItem>(selectCount).apply {
                    repeat(selectCount) {
                        this.add(parcel.readParcelable<FliterItem>(HotelVerticalFilterPageParams::class.java.classLoader)!!)
                    }
                }
                // The lists handed back are mutable ArrayLists, although the properties expose
                // them as read-only List.
                return HotelVerticalFilterPageParams(
                    filterList=filters,
                    postList=posts,
                    selectList=selects
                )
            }

            override fun newArray(size: Int): Array<HotelVerticalFilterPageParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
