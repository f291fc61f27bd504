/*
 * Describes a hotel room and its hotel as a Parcelable. Plain fields are written directly, and
 * each list of beans is written as a size followed by its items. createFromParcel must read fields
 * in exactly the order writeToParcel writes them. Reordering, adding or removing a field on one
 * side only misaligns every later read. The nullable policyInfo gets an extra presence flag ahead
 * of its size.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelFacility
import com.dravoro.hotel_external.bean.HotelPolicy
import com.dravoro.hotel_external.bean.HotelRoomLabel
import com.dravoro.hotel_external.bean.HotelRoomService

data class BaseRoomInfo(
        val hotelId: Long,
        val hotelName: String,
        val hotelImage: String,
        val roomId: String,
        val roomName: String,
        val roomImageList: List<String>,
        val roomImageCount: Int,
        val roomImageTip: String,
        val hotelImageTip: String,
        val supplierId: Long,
        val allPopularFacilityList: List<HotelFacility>,
        val facilityList: List<HotelFacility>,
        val serviceList: List<HotelRoomService>,
        val policyInfo: List<HotelPolicy>?,
        val baseLabelList: List<HotelRoomLabel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.hotelId)
        dest.writeString(this.hotelName)
        dest.writeString(this.hotelImage)
        dest.writeString(this.roomId)
        dest.writeString(this.roomName)
        dest.writeStringList(this.roomImageList)
        dest.writeInt(this.roomImageCount)
        dest.writeString(this.roomImageTip)
        dest.writeString(this.hotelImageTip)
        dest.writeLong(this.supplierId)
        // Each bean list is written as a count followed by that many writeParcelable records, so
        // the reader knows how many items to read back. For example, two facilities write 2 and
        // then two records.
        dest.writeInt(this.allPopularFacilityList.size)
        allPopularFacilityList.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(this.facilityList.size)
        facilityList.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(this.serviceList.size)
        serviceList.forEach {
            dest.writeParcelable(it, flags)
        }
        // A non-null policyInfo writes 1, then its size and items. A null one writes a single 0.
        // This keeps null apart from an empty list: null is [0], while an empty list is [1, 0].
        policyInfo?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(this.baseLabelList.size)
        baseLabelList.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseRoomInfo> = object : Parcelable.Creator<BaseRoomInfo> {
            override fun createFromParcel(source: Parcel): BaseRoomInfo {
                val hotelId = source.readLong()
                // readString()!! throws if the parcel holds null at this position, so the matching
                // write must always supply a string here.
                val hotelName = source.readString()!!
                val hotelImage = source.readString()!!
                val roomId = source.readString()!!
                val roomName = source.readString()!!
                // createStringArrayList is the counterpart of writeStringList above.
                val roomImageList = source.createStringArrayList()!!
                val roomImageCount = source.readInt()
                val roomImageTips = source.readString()!!
                val hotelImageTips = source.readString()!!
                val supplierId = source.readLong()
                val allPopularFacilityListSize = source.readInt()
                val allPopularFacilityList = arrayListOf<HotelFacility>().apply {
                    repeat(allPopularFacilityListSize) {
                        // Each item is read with this class's class loader so the bean class can
                        // be resolved. The cast to HotelFacility fails if a null record was read.
                        add((source.readParcelable<HotelFacility>(BaseRoomInfo::class.java.classLoader)) as HotelFacility)
                    }
                }
                val facilityListSize = source.readInt()
                val facilityList = arrayListOf<HotelFacility>().apply {
                    repeat(facilityListSize) {
                        add((source.readParcelable<HotelFacility>(BaseRoomInfo::class.java.classLoader)) as HotelFacility)
                    }
                }
                val serviceListSize = source.readInt()
                val serviceList = arrayListOf<HotelRoomService>().apply {
                    repeat(serviceListSize) {
                        add((source.readParcelable<HotelRoomService>(BaseRoomInfo::class.java.classLoader)) as HotelRoomService)
                    }
                }
                // Mirrors the presence flag. A 0 yields null; otherwise the next int is read as
                // the repeat count. So [1, 0] gives an empty list and [1, 2, a, b] gives two
                // policies.
                val policyInfo: List<HotelPolicy>? = if (source.readInt() == 0) null else {
                    arrayListOf<HotelPolicy>().apply {
                        repeat(source.readInt()) {
                            add((source.readParcelable<HotelPolicy>(BaseRoomInfo::class.java.classLoader)) as HotelPolicy)
                        }
                    }
                }
                val baseLabelListSize = source.readInt()
                val baseLabelList = arrayListOf<HotelRoomLabel>().apply {
                    repeat(baseLabelListSize) {
                        add((source.readParcelable<HotelRoomLabel>(BaseRoomInfo::class.java.classLoader)) as HotelRoomLabel)
                    }
                }
                // Arguments follow the constructor's order. The local names with Tips fill the
                // roomImageTip and hotelImageTip properties.
                return BaseRoomInfo(
                        hotelId, hotelName, hotelImage, roomId,
                        roomName, roomImageList, roomImageCount,
                        roomImageTips, hotelImageTips, supplierId,
                        allPopularFacilityList, facilityList, serviceList,
                        policyInfo, baseLabelList
                )
            }

            override fun newArray(size: Int): Array<BaseRoomInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
