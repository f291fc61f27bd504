/*
 * Defines the Gson-mapped, Parcelable model for one map place entry. Each property is bound to a
 * JSON key by SerializedName, and Parcelize generates the Parcel write and read code so a parsed
 * instance can be put in a Bundle or Intent. The nested TagInfo, Time and Nearest classes hold the
 * lists and sub-object of the same entry, while several fields reuse types from ToursMapInfo.
 * There is no behaviour beyond the generated data-class members, so no state or call order
 * applies.
 */
package com.ralvonex.modules.experience.map.model.bean.v2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON ends up null and readers must check
 * each one. Only the last three have null defaults, so Kotlin callers may leave just those out.
 * fieldId is bound to the key "id". A new property needs a type Parcelize can write, such as
 * another Parcelable class.
 */
@Parcelize
data class PlaceInfo(
        @SerializedName("pick_up_type")
        val pickUpType: Int?,
        @SerializedName("location")
        val location: String?,
        @SerializedName("address_desc")
        val addressDesc: String?,
        @SerializedName("location_name")
        val locationName: String?,
        @SerializedName("google_place_id")
        val googlePlaceId: String?,
        @SerializedName("area_id")
        val areaId: Int?,
        @SerializedName("map_type")
        val mapType: Int?,
        @SerializedName("amap_code")
        val amapCode: String?,
        @SerializedName("data_type")
        val dataType: Int?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("administrative_level")
        val administrativeLevel: Int?,
        @SerializedName("tag")
        val tag: List<TagInfo>?,
        @SerializedName("time")
        val time: List<Time>?,
        @SerializedName("customized_config")
        val customizedConfig: ToursMapInfo.CustomizedConfig?,
        @SerializedName("area_properties")
        val areaProperties: ToursMapInfo.AreaProperties?,
        @SerializedName("attr_value_id")
        val attrValueId: Int?,
        @SerializedName("is_customized_area")
        val isCustomizedArea: Int?,
        @SerializedName("itinerary_attr_value_id")
        val itineraryAttrValueId: Int?,
        @SerializedName("area_center_points")
        val areaCenterPoints: List<String>?,
        @SerializedName("group_icon_v2")
        val groupIconV2: ToursMapInfo.GroupIcon?,
        @SerializedName("pick_up_type_backend")
        val pickUpTypeBackend: Int?,
        @SerializedName("supply_api_mapping_key")
        val supplyApiMappingKey: String?,
        @SerializedName("nearest")
        val nearest: Nearest?,
        @SerializedName("id")
        val fieldId: Int? = null,
        @SerializedName("field_key")
        val fieldKey: String? = null,
        @SerializedName("tips")
        val tips: ToursMapInfo.Tips? = null
) : Parcelable {

    // Style for one entry of tag. Colors stay as strings and alpha and radius as Int, with no
    // parsing or range check here.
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

    // One from/to pair of the time list. Both default to null, so Time() is valid, and nothing
    // checks that from comes before to.
    @Parcelize
    data class Time(
            @SerializedName("from")
            val from: Int? = null,
            @SerializedName("to")
            val to: Int? = null
    ) : Parcelable

    // distance arrives as a String, while distanceValue is a Double read from the JSON key "_".
    // Renaming the property keeps that mapping, because SerializedName sets the key.
    @Parcelize
    data class Nearest(
            @SerializedName("title_icon")
            val titleIcon: TitleIcon?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("distance")
            val distance: String?,
            @SerializedName("tips")
            val tips: Tips?,
            @SerializedName("icon")
            val icon: String?,
            @SerializedName("location")
            val location: String?,
            @SerializedName("_")
            val distanceValue: Double?
    ) : Parcelable {

        /**
         * Text plus two colors for the title badge of Nearest.
         */
        @Parcelize
        data class TitleIcon(
                @SerializedName("text_color")
                val textColor: String?,
                @SerializedName("border_color")
                val borderColor: String?,
                @SerializedName("text")
                val text: String?
        ) : Parcelable

        /**
         * This is Nearest.Tips, a separate type from the ToursMapInfo.Tips used by the outer tips
         * property, so changing one does not change the other.
         */
        @Parcelize
        data class Tips(
                @SerializedName("text")
                val text: String?,
                @SerializedName("icon")
                val icon: String?
        ) : Parcelable
    }
}
