/*
 * Carries the start arguments for the vertical hotel map page. It builds them from a route
 * argument map whose "content_data" entry is a JSON string that Gson parses into
 * FlutterRouteArgs.HotelSearchArgs, or rebuilds them from a Parcel. fromMap turns the parsed
 * lists, the sort index and title, the "others" block (position, coordinates, origin page, map
 * zoom record) and guestInfo into constructor arguments, and fills in defaults for absent values.
 * writeToParcel and ParamsCreator.createFromParcel must stay in step: they handle the same fields
 * in the same order, with a 0/1 marker before each nullable list, Int and the map record.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.hotel_external.bean.HotelFilterCategory
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.ralvonex.flutter.navigator.routes.FlutterRouteArgs
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelVerticalMapViewFragment

data class HotelApiVerticalMapPageStartParams(
    val schedule: Schedule,
    val filterList: List<HotelFilterCategory>?,
    val currentPosition: Int?,
    val sortFilterList: List<HotelSortFilter>?,
    val postFilterList: List<HotelFilterCategory>?,
    val selectedSortIndex: Int?,
    val sortTitle: String?,
    val latitude: String?,
    val longitude: String?,
    val location: String?,
    val mapCornerZoom: HotelVerticalMapViewFragment.MapRecordScreen?,
    val fromPage: String? = ""
) : Parcelable {

    companion object {
        /**
         * An exception thrown while parsing or converting leaves params null, so the caller gets
         * null. A missing "content_data" entry instead falls through the safe calls to the
         * defaults below, because Gson returns null for a null JSON string.
         */
        fun fromMap(arguments: Map<String, Any>?): HotelApiVerticalMapPageStartParams? {
            var params: HotelApiVerticalMapPageStartParams? = null
            try {
                // The as? cast turns a non-string value into null rather than throwing.
                val contentData = arguments?.get("content_data") as? String
                val contentDataRetyrd = Gson().fromJson(contentData, FlutterRouteArgs.HotelSearchArgs::class.java)
                // mapNotNull drops null entries and entries whose conversion returns null, so the
                // resulting list can be shorter than the source list.
                val filterList = contentDataRetyrd?.filterList?.mapNotNull {
                    it?.toHotelFilterModel()
                }
                val sortFilterList = contentDataRetyrd?.sortFilterList?.mapNotNull { it?.toHotelSortModel() }
                // A missing index becomes -1 and a missing title becomes "", so these two are
                // never null here even though their fields are nullable.
                val selectedSortIndex = contentDataRetyrd?.selectedSortIndex?.toInt() ?: -1
                val sortTitle = contentDataRetyrd?.sortTitle ?: ""
                val postFilterList = contentDataRetyrd?.selectedFilterList?.mapNotNull { it?.toHotelFilterModel() }

                val mapRecordScreen = contentDataRetyrd?.others?.toMapRecordScreenModel()
                val currentPosition = contentDataRetyrd?.others?.start?.toInt()
                // Coordinates, origin page and location default to "" rather than null.
                val latitude = contentDataRetyrd?.others?.userLatitude?:""
                val longitude = contentDataRetyrd?.others?.userLongitude?:""
                val fromPage = contentDataRetyrd?.others?.fromPage?:""
                val location = contentDataRetyrd?.others?.mapCornerZoom?.location?:""

                // Without guestInfo the schedule falls back to fixed defaults,
                // SearchAssociateInfo(0,"","","") and HotelRoomFilter("","",1,2,0).
                val searchAssociateInfo = contentDataRetyrd?.guestInfo?.toSearchAssociateInfoModel()?: SearchAssociateInfo(0,"","","")
                // Only the value 1 counts as business; a missing guestInfo or any other value
                // gives false.
                val isBusiness = contentDataRetyrd?.guestInfo?.isBusiness == 1
                val hotelRoomFilter = contentDataRetyrd?.guestInfo?.toRoomFilterModel()?: HotelRoomFilter("","",1,2,0)
                val schedule = Schedule(searchAssociateInfo,isBusiness,hotelRoomFilter)
                val currentPositionInt = StringUtils.convertToInt(currentPosition, 0)
                // Positional arguments must follow the constructor order, and the converted
                // currentPositionInt is passed in place of the raw position.
                params = HotelApiVerticalMapPageStartParams(schedule, filterList, currentPositionInt, sortFilterList, postFilterList, selectedSortIndex, sortTitle,latitude,longitude,location, mapRecordScreen,fromPage)

            } catch (e: Exception) {
                // malformed arguments yield null
            }

            return params
        }


        @JvmField
        val CREATOR: Parcelable.Creator<HotelApiVerticalMapPageStartParams> = ParamsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // schedule is written first without a marker; the reader takes it first and asserts it is
        // non-null.
        out.writeParcelable(schedule, flags)
        // Each list is written as marker 0 when null, or as 1, the size, then every item. For
        // example, [a, b] writes 1, 2, a, b, while null writes only 0.
        if (filterList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(filterList.size)
            filterList.forEach { item ->
                out.writeParcelable(item, flags)
            }
        }
        // Nullable Ints use the same marker followed by the value, so null and a real 0 stay
        // distinguishable.
        if (currentPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(currentPosition)
        }
        if (sortFilterList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sortFilterList.size)
            sortFilterList.forEach { item ->
                out.writeParcelable(item, flags)
            }
        }
        if (postFilterList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postFilterList.size)
            postFilterList.forEach { item ->
                out.writeParcelable(item, flags)
            }
        }
        if (selectedSortIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedSortIndex)
        }
        // writeString accepts null, so these strings need no marker.
        out.writeString(sortTitle)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(location)
        // The record writes its own fields inline instead of going through writeParcelable, so no
        // class name is stored and the reader must call MapRecordScreen.CREATOR directly.
        if (mapCornerZoom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mapCornerZoom.writeToParcel(out, flags)
        }
        out.writeString(fromPage)
    }

    class ParamsCreator : Parcelable.Creator<HotelApiVerticalMapPageStartParams> {
        override fun createFromParcel(parcel: Parcel): HotelApiVerticalMapPageStartParams {
            // Each read uses this class's class loader so the bean classes resolve. The !! throws
            // if the schedule comes back null.
            val schedule = parcel.readParcelable<com.dravoro.hotel_external.bean.Schedule>(
                HotelApiVerticalMapPageStartParams::class.java.classLoader
            )!!
            val filterList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HotelFilterCategory>(size)
                for (i in 0 until size) {
                    // An item that reads back as null is skipped, so the list can end up shorter
                    // than the recorded size.
                    parcel.readParcelable<HotelFilterCategory>(
                        HotelApiVerticalMapPageStartParams::class.java.classLoader
                    )?.let { item ->
                        list.add(item)
                    }
                }
                list
            }
            val currentPosition = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val sortFilterList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HotelSortFilter>(size)
                for (i in 0 until size) {
                    parcel.readParcelable<HotelSortFilter>(
                        HotelApiVerticalMapPageStartParams::class.java.classLoader
                    )?.let { item ->
                        list.add(item)
                    }
                }
                list
            }

            val postFilterList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HotelFilterCategory>(size)
                for (i in 0 until size) {
                    parcel.readParcelable<HotelFilterCategory>(
                        HotelApiVerticalMapPageStartParams::class.java.classLoader
                    )?.let { item ->
                        list.add(item)
                    }
                }
                list
            }

            val selectedSortIndex = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            // These strings are read in the order they were written: sortTitle, latitude,
            // longitude, location.
            val sortTitle = parcel.readString()

            val latitude = parcel.readString()
            val longitude = parcel.readString()
            val location = parcel.readString()

            val mapCornerZoom = if (parcel.readInt() == 0) {
                null
            } else {
                // This mirrors the inline write, with no class name to read first.
                HotelVerticalMapViewFragment.MapRecordScreen.CREATOR.createFromParcel(parcel)
            }
            // fromPage is read last. A null written here stays null, because the argument is
            // passed explicitly and the "" default does not apply.
            val fromPage = parcel.readString()
            return HotelApiVerticalMapPageStartParams(schedule, filterList,currentPosition, sortFilterList, postFilterList, selectedSortIndex, sortTitle,latitude,longitude,location, mapCornerZoom,fromPage)
        }

        override fun newArray(size: Int): Array<HotelApiVerticalMapPageStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
