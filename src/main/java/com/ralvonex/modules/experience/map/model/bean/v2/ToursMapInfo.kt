/*
 * Models a map payload of point-of-interest cards and selectable areas, filled from JSON by Gson
 * through each @SerializedName key and carried between Android components as Parcelable.
 * poiCardInfo holds the cards, and areaConfig holds the areas plus one style for selected and one
 * for unselected areas. Every property is nullable, so a missing key leaves null and readers must
 * check each level.
 */
package com.ralvonex.modules.experience.map.model.bean.v2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ToursMapInfo(
    @SerializedName("poi_card_info")
    val poiCardInfo: List<PoiCardInfo>?,
    @SerializedName("area_config")
    val areaConfig: AreaConfig?,
    @SerializedName("product_id")
    val productId: Long?,
    @SerializedName("sub_category_id")
    val subCategoryId: Long?
) : Parcelable{
    @Parcelize
    data class PoiCardInfo(
        @SerializedName("data")
        val data: PoiCardData?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("title_icon")
        val titleIcon: TitleIcon?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("icon_text")
        val iconText: List<IconText>?,
        @SerializedName("group_key")
        val groupKey: String?,
        @SerializedName("attr_id")
        val attrId: Int?,
        @SerializedName("group_icon_v2")
        val groupIconV2: GroupIcon?,
        @SerializedName("poi_identify_id")
        val poiIdentifyId: String?
    ) : Parcelable{
        /**
         * areaIdList holds Int ids, the same type as AreaInfo.areaId, and a card's place is read
         * through data?.map?.
         */
        @Parcelize
        data class PoiCardData(
            @SerializedName("using_type")
            val usingType: String?,
            @SerializedName("area_id_list")
            val areaIdList: List<Int>?,
            @SerializedName("map")
            val map: PoiMap?
        ) : Parcelable
    
        @Parcelize
        data class TitleIcon(
            @SerializedName("text_color")
            val textColor: String?, 
            @SerializedName("border_color")
            val borderColor: String?, 
            @SerializedName("text")
            val text: String?
        ) : Parcelable
    
        @Parcelize
        data class IconText(
            @SerializedName("icon")
            val icon: String?,
            @SerializedName("text")
            val text: String?
        ) : Parcelable
    
        /**
         * location arrives as one String rather than numeric fields, so a reader must parse it to
         * get coordinates.
         */
        @Parcelize
        data class PoiMap(
            @SerializedName("location")
            val location: String?,
            @SerializedName("google_place_id")
            val googlePlaceId: String?,
            @SerializedName("city_name")
            val cityName: String?,
            @SerializedName("address_desc")
            val addressDesc: String?,
            @SerializedName("name")
            val name: String?
        ) : Parcelable
    }

    /**
     * select and unselect hold one icon for each selection state.
     */
    @Parcelize
    data class GroupIcon(
        @SerializedName("select")
        val select: String?,
        @SerializedName("unselect")
        val unselect: String?
    ) : Parcelable

    @Parcelize
    data class AreaConfig(
        @SerializedName("area_list")
        val areaList: List<AreaInfo>?,
        @SerializedName("selected_area_properties")
        val selectedAreaProperties: AreaProperties?,
        @SerializedName("unselected_area_properties")
        val unselectedAreaProperties: AreaProperties?
    ) : Parcelable {
        /**
         * isCustomizedArea is an Int, so Gson needs a JSON number there and throws on true or
         * false; areaCenterPoints may hold null elements as well as being null itself.
         */
        @Parcelize
        data class AreaInfo(
            @SerializedName("area_id")
            val areaId: Int?,
            @SerializedName("customized_config")
            val customizedConfig: CustomizedConfig?,
            @SerializedName("is_customized_area")
            val isCustomizedArea: Int?,
            @SerializedName("area_center_points")
            val areaCenterPoints: List<String?>?,
            @SerializedName("tips")
            val tips: Tips?
        ) : Parcelable {

        }
    }

    /**
     * borderWidth is a String, unlike the Int strokeWidth in AreaProperties, so it needs parsing
     * before numeric use.
     */
    @Parcelize
    data class Tips(
        @SerializedName("text")
        val text: String?,
        @SerializedName("border_color")
        val borderColor: String?,
        @SerializedName("font_color")
        val fontColor: String?,
        @SerializedName("bg_color")
        val bgColor: String?,
        @SerializedName("border_width")
        val borderWidth: String?
    ) : Parcelable

    /**
     * isSelected is an Int as well, so a JSON boolean in that key makes Gson throw.
     */
    @Parcelize
    data class CustomizedConfig(
        @SerializedName("extra_fee")
        val extraFee: ExtraFee?,
        @SerializedName("is_selected")
        val isSelected: Int?,
        @SerializedName("customized_area_name")
        val customizedAreaName: String?
    ) : Parcelable {
        /**
         * priceValue is an Int, so a fractional price in the JSON makes Gson throw rather than
         * round.
         */
        @Parcelize
        data class ExtraFee(
            @SerializedName("price_value")
            val priceValue: Int?,
            @SerializedName("price_currency")
            val priceCurrency: String?
        ) : Parcelable
    }

    /**
     * Colors stay Strings and opacities Floats; nothing here converts them or checks their ranges.
     */
    @Parcelize
    data class AreaProperties(
        @SerializedName("stroke")
        val stroke: String?,
        @SerializedName("stroke_width")
        val strokeWidth: Int?,
        @SerializedName("stroke_opacity")
        val strokeOpacity: Float?,
        @SerializedName("fill")
        val fill: String?,
        @SerializedName("fill_opacity")
        val fillOpacity: Float?
    ) : Parcelable

}
