/*
 * Holds the restaurant card list query as one parcelable value, which Gson maps to and from the
 * snake_case JSON keys named in SerializedName. The three secondary constructors map each caller's
 * parameter names onto the primary properties and leave the rest at their defaults. toHashMap
 * turns that value into the request's query map and skips every null value and every empty string.
 */
package com.ralvonex.modules.fnb_module.vertical.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.HashMap

/**
 * Query of the restaurant card list (`/v1/fnbapisrv/vertical/query`) and of its filter options. The same
 * JSON comes from Flutter as `query_params`, so the property names are the query keys. The secondary
 * constructors take the parameter names the vertical page and the reservation list use.
 */
@Parcelize
data class FnbActivityCardListParamsBean(
    @SerializedName("page_no") val page_no: Int? = 1,
    @SerializedName("page_size") val page_size: Int? = null,
    @SerializedName("latlng") val latlng: String? = null,
    @SerializedName("sort_type") val sort_type: String? = null,
    @SerializedName("city_id") val city_id: Int? = null,
    @SerializedName("user_city_id") val user_city_id: Int? = null,
    @SerializedName("themes") val themes: String? = null,
    @SerializedName("theme_id") val theme_id: Int? = null,
    @SerializedName("people") val people: Int? = null,
    @SerializedName("reservation_date") val reservation_date: String? = null,
    @SerializedName("category_id") val category_id: String? = null,
    @SerializedName("category_ids") val category_ids: String? = null,
    @SerializedName("location_area") val location_area: String? = null,
    @SerializedName("location_metro") val location_metro: String? = null,
    @SerializedName("location_place") val location_place: String? = null
) : Parcelable {

    /** The vertical page's list request. */
    constructor(
        pageNo: Int,
        pageSize: Int,
        latLng: String? = null,
        sortType: String? = null,
        cityId: Int? = null,
        userLatLngCityId: Int? = null,
        categoryId: String? = null,
        locationArea: String? = null,
        locationMetro: String? = null,
        locationPlace: String? = null
    ) : this(
        page_no = pageNo, page_size = pageSize, latlng = latLng, sort_type = sortType, city_id = cityId,
        user_city_id = userLatLngCityId, category_id = categoryId, location_area = locationArea,
        location_metro = locationMetro, location_place = locationPlace
    )

    /** The reservation list's request (theme, people and date filters). */
    constructor(
        page_no: Int?,
        page_count: Int,
        current_latlng: String? = null,
        sort_type: String? = null,
        city_id: Int? = null,
        city_id_by_latlng: Int? = null,
        theme: String? = null,
        theme_id: Int? = null,
        people: Int? = null,
        reservation_date: String? = null,
        categoryIds: String? = null,
        locationArea: String? = null,
        locationMetro: String? = null,
        locationPlace: String? = null
    ) : this(
        page_no, page_count, current_latlng, sort_type, city_id, city_id_by_latlng, theme, theme_id, people,
        reservation_date, null, categoryIds, locationArea, locationMetro, locationPlace
    )

    /** The dishes/themes/locations list pages' request (FnbAbsCardListPresenter). */
    constructor(
        pageNo: Int,
        pageSize: Int,
        position: String? = null,
        sort_type: String? = null,
        product_city_id: Int? = null,
        locate_city_id: Int? = null,
        theme: String? = null,
        themeId: Int? = null,
        people: Int? = null,
        reservation_date: String? = null,
        locationArea: String? = null,
        locationMetro: String? = null,
        locationPlace: String? = null,
        category_ids: String? = null
    ) : this(
        pageNo, pageSize, position, sort_type, product_city_id, locate_city_id, theme, themeId, people,
        reservation_date, null, category_ids, locationArea, locationMetro, locationPlace
    )

    /** The query map sent to the server: every key whose value is set. */
    fun toHashMap(): HashMap<String, Any> {
        // A new map is built on each call, so a caller can change the result without touching this
        // bean.
        val map = HashMap<String, Any>()
        // Numbers are sent whenever they are set, 0 included. page_no defaults to 1, so it is sent
        // unless a caller passes null on purpose.
        page_no?.let { map["page_no"] = it }
        page_size?.let { map["page_size"] = it }
        // Strings must be non-null and non-empty. For example, latlng "" is left out, while
        // "31.2,121.4" is sent as it is.
        latlng?.takeIf { it.isNotEmpty() }?.let { map["latlng"] = it }
        sort_type?.takeIf { it.isNotEmpty() }?.let { map["sort_type"] = it }
        // city_id is set from cityId or product_city_id. user_city_id is set from
        // userLatLngCityId, city_id_by_latlng or locate_city_id, depending on the constructor
        // used.
        city_id?.let { map["city_id"] = it }
        user_city_id?.let { map["user_city_id"] = it }
        // themes is set from the theme parameter of the reservation and list-page constructors;
        // the vertical page's constructor never sets it.
        themes?.takeIf { it.isNotEmpty() }?.let { map["themes"] = it }
        theme_id?.let { map["theme_id"] = it }
        people?.let { map["people"] = it }
        reservation_date?.takeIf { it.isNotEmpty() }?.let { map["reservation_date"] = it }
        // These are separate keys. Of the secondary constructors, only the vertical page's sets
        // category_id, and it never sets category_ids.
        category_id?.takeIf { it.isNotEmpty() }?.let { map["category_id"] = it }
        category_ids?.takeIf { it.isNotEmpty() }?.let { map["category_ids"] = it }
        location_area?.takeIf { it.isNotEmpty() }?.let { map["location_area"] = it }
        location_metro?.takeIf { it.isNotEmpty() }?.let { map["location_metro"] = it }
        // The three location filters follow the same rule: each is sent only when it is non-empty.
        location_place?.takeIf { it.isNotEmpty() }?.let { map["location_place"] = it }
        return map
    }
}
