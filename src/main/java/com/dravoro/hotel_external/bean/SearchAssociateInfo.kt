/*
 * Holds a hotel destination chosen from keyword association search as a parcelable value, and maps
 * it to history display fields by branching on isV2. V2 entries read override, title, subTitle and
 * svalue; other entries read destination, name, countryName and the numeric id.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Hotel association search keyword entrance
 */
@Parcelize
data class SearchAssociateInfo(
    val id: Long,
    val name: String? = "",
    val countryName: String? = "",
    val destination: String? = "",
    val countryId: Long? = 0L,
    val hotelFilter: HotelFilter? = null,
    val isV2: Boolean? = false,
    val stype: String? = "",
    val iconUrl: String? = "",
    val title: String? = "",
    val subTitle: String? = "",
    val override: String? = "",
    val svalue: String? = "",
    val extData: String? = "",
    val calendarType: Int? = null,
    val flexibleType: Int? = null,
    val flexibleDay: Int? = null,
    val flexibleDateList: String? = null,
    val latlng : String? = null
) : Parcelable {


    /**
     * Compatible with the old type reading logic.
     * V2 entries use the override field; otherwise the destination field
     * is preferred and title is only the fallback.
     */
    fun getHistoryOverride(): String? {
        return when {
            isV2 == true -> override
            // A blank destination, including the empty default, falls through to title.
            destination.isNullOrBlank().not() -> destination
            else -> title
        }
    }

    fun getHistroyTitle(): String? {
        return if (isV2 == true) title else name
    }

    fun getHistroySubTitle(): String? {
        return if (isV2 == true) subTitle else countryName
    }

    /**
     * Null or blank stype yields "city", so the empty default also reports "city".
     */
    fun getHistroyStype():String {
        return if (stype.isNullOrBlank()) "city" else stype
    }

    fun getHistroyTypeId(): String? {
        // Non-V2 entries use the numeric id, so id 42 gives "42".
        return if (isV2 == true) svalue else id.toString()
    }

    companion object {
        /**
         * DEFAULT has id 0 and isV2 false, so the history getters take the non-V2 branches.
         */
        val DEFAULT = SearchAssociateInfo(0)
    }
}
