/*
 * Carries the nearby-map page's start arguments: a hotel id, an address, a position and whether
 * the info panel starts expanded. They travel through a Parcel, where writeToParcel and
 * ParcelCreator must use the same field order, or are built by fromMap from string arguments,
 * which may include an embedded JSON card.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.hotel_external.bean.HotelAddress
import com.dravoro.hotel_external.bean.HotelPosition
import org.json.JSONObject

data class HotelNearByMapPageStartParams(
    val hotelId: Long,
    val hotelAddress: HotelAddress,
    val hotelPosition: HotelPosition,
    val nearByInfoExpanded: Boolean = true // 是否展开信息面板
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(hotelId)
        // The address and position are nested Parcelables. createFromParcel reads them with this
        // class's class loader and asserts they are present, which holds because both properties
        // are non-null.
        out.writeParcelable(hotelAddress, flags)
        out.writeParcelable(hotelPosition, flags)
        out.writeInt(if (nearByInfoExpanded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelNearByMapPageStartParams> = ParcelCreator()

        fun fromMap(arguments : Map<String, Any?>?): HotelNearByMapPageStartParams? {
            // Any exception, such as a JSONException from malformed position_card_info text, makes
            // the whole call return null. A null map does not return null: every lookup then
            // yields null and the fallbacks below apply.
            try {
                // Only String values are accepted here, so a hotel_id given as a Long becomes
                // null.
                val hotelIdStr = arguments?.get("hotel_id") as? String
                val hotelLatlngStr = arguments?.get("hotel_latlng") as? String
                val hotelNameStr = arguments?.get("hotel_name") as? String
                val hotelInfoStr = arguments?.get("position_card_info") as? String

                // Non-blank card JSON supplies all four address texts, and optString gives empty
                // text for missing keys. Otherwise only hotel_name from the map is used, and the
                // other three stay empty.
                val hotelAddress = if (hotelInfoStr?.isNotBlank() == true){
                    val hotelInfoObj =  JSONObject(hotelInfoStr)
                    HotelAddress(
                        hotelInfoObj.optString("hotel_name") ?: "",
                        hotelInfoObj.optString("origin_hotel_name") ?: "",
                        hotelInfoObj.optString("hotel_address") ?: "",
                        hotelInfoObj.optString("origin_hotel_address") ?: "",
                    )
                } else {
                    HotelAddress(
                        hotelNameStr ?: "",
                        "",
                        "",
                        ""
                    )
                }

                // Element 1 is passed first and element 0 second, each as Double text. So [31.2,
                // 121.5] gives HotelPosition("121.5", "31.2"), and the [0.0, 0.0] default gives
                // ("0.0", "0.0").
                val latlngArr = StringUtils.getLatLngFromFixedFormatString(hotelLatlngStr, arrayOf(0.0, 0.0).toDoubleArray())
                return HotelNearByMapPageStartParams(
                    hotelId = StringUtils.convertToLong(hotelIdStr, -1),
                    hotelAddress = hotelAddress,
                    hotelPosition = HotelPosition(latlngArr[1].toString(), latlngArr[0].toString()),
                    nearByInfoExpanded = true
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
    class ParcelCreator : Parcelable.Creator<HotelNearByMapPageStartParams> {
        override fun createFromParcel(parcel: Parcel): HotelNearByMapPageStartParams {
            return HotelNearByMapPageStartParams(
                hotelId = parcel.readLong(),
                hotelAddress = parcel.readParcelable<HotelAddress>(HotelNearByMapPageStartParams::class.java.classLoader)!!,
                hotelPosition = parcel.readParcelable<HotelPosition>(HotelNearByMapPageStartParams::class.java.classLoader)!!,
                nearByInfoExpanded = parcel.readInt() != 0
            )
        }
        override fun newArray(i: Int): Array<HotelNearByMapPageStartParams?> {
            return arrayOfNulls(i)
        }
    }
}
