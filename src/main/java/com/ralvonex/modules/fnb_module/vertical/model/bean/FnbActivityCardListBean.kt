/*
 * Data classes that Gson fills from a paged food-and-beverage activity-card list response, built
 * on BaseResponseBean. Result carries the query Condition, a Category tree, the sort options,
 * paging numbers and the ActivityCard list. Each card nests reservation, package and time-slot
 * details. Every property is nullable and defaults to null, except ReservationInfo.sold_out, so
 * readers must handle missing keys. Snake_case properties match JSON keys by their own names,
 * while camelCase ones depend on @SerializedName, so renaming a property without adding the
 * annotation stops it from being filled.
 */
package com.ralvonex.modules.fnb_module.vertical.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.base_library.net.netbeans.SpecPrice
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * The payload sits under the result key, and stays null when that key is absent or null.
 */
data class FnbActivityCardListBean(
    val result: Result? = null
) : BaseResponseBean() {
    /**
     * The limit, count and page_no fields hold paging values next to the card list. The list field
     * is declared as ArrayList rather than List, so code reading it gets a mutable list type.
     */
    data class Result(
        val condition: Condition? = null,
        val category_vo_list: List<Category>? = null,
        val sort_type_list: List<SortType>? = null,
        val limit: Int? = null,
        val count: Int? = null,
        val page_no: Int? = null,
        val list: ArrayList<ActivityCard>? = null,
    ) {
        /**
         * Holds the filter values returned with the response, mixing direct snake_case keys with
         * annotated camelCase properties. Themes, latlng and the location and category-id filters
         * are carried as single strings, not lists.
         */
        data class Condition(
            val sort_type: String? = null,
            val themes: String? = null,
            val reservation_utc: String? = null,
            val reservation_date: String? = null,
            val category_id: Int? = null,
            val limit: Int? = null,
            val page_no: Int? = null,
            val people: Int? = null,
            val latlng: String? = null,
            val city_id: Int? = null,
            @SerializedName("location_area")
            val locationArea: String? = null,
            @SerializedName("category_ids")
            val categoryIds: String? = null,
            @SerializedName("location_metro")
            val locationMetro: String? = null,
            @SerializedName("location_place")
            val locationPlace: String? = null
        )

        /**
         * Categories nest through child, which holds the same type, so the tree can be any depth.
         * Code that walks it must recurse and treat a null child as having no children.
         */
        data class Category(
            val category_id: Int? = null,
            val level: Int? = null,
            val name: String? = null,
            val short_name: String? = null,
            val tags_id: Int? = null,
            val child: List<Category>? = null,
            val default_name: String? = null,
            val default_short_name: String? = null
        )

        /**
         * A sort option with a display name and a value, both kept as strings.
         */
        data class SortType(
            val name: String? = null,
            val value: String? = null
        )

        /**
         * One card in the list. PackageInfo is used both for the single package_info and for each
         * entry of packageList. Prices arrive in several shapes: average_price is an Int, fnb_cost
         * is a String, and specPrice uses the shared SpecPrice type.
         */
        data class ActivityCard(
            val sub_title: String? = null,
            val participate: Int? = null,
            val distance: String? = null,
            val reservation_info: ReservationInfo? = null,
            val average_price: Int? = null,
            val recommendation: String? = null,
            val title: String? = null,
            val review_total: Int? = null,
            val url_seo: String? = null,
            val participants_format: String? = null,
            val score: Float? = null,
            val activity_id: Int? = null,
            val currency: String? = null,
            val fnb_cost: String? = null,
            val package_info: PackageInfo? = null,
            val latlng: String? = null,
            val cancelation_type: Int? = null,
            val location: String? = null,
            @SerializedName("city_id")
            val cityId: Int? = null,
            @SerializedName("city_name")
            val cityName: String? = null,
            val image_url_host: String? = null,
            val card_tags: List<String>? = null,
            val cuisines: List<String>? = null,
            val image_list: List<String>? = null,
            val instance: Int? = null,
            @SerializedName("video_url")
            val videoUrl: String? = null,
            @SerializedName("spec_price")
            val specPrice: SpecPrice? = null,
            @SerializedName("package_list")
            val packageList: List<PackageInfo>? = null,
            @SerializedName("is_new")
            val isNew: Boolean? = null,
            val time_slot_info: TimeSlotInfo? = null
        ) {
            // Every parameter has a default, so Kotlin gives this class a no-argument constructor
            // that Gson uses. As a result, sold_out reads as true when the JSON omits the key, but
            // it becomes null when the key is sent as null.
            data class ReservationInfo(
                val earliest_reservation_date: String? = null,
                val day_type: Int? = null,
                val sold_out: Boolean? = true,
                val discount: Int? = null,
                val earliest_reservation_time: String? = null,
                val package_id: Int? = null,
                val has_reservation: Boolean? = null
            )

            // Sell and market prices come both raw and preformatted as strings, so the text shown
            // to users can be read directly.
            data class PackageInfo(
                @SerializedName("sell_price")
                val sellPrice: String? = null,
                @SerializedName("sell_price_format")
                val sellPriceFormat: String? = null,
                val sold_out: Boolean? = null,
                val name: String? = null,
                @SerializedName("discount")
                val discount: Int? = null,
                @SerializedName("market_price")
                val marketPrice: String? = null,
                @SerializedName("market_price_format")
                val marketPriceFormat: String? = null,
                @SerializedName("package_id")
                val packageId: Int? = null,
                @SerializedName("package_name")
                val packageName: String? = null,
                @SerializedName("package_image_url")
                val packageImageUrl: String? = null,
                @SerializedName("location")
                val location: String? = null,
                @SerializedName("reservation_type")
                val reservationType: Int? = null,
                @SerializedName("has_package")
                val hasPackage: Boolean? = null
            )

            // Groups a card's time slots with limit, package_id and activity_id. The slot type it
            // lists is declared beside it in ActivityCard, not inside it.
            data class TimeSlotInfo(
                val time_slots: List<TimeSlot>? = null,
                val limit: Int? = null,
                val package_id: Int? = null,
                val activity_id: Int? = null
            )

            // All of its JSON keys are mapped explicitly. The reservation and arrangement ids are
            // strings, while discount and inventory are integers.
            data class TimeSlot(
                @SerializedName("reservation_id")
                val reservationId: String? = null,
                @SerializedName("arrangement_id")
                val arrangementId: String? = null,
                @SerializedName("discount")
                val discount: Int? = null,
                @SerializedName("timeslot_point")
                val timeSlotPoint: String? = null,
                @SerializedName("inventory")
                val inventory: Int? = null
            )
        }
    }
}
