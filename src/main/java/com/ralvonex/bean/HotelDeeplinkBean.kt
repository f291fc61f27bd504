/*
 * Converts hotel search parameters, mapped from JSON by Gson through the SerializedName keys, into
 * a Schedule. tranToSchedule combines the city and keyword fields into a SearchAssociateInfo. It
 * takes the check-in and check-out dates either from day offsets counted from today or from
 * literal yyyy-MM-dd strings. It then builds a HotelRoomFilter from those dates, the room and
 * guest counts, and the ages parsed by getAgeList.
 */
package com.ralvonex.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

sealed class HotelDeeplinkBean {

    data class HotelSearchResultBean(
            @SerializedName("adult_num")
            val adultNum: Int,
            @SerializedName("child_num")
            val childNum: Int,
            @SerializedName("room_num")
            val roomNum: Int,
            @SerializedName("age")
            val ages: String?,
            @SerializedName("check_in")
            val checkIn: String?,
            @SerializedName("check_out")
            val checkOut: String?,
            @SerializedName("check_in_num")
            val checkInNum: Int,
            @SerializedName("check_out_num")
            val checkOutNum: Int,
            @SerializedName("is_business_travel")
            val isBusinessTravel: Boolean?,
            @SerializedName("svalue")
            val svalue: String?,
            @SerializedName("stype")
            val stype: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("override")
            val override: String?,
            @SerializedName("city_id")
            val cityId: Long,
    ) {

        fun tranToSchedule(): Schedule {
            // Adds the offset to the current date and formats the result, so 0 gives today and 2
            // gives the day after tomorrow.
            val formatDate: (Int) -> String = { day ->
                val f = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val instance = Calendar.getInstance()
                instance.run {
                    add(Calendar.DATE, day)
                    f.format(time)
                }
            }
            val searchInfo = SearchAssociateInfo(id = cityId, isV2 = true, override = override, svalue = svalue, stype = stype, title = title)
            val isBusinessTravel: Boolean? = isBusinessTravel
            // Only when both offsets are -1 are the literal check_in and check_out strings used;
            // a missing check_in falls back to 40 days ahead and a missing check_out to the day
            // after check-in, giving a one-night stay.
            val checkInDate = if (checkInNum == -1 && checkOutNum == -1) checkIn
                    ?: formatDate(40) else formatDate(checkInNum)
            // When the offsets are used, for example checkInNum 3 and checkOutNum 5, the stay runs
            // from three to five days after today, which is two nights. If the literal check-in
            // cannot be parsed, nextDay yields null and check-out becomes 41 days ahead.
            val checkOutDate = if (checkInNum == -1 && checkOutNum == -1) checkOut
                    ?: nextDay(checkInDate) ?: formatDate(41) else formatDate(checkOutNum)
            val roomFilter = HotelRoomFilter(checkInDate, checkOutDate, roomNum, adultNum, childNum, getAgeList())
            return Schedule(searchAssociate = searchInfo, isBusinessTravel = isBusinessTravel,
                    roomFilter = roomFilter)
        }

        /**
         * Parsing with a ParsePosition returns null on a malformed string instead of throwing,
         * which lets the caller fall through to its default.
         */
        private fun nextDay(date: String): String? {
            val f = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val parsed = f.parse(date, ParsePosition(0)) ?: return null
            val instance = Calendar.getInstance()
            instance.time = parsed
            instance.add(Calendar.DATE, 1)
            return f.format(instance.time)
        }

        /**
         * Splits a comma-separated string and trims each part, so "5, x,12" gives [5, 12]. A null
         * string yields an empty list, and a literal -1 entry is dropped just like an invalid one.
         */
        private fun getAgeList(): List<Int> {
            val ageStr = ages ?: return emptyList()
            val list = ageStr.split(",").toList()
            val ageList = ArrayList<Int>()
            // entries that are not numbers become -1 and are dropped below
            list.forEach {
                ageList.add(it.trim().toIntOrNull() ?: -1)
            }
            return ageList.filter { it != -1 }
        }
    }

}
