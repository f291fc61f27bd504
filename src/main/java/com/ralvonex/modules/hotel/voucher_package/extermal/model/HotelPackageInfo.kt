/*
 * A Parcelable room package that nests three lists of other Parcelable models and a list of image
 * strings. writeToParcel flattens everything into one stream: four strings, then each object list
 * as an int count followed by its elements' own fields, with the image list between the first and
 * second object lists. The nested creator reads the same sequence back, so any change to field
 * order or list layout must be made on both sides.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelPackageInfo(val id: String,
                            val roomId: String,
                            val roomName: String,
                            val nights: String,
                            val rate_content_list: List<HotelContentDes>,
                            val images: List<String>,
                            val rateBenefitList: List<HotelRateBenefit>,
                            val reserveContentList: List<HotelContentDes>) : Parcelable {
    class HotelPackageInfoCreator : Parcelable.Creator<HotelPackageInfo> {
        override fun createFromParcel(parcel: Parcel): HotelPackageInfo {
            val id = parcel.readString()
            val roomId = parcel.readString()
            val roomName = parcel.readString()
            val nights = parcel.readString()
            // This is the count that writeToParcel stored. For example, a count of 2 is followed
            // by 4 strings, two per HotelContentDes, which are read back by calling its CREATOR
            // directly.
            val count1 = parcel.readInt()
            val list1 = ArrayList<HotelContentDes>(count1)
            for (i in 0 until count1) {
                list1.add(HotelContentDes.CREATOR.createFromParcel(parcel))
            }
            // Pairs with writeStringList, which stores its own length, so no separate count is
            // read here.
            val images = parcel.createStringArrayList()
            val count2 = parcel.readInt()
            val list2 = ArrayList<HotelRateBenefit>(count2)
            for (i in 0 until count2) {
                list2.add(HotelRateBenefit.CREATOR.createFromParcel(parcel))
            }
            val count3 = parcel.readInt()
            val list3 = ArrayList<HotelContentDes>(count3)
            for (i in 0 until count3) {
                list3.add(HotelContentDes.CREATOR.createFromParcel(parcel))
            }
            return HotelPackageInfo(id, roomId, roomName, nights, list1, images, list2, list3)
        }

        override fun newArray(size: Int): Array<HotelPackageInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(roomId)
        out.writeString(roomName)
        out.writeString(nights)
        out.writeInt(rate_content_list.size)
        rate_content_list.forEach {
            // Writes only the element's fields, with no class name or null marker, which is why
            // the reader can call HotelContentDes.CREATOR directly.
            it.writeToParcel(out, flags)
        }
        out.writeStringList(images)
        out.writeInt(rateBenefitList.size)
        rateBenefitList.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(reserveContentList.size)
        reserveContentList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelPackageInfo> = HotelPackageInfoCreator()
    }
}
