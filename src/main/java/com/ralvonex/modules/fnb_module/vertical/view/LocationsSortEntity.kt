/*
 * Wraps one location from the vertical page data as an entry of the dish sort drop-down and
 * carries it through a Parcel. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, so a new field has to be added to both.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.widget.FnbAbsDishesSortDropDownPopupWindow

data class LocationsSortEntity(
    var name: String, var value: Int? = null, var locationId: Int? = null,
    var statisticsBean: FnbVerticalPageBean.Result.LocationsBean.StatisticsBean?
) : FnbAbsDishesSortDropDownPopupWindow.SortEntity,
    Parcelable {

    override fun getEntityName() = name

    override fun getEntityType() = super.getEntityType()

    /**
     * Ignores value, so entries for the same location, name and statistics match whatever their
     * value, and other SortEntity types never match.
     */
    override fun isSameEntity(other: FnbAbsDishesSortDropDownPopupWindow.SortEntity): Boolean {
        return other is LocationsSortEntity
                && locationId == other.locationId
                && name == other.name
                && statisticsBean== other.statisticsBean
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is preceded by an int flag, 1 when its payload follows and 0 when it is
     * null; value = 5 writes 1 then 5, while value = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeInt(value!!)
        } else {
            parcel.writeInt(0)
        }
        if (locationId != null) {
            parcel.writeInt(1)
            parcel.writeInt(locationId!!)
        } else {
            parcel.writeInt(0)
        }
        if (statisticsBean != null) {
            parcel.writeInt(1)
            statisticsBean!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LocationsSortEntity> {
        override fun createFromParcel(parcel: Parcel): LocationsSortEntity {
            // Reads flags and payloads in the order writeToParcel wrote them; name is never
            // written as null, so its !! holds for parcels this class produced.
            return LocationsSortEntity(
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
               if (parcel.readInt() != 0)  parcelableCreator<FnbVerticalPageBean.Result.LocationsBean.StatisticsBean>().createFromParcel(
                    parcel
                ) else null
            )
        }

        override fun newArray(size: Int): Array<LocationsSortEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationsSortEntity> = Creator()

        /**
         * A missing name becomes an empty string and value is set to 0, while locationId and
         * statisticsBean pass through unchanged, null included.
         */
        fun toModel(locationsBean: FnbVerticalPageBean.Result.LocationsBean): LocationsSortEntity {
            return LocationsSortEntity(
                locationsBean.name
                    ?: "",
                0,
                locationsBean.locationId ,
                locationsBean.statisticsBean
            )
        }
    }
}
