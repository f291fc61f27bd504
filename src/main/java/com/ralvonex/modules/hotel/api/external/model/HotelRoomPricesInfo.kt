/*
 * Carries one bookable room rate, with its prices as strings, nightly prices, fees, bed and
 * request options, labels, cancel policy and supplier terms, so it can be passed between Android
 * components in a Parcel. writeToParcel writes the properties in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must stay in lockstep.
 * Each list is written as its size followed by its elements. The cancel policy and the terms carry
 * an int presence flag, while the other nullable objects rely on writeParcelable's own null
 * marker.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.BedsImportInfo
import com.dravoro.hotel_external.bean.HotelCertCardInfo
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelQuoteInfo
import com.dravoro.hotel_external.bean.HotelRoomLabel
import com.dravoro.hotel_external.bean.SpecialOffer

/**
 * createFromParcel calls this constructor with positional arguments, so reordering, adding or
 * removing a property means changing both the write order and the read order.
 */
data class HotelRoomPricesInfo(
        val rateId: String,
        val supplierHotelId: String,
        val subRoomId: Long,
        val quote: HotelQuoteInfo,
        val roomName: String,
        val maxGuest: Int,
        val availableCount: Int,
        val minBookingNum: Int,
        //总金额
        val totalPrice: String,
        //划线价
        val originalTotalPrice: String,
        val totalTaxAndFee: String,
        //总房费
        val totalRoomPrice: String,
        val totalFee: String,
        val totalOtherFee: String,
        //每日价格列表
        val dailyPriceList: List<HotelBookingRoomFeePerNight>,
        val hotelBookingFees: HotelBookingFees,
        val bedTypeList: List<HotelBookingBedTypeOption>,
        val specialRequestList: List<HotelBookingSpecialRequirementsItem>,
        val cancelPolicy: HotelBookingCancelPolicyInfo?,
        val baseLabelList: List<HotelRoomLabel>, //房间层级下的标签元素
        val allLabelList: List<HotelRoomLabel>, //房型相关标签元素
        val terms: SupplierTermsInfo?,
        val identifierToken: String,
        val hotelSrvInfo: HotelDetailVariant.HotelSrvInfo?,
        val specialOffer: SpecialOffer?,
        val importInfo: BedsImportInfo?,
        val supplierRateContentList: List<HotelRoomLabel>,
        val certCardInfo: List<HotelCertCardInfo>,
        val ratePlanType: String
) : Parcelable {
    /**
     * Every value is written at a fixed position, and nothing in the Parcel is keyed, so a single
     * field out of step corrupts every read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rateId)
        dest.writeString(supplierHotelId)
        dest.writeLong(subRoomId)
        dest.writeParcelable(quote, flags)
        dest.writeString(roomName)
        dest.writeInt(maxGuest)
        dest.writeInt(availableCount)
        dest.writeInt(minBookingNum)
        dest.writeString(totalPrice)
        dest.writeString(originalTotalPrice)
        dest.writeString(totalTaxAndFee)
        dest.writeString(totalRoomPrice)
        dest.writeString(totalFee)
        dest.writeString(totalOtherFee)
        // The size prefix lets the reader build List(size) before reading the elements, so an
        // empty list writes only a 0.
        dest.writeInt(dailyPriceList.size)
        dailyPriceList.forEach {
            // Calling the element's own writeToParcel stores no class name, so the reader must
            // call that exact type's CREATOR. Flags is passed as 0 here instead of the caller's
            // flags.
            it.writeToParcel(dest, 0)
        }
        // hotelBookingFees is non-null, so it is written with no presence flag, and the reader
        // always expects its body here.
        hotelBookingFees.writeToParcel(dest, 0)
        dest.writeInt(bedTypeList.size)
        bedTypeList.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeInt(specialRequestList.size)
        specialRequestList.forEach {
            it.writeToParcel(dest, 0)
        }
        // Writes 1 followed by the body, or 0 alone. The reader takes any non-zero value to mean
        // that a body follows.
        if (cancelPolicy != null) {
            dest.writeInt(1)
            cancelPolicy.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(baseLabelList.size)
        baseLabelList.forEach {
            // writeParcelable also records the class name, which readParcelable resolves with the
            // supplied class loader.
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(allLabelList.size)
        allLabelList.forEach {
            dest.writeParcelable(it, flags)
        }
        if (terms != null) {
            dest.writeInt(1)
            terms.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(identifierToken)
        // These three may be null. writeParcelable writes a null marker for them, and
        // readParcelable returns null for it, so no separate flag is needed.
        dest.writeParcelable(hotelSrvInfo, flags)
        dest.writeParcelable(specialOffer, flags)
        dest.writeParcelable(importInfo, flags)
        dest.writeInt(supplierRateContentList.size)
        supplierRateContentList.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(certCardInfo.size)
        certCardInfo.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(ratePlanType)
    }

    /**
     * Returns 0, meaning no file descriptors or other special objects are carried.
     */
    override fun describeContents(): Int = 0

    /**
     * Kotlin emits a companion object's name as a static field, so this object becomes the static
     * CREATOR that Android looks up for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo> {
        override fun createFromParcel(source: Parcel): com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo {
            // Each `!!` throws a NullPointerException if a required string or parcelable comes
            // back null, for example after a mismatched write.
            return HotelRoomPricesInfo(
                    source.readString()!!, source.readString()!!, source.readLong(), source.readParcelable(com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo::class.java.classLoader)!!, source.readString()!!,
                    source.readInt(), source.readInt(), source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                    List(source.readInt()) {
                        // List(n) runs its lambda n times in order, and each call consumes one
                        // record. A count of 3 reads three nightly records before the fees.
                        HotelBookingRoomFeePerNight.CREATOR.createFromParcel(source)
                    },
                    HotelBookingFees.CREATOR.createFromParcel(source),
                    List(source.readInt()) {
                        HotelBookingBedTypeOption.CREATOR.createFromParcel(source)
                    },
                    List(source.readInt()) {
                        HotelBookingSpecialRequirementsItem.CREATOR.createFromParcel(source)
                    },
                    if (source.readInt() != 0) {
                        HotelBookingCancelPolicyInfo.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    List(source.readInt()) {
                        // A null label read back here fails through `!!`, because the list's
                        // element type is non-null.
                        source.readParcelable<HotelRoomLabel>(com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo::class.java.classLoader)!!
                    },
                    List(source.readInt()) {
                        source.readParcelable<HotelRoomLabel>(com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo::class.java.classLoader)!!
                    }, if (source.readInt() != 0) {
                SupplierTermsInfo.CREATOR.createFromParcel(source)
            } else {
                null
            },
                    source.readString()!!,
                    source.readParcelable(HotelRoomPricesInfo::class.java.classLoader),
                    source.readParcelable(HotelRoomPricesInfo::class.java.classLoader),
                    source.readParcelable(HotelRoomPricesInfo::class.java.classLoader),
                    List(source.readInt()) {
                        // Labels and cert cards are resolved through this class's class loader,
                        // like the other parcelables.
                        source.readParcelable<HotelRoomLabel>(HotelRoomPricesInfo::class.java.classLoader)!!
                    },
                    List(source.readInt()) {
                        source.readParcelable<HotelCertCardInfo>(HotelRoomPricesInfo::class.java.classLoader)!!
                    },
                    source.readString()!!
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcelable contract
         * uses for typed array reads.
         */
        override fun newArray(size: Int): Array<com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
