/*
 * Packs the start arguments for a page into a Parcel so they can travel between Android
 * components, then rebuilds them. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: cityId, cityLatlng, selectSortEntity, transitionSortEntity,
 * entrancePath.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import android.os.Parcel
import android.os.Parcelable

import com.ralvonex.modules.fnb_module.vertical.view.ThemeSortEntity

data class FnbThemeDishesPageStartParams(
    val cityId: Int,
    val cityLatlng: String? = null,
    val selectSortEntity: ThemeSortEntity? = null,
    val transitionSortEntity: List<ThemeSortEntity>? = null,
    val entrancePath: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityLatlng)

        // The nullable nested entity is preceded by an int flag, 1 when present and 0 when null,
        // so the reader knows whether an entity body follows.
        if (selectSortEntity != null) {
            parcel.writeInt(1)
            selectSortEntity.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (transitionSortEntity != null) {
            parcel.writeInt(1)
            // A non-null list writes flag 1, then its size, then each item, so two items give 1,
            // 2, item, item. An empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(transitionSortEntity.size)
            for (item in transitionSortEntity) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(entrancePath)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FnbThemeDishesPageStartParams> {
            override fun createFromParcel(parcel: Parcel): FnbThemeDishesPageStartParams {
                // Reads mirror the write order exactly, and any mismatch would misalign every
                // later field.
                val cityId = parcel.readInt()
                val cityLatlng = parcel.readString()
                val selectSortEntity = if (parcel.readInt() != 0) {
                    ThemeSortEntity.CREATOR.createFromParcel(parcel)
                } else null

                var transitionSortEntity: ArrayList<ThemeSortEntity>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    transitionSortEntity = ArrayList(size)
                    for (i in 0 until size) {
                        transitionSortEntity.add(ThemeSortEntity.CREATOR.createFromParcel(parcel))
                    }
                }

                val entrancePath = parcel.readString()

                return FnbThemeDishesPageStartParams(
                    cityId = cityId,
                    cityLatlng = cityLatlng,
                    selectSortEntity = selectSortEntity,
                    transitionSortEntity = transitionSortEntity,
                    entrancePath = entrancePath
                )
            }

            override fun newArray(size: Int): Array<FnbThemeDishesPageStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
