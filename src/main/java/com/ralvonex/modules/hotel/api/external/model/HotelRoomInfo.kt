/*
 * Describes one hotel room and packs it into a Parcel as a flat sequence of values. writeToParcel
 * and HotelRoomInfoCreator.createFromParcel must read and write the same fields in the same order,
 * since a Parcel carries no field names. Each nested object is written by its own writeToParcel
 * and read back through that type's CREATOR. Lists of objects are prefixed with their size, and
 * the nullable quote is prefixed with a presence flag.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelRoomInfo(
        val roomType: HotelRoomType,
        val picUrlList: List<String>,
        val picCount: Int,
        val hasReview: Boolean,
        val basePopularFacilityList: List<HotelFacility>,
        val allPopularFacilityList: List<HotelFacility>,
        val allFacilityList: List<HotelFacility>,
        val serviceList: List<HotelRoomService>,
        val packageList: List<HotelRoomPackageInfo>,
        val quote: HotelQuoteInfo?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The room type goes first because the creator reads it first; any field added here needs
        // a read at the same spot in createFromParcel.
        roomType.writeToParcel(parcel, 0)
        parcel.writeStringList(picUrlList)
        parcel.writeInt(picCount)
        // A Boolean is stored as an Int, 1 or 0, and decoded on read as any nonzero value meaning
        // true.
        parcel.writeInt(if (hasReview) 1 else 0)
        // The size is written before the elements so the reader knows how many to read. For
        // example, two facilities write 2 and then two facility records, while an empty list
        // writes only 0.
        parcel.writeInt(basePopularFacilityList.size)
        basePopularFacilityList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(allPopularFacilityList.size)
        allPopularFacilityList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(allFacilityList.size)
        allFacilityList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(serviceList.size)
        serviceList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(packageList.size)
        packageList.forEach {
            it.writeToParcel(parcel, 0)
        }
        // The leading 1 or 0 tells the reader whether a quote body follows; with 0 nothing else is
        // written for this field.
        if (quote != null) {
            parcel.writeInt(1)
            quote.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    object HotelRoomInfoCreator : Parcelable.Creator<HotelRoomInfo> {
        override fun newArray(size: Int): Array<HotelRoomInfo?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): HotelRoomInfo {
            // Reads the room type fields that roomType.writeToParcel wrote at the start of the
            // parcel.
            val roomType = HotelRoomType.CREATOR.createFromParcel(source)
            val picUrlList = source.createStringArrayList()
            val picCount = source.readInt()
            val hasReview = source.readInt() != 0
            val basePopularFacilityCount = source.readInt()
            // The count read just before sizes the list and sets how many facility records are
            // read. A count of 0 yields an empty list and consumes nothing more.
            val basePopularFacilityList = ArrayList<HotelFacility>(basePopularFacilityCount).also {
                repeat(basePopularFacilityCount) { _ ->
                    it.add(HotelFacility.CREATOR.createFromParcel(source))
                }
            }
            val allPopularFacilityCount = source.readInt()
            val allPopularFacilityList = ArrayList<HotelFacility>(allPopularFacilityCount).also {
                repeat(allPopularFacilityCount) { _ ->
                    it.add(HotelFacility.CREATOR.createFromParcel(source))
                }
            }
            val allFacilityCount = source.readInt()
            val allFacilityList = ArrayList<HotelFacility>(allFacilityCount).also {
                repeat(allFacilityCount) { _ ->
                    it.add(HotelFacility.CREATOR.createFromParcel(source))
                }
            }
            val serviceCount = source.readInt()
            val serviceList = ArrayList<HotelRoomService>(serviceCount).also {
                repeat(serviceCount) { _ ->
                    it.add(HotelRoomService.CREATOR.createFromParcel(source))
                }
            }
            val packageCount = source.readInt()
            val packageList = ArrayList<HotelRoomPackageInfo>(packageCount).also {
                repeat(packageCount) { _ ->
                    it.add(HotelRoomPackageInfo.CREATOR.createFromParcel(source))
                }
            }
            // Matches the presence flag written last by writeToParcel; 0 leaves quote null without
            // reading any further data.
            val quote = if (source.readInt() != 0) {
                HotelQuoteInfo.CREATOR.createFromParcel(source)
            } else {
                null
            }
            return HotelRoomInfo(roomType, picUrlList, picCount, hasReview, basePopularFacilityList,
                    allPopularFacilityList, allFacilityList, serviceList, packageList, quote)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelRoomInfo> = HotelRoomInfoCreator
    }
}
