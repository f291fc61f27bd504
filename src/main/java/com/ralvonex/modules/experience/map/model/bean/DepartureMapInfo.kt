/*
 * Describes one departure or pick-up point as received in JSON, mapped key by key through Gson's
 * SerializedName annotations, and makes it Parcelable so the whole nested tree can be written to
 * and rebuilt from an Android Parcel. The outer class holds identifiers, display text and integer
 * codes, and nests small types for tags, tips, area styling, icons, time ranges and custom
 * configuration. Every property is nullable, so any key absent from the JSON stays null and
 * readers must handle that.
 */
package com.ralvonex.modules.experience.map.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the primary constructor, so each nested type must itself
 * be Parcelable; since every parameter defaults to null, Kotlin also emits a no-argument
 * constructor that Gson can use.
 */
@Parcelize
data class DepartureMapInfo(
    @SerializedName("pick_up_type")
    val pickUpType: Int? = null,
    @SerializedName("pick_up_type_backend")
    val pickUpTypeBackend: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("field_key")
    val fieldKey: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("address_desc")
    val addressDesc: String? = null,
    @SerializedName("location_name")
    val locationName: String? = null,
    @SerializedName("area_id")
    val areaId: Int? = null,
    @SerializedName("google_place_id")
    val googlePlaceId: String? = null,
    @SerializedName("map_type")
    val mapType: Int? = null,
    @SerializedName("amap_code")
    val aMapCode: String? = null,
    @SerializedName("supply_api_mapping_key")
    val supplyApiMappingKey: String? = null,
    @SerializedName("data_type")
    val dataType: Int? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("tag")
    val tag: List<TagInfo>? = null,
    @SerializedName("tips")
    val tips: Tips? = null,
    @SerializedName("area_properties")
    val areaProperties: AreaProperties? = null,
    @SerializedName("attr_value_id")
    val attrValueId: Int? = null,
    @SerializedName("itinerary_attr_value_id")
    val itineraryAttrValueId: Int? = null,
    @SerializedName("group_icon_v2")
    val groupIconV2: GroupIcon? = null,
    @SerializedName("time")
    val time: List<Time>? = null,
    @SerializedName("customized_config")
    val customizedConfig: CustomizedConfig? = null,
    @SerializedName("group_time")
    val groupTime: String? = null,
    @SerializedName("group_name")
    val groupName: String? = null,
    @SerializedName("poi_identify_id")
    val poiIdentifyId: String? = null
) : Parcelable {

    // Unlike the other nested types, these parameters have no defaults, so building one in code
    // needs every argument, even if null.
    @Parcelize
    data class TagInfo(
        @SerializedName("text")
        val text: String?,
        @SerializedName("text_color")
        val textColor: String?,
        @SerializedName("background_color")
        val backgroundColor: String?,
        @SerializedName("background_alpha")
        val backgroundAlpha: Int?,
        @SerializedName("border_color")
        val borderColor: String?,
        @SerializedName("radius")
        val radius: Int?,
        @SerializedName("tag_key")
        val tagKey: String?
    ) : Parcelable

    // The border_width value is read as a String, not a number, so any numeric use needs parsing
    // first.
    @Parcelize
    data class Tips(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("border_color")
        val borderColor: String? = null,
        @SerializedName("font_color")
        val fontColor: String? = null,
        @SerializedName("bg_color")
        val bgColor: String? = null,
        @SerializedName("border_width")
        val borderWidth: String? = null
    ) : Parcelable

    // The opacity fields have different types: stroke_opacity is an Int while fill_opacity is a
    // Double, so each must be converted separately.
    @Parcelize
    data class AreaProperties(
        @SerializedName("stroke")
        val stroke: String? = null,
        @SerializedName("stroke_width")
        val strokeWidth: Int? = null,
        @SerializedName("stroke_opacity")
        val strokeOpacity: Int? = null,
        @SerializedName("fill")
        val fill: String? = null,
        @SerializedName("fill_opacity")
        val fillOpacity: Double? = null
    ) : Parcelable

    @Parcelize
    data class GroupIcon(
        @SerializedName("select")
        val select: String? = null,
        @SerializedName("unselect")
        val unselect: String? = null
    ) : Parcelable

    // A pair of integers from the outer time list; either end may be null, so a range can be open
    // on one side.
    @Parcelize
    data class Time(
        @SerializedName("from")
        val from: Int? = null,
        @SerializedName("to")
        val to: Int? = null
    ) : Parcelable

    // The is_selected value is an Int, not a Boolean, so it is read as a numeric code.
    @Parcelize
    data class CustomizedConfig(
        @SerializedName("extra_fee")
        val extraFee: ExtraFee? = null,
        @SerializedName("is_selected")
        val isSelected: Int? = null,
        @SerializedName("customized_area_name")
        val customizedAreaName: String? = null
    ) : Parcelable {
        /**
         * The amount is kept as a Long beside its currency string, with no scaling or formatting
         * applied here.
         */
        @Parcelize
        data class ExtraFee(
            @SerializedName("price_value")
            val priceValue: Long? = null,
            @SerializedName("price_currency")
            val priceCurrency: String? = null
        ) : Parcelable
    }
}
