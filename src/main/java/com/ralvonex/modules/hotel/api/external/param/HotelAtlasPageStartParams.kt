/*
 * Carries the hotel atlas page's start arguments, either packed into a Parcel or converted to and
 * from a string-keyed map. writeToParcel and ParcelCreator must handle fields in the same order,
 * and fromMap reads the keys that toMutableMap writes.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.base_library.utils.StringUtils
/**
 * 入参：酒店相册所需参数
 */
data class HotelAtlasPageStartParams(
    val hotelId: Long,
    val contentSupplierId: Long?,
    val contentSupplierHotelId: String,//供应商接口id
    val voucherId: String? = "",
    val pageSource: String? = "",//页面来源
    val isShowBottomBtn: Boolean = true //底部按钮是否展示，默认为true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in exactly
     * this order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(hotelId)
        // An int flag of 0 (null) or 1 (present) comes before the nullable id, because writeLong
        // takes only a primitive long.
        if (contentSupplierId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(contentSupplierId)
        }
        out.writeString(contentSupplierHotelId)
        out.writeString(voucherId)
        out.writeString(pageSource)
        out.writeInt(if (isShowBottomBtn) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelAtlasPageStartParams> = ParcelCreator()

        /**
         * The ids are read as text, whether they come as Strings or as the Longs that toMutableMap
         * produces.
         */
        fun fromMap(arguments : Map<String, Any?>?): HotelAtlasPageStartParams? {
            if (null == arguments) return null
            val hotelIdStr = arguments["hotel_id"]?.toString()
            val contentSupplierIdStr = arguments["supplier_id"]?.toString()
            // A non-String value here is dropped by the safe cast and later replaced by empty
            // text. page_source, unlike the others, stays null when it is absent.
            val contentSupplierHotelId = arguments["supplier_hotel_id"] as? String
            val voucherId = arguments["voucher_id"] as? String
            val pageName = arguments["page_source"] as? String
            // The flag is true only when its text equals "true", ignoring case. A Boolean true or
            // "TRUE" gives true, but "1" or a missing key gives false, not the constructor's
            // default of true.
            val isShowBottomBtn = arguments["is_show_bottom_bar"]?.toString()?.toBoolean() ?: false

            return HotelAtlasPageStartParams(
                hotelId = StringUtils.convertToLong(hotelIdStr, -1),
                contentSupplierId = StringUtils.convertToLong(contentSupplierIdStr, -1),
                contentSupplierHotelId = contentSupplierHotelId ?: "",
                voucherId = voucherId ?: "",
                pageSource = pageName,
                isShowBottomBtn = isShowBottomBtn
            )
        }
    }
    class ParcelCreator : Parcelable.Creator<HotelAtlasPageStartParams> {
        /**
         * The non-null assertion on contentSupplierHotelId holds for parcels from writeToParcel,
         * since that field can't be null.
         */
        override fun createFromParcel(parcel: Parcel): HotelAtlasPageStartParams {
            return HotelAtlasPageStartParams(
                hotelId = parcel.readLong(),
                contentSupplierId = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readLong(),
                contentSupplierHotelId = parcel.readString()!!,
                voucherId = parcel.readString(),
                pageSource = parcel.readString(),
                isShowBottomBtn = parcel.readInt() != 0
            )
        }
        override fun newArray(i: Int): Array<HotelAtlasPageStartParams?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * Values keep their types, so the ids go in as Long and the flag as Boolean. fromMap turns
     * them back through toString.
     */
    fun toMutableMap(): Map<String, Any?> {
        return mutableMapOf(
            "hotel_id" to  hotelId,
            "supplier_id" to  contentSupplierId,
            "supplier_hotel_id" to  contentSupplierHotelId,
            "voucher_id" to  voucherId,
            "page_source" to  pageSource,
            "is_show_bottom_bar" to  isShowBottomBtn,
        )
    }
}
