/*
 * Carries the nullable start parameters for the pick-up point map: a list of points, the selected
 * point, packageId, showConfirmBtn and pickUpType. writeToParcel and createFromParcel must stay in
 * lockstep. Each field is preceded by an int marker, 0 for null and 1 otherwise. The list also
 * writes its size before its elements, and PickUpPointMapInfo writes and reads each point itself.
 */
package com.ralvonex.modules.pick_up_map.view

import android.os.Parcel
import android.os.Parcelable

import com.ralvonex.modules.pick_up_map.model.bean.PickUpPointMapInfo

import java.util.ArrayList

data class PointMapStartParams(
    val mapDataList: List<PickUpPointMapInfo>?,
    val selectedPoint: PickUpPointMapInfo?,
    val packageId:Int?,
    val showConfirmBtn: Int?,
    val pickUpType: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order. Reordering them here without the same change in
     * createFromParcel misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mapDataList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a list of two points writes 1, 2 and then two point records. An empty list
            // writes 1, 0 and reads back as an empty list, unlike null, which writes only 0.
            parcel.writeInt(mapDataList.size)
            mapDataList.forEach {
                it.writeToParcel(parcel,flags)
            }
        }

        if (selectedPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedPoint.writeToParcel(parcel,flags)
        }

        if (packageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageId)
        }

        if (showConfirmBtn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showConfirmBtn)
        }

        if (pickUpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pickUpType)
        }
    }

    companion object CREATOR : Parcelable.Creator<PointMapStartParams> {
        override fun createFromParcel(parcel: Parcel): PointMapStartParams {
            var list:ArrayList<PickUpPointMapInfo>? = null
            var selectedPoint: PickUpPointMapInfo? = null
            var packageId:Int? = null
            var showConfirmBtn: Int? = null
            var pickUpType: Int? = null

            // Any nonzero marker counts as present, so only 0 reads back as null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Presizes the list from the count read just before, then reads exactly that many
                // point records, which directly follow the count.
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(PickUpPointMapInfo.CREATOR.createFromParcel(parcel))
                }
            }

            if (parcel.readInt() != 0)
                selectedPoint = PickUpPointMapInfo.CREATOR.createFromParcel(parcel)

            // The marker and the value are two separate reads. Skipping the marker read would
            // shift every remaining field by one int.
            if (parcel.readInt() != 0)
                packageId = parcel.readInt()

            if (parcel.readInt() != 0)
                showConfirmBtn = parcel.readInt()

            if (parcel.readInt() != 0)
                pickUpType = parcel.readInt()

            return PointMapStartParams(
                mapDataList = list,
                selectedPoint = selectedPoint,
                packageId = packageId,
                showConfirmBtn = showConfirmBtn,
                pickUpType = pickUpType
            )
        }

        override fun newArray(size: Int): Array<PointMapStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
