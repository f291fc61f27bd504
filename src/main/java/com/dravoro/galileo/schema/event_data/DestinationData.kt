/*
 * Holds one destination-related event payload as an immutable record of nullable ids, types and
 * list strings, mapped to snake_case JSON keys through Gson's SerializedName annotations. The
 * constructor is private, so callers build instances only through the nested Builder. The Builder
 * keeps one private nullable variable per field, and each setter updates that variable and returns
 * the same Builder, so calls chain in any order. build() copies the current values into a new
 * instance, and any field never set stays null. The result is then turned into text by toJson and
 * identified by schema.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * DestinationData data model
 *
 * @property destinationId destination_id
 * @property destinationType destination_type
 * @property poiId poi_id
 * @property cityId city_id
 * @property countryId country_id
 * @property categoryName category_name
 * @property destinationIdList destination_id_list
 * @property cityIdList city_id_list
 * @property gpsStatus gps_status
 * @property popularAreaIdList popular_area_id_list
 * @property locationDestinationId location_destination_id
 * @property interestTextId interest_text_id
 * @property ptpGroupTypeList ptp_group_type_list
 * @property ptpGroupIdList ptp_group_id_list
 * @property popupContentType popup_content_type
 * @property ptpStationId ptp_station_id
 * @property tetrisSectionId tetris_section_id
 * @property tabSectionId tab_section_id
 * @property themeSectionId theme_section_id
 * @property areaId area_id
 *
 */
@ConsistentCopyVisibility
data class DestinationData private constructor(
    @SerializedName("destination_id")
    val destinationId: Long?,
    @SerializedName("destination_type")
    val destinationType: String?,
    @SerializedName("poi_id")
    val poiId: Long?,
    @SerializedName("city_id")
    val cityId: Long?,
    @SerializedName("country_id")
    val countryId: Long?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("destination_id_list")
    val destinationIdList: String?,
    @SerializedName("city_id_list")
    val cityIdList: String?,
    @SerializedName("gps_status")
    val gpsStatus: String?,
    @SerializedName("popular_area_id_list")
    val popularAreaIdList: String?,
    @SerializedName("location_destination_id")
    val locationDestinationId: String?,
    @SerializedName("interest_text_id")
    val interestTextId: String?,
    @SerializedName("ptp_group_type_list")
    val ptpGroupTypeList: String?,
    @SerializedName("ptp_group_id_list")
    val ptpGroupIdList: String?,
    @SerializedName("popup_content_type")
    val popupContentType: String?,
    @SerializedName("ptp_station_id")
    val ptpStationId: String?,
    @SerializedName("tetris_section_id")
    val tetrisSectionId: String?,
    @SerializedName("tab_section_id")
    val tabSectionId: String?,
    @SerializedName("theme_section_id")
    val themeSectionId: String?,
    @SerializedName("area_id")
    val areaId: String?,
) : Serializable {

    /**
     * Delegates to the toJsonDisableHtmlEscaping helper on this instance, so the output format is
     * whatever that helper produces from these annotated fields.
     */
    override fun toJson(): String {
        return this.toJsonDisableHtmlEscaping()
    }

    /**
     * Returns a constant identifier made of the qualified type name and a version after the colon;
     * a change to the field set would need a new version string here.
     */
    override val schema: String
        get() = "com.dravoro.galileo.DestinationData:1.10.0"

    /**
     * The only way to create an instance from outside, because the data class constructor is
     * private and ConsistentCopyVisibility also keeps the generated copy() private.
     */
    class Builder {
        /**
         * JvmSynthetic on the getter hides it from Java callers, so each value can only be read by
         * build(); the same applies to every field below.
         */
        @get:JvmSynthetic
        private var areaId: String? = null

        @get:JvmSynthetic
        private var categoryName: String? = null

        @get:JvmSynthetic
        private var cityId: Long? = null

        @get:JvmSynthetic
        private var cityIdList: String? = null

        @get:JvmSynthetic
        private var countryId: Long? = null

        @get:JvmSynthetic
        private var destinationId: Long? = null

        @get:JvmSynthetic
        private var destinationIdList: String? = null

        @get:JvmSynthetic
        private var destinationType: String? = null

        @get:JvmSynthetic
        private var gpsStatus: String? = null

        @get:JvmSynthetic
        private var interestTextId: String? = null

        @get:JvmSynthetic
        private var locationDestinationId: String? = null

        @get:JvmSynthetic
        private var poiId: Long? = null

        @get:JvmSynthetic
        private var popularAreaIdList: String? = null

        @get:JvmSynthetic
        private var popupContentType: String? = null

        @get:JvmSynthetic
        private var ptpGroupIdList: String? = null

        @get:JvmSynthetic
        private var ptpGroupTypeList: String? = null

        @get:JvmSynthetic
        private var ptpStationId: String? = null

        @get:JvmSynthetic
        private var tabSectionId: String? = null

        @get:JvmSynthetic
        private var tetrisSectionId: String? = null

        @get:JvmSynthetic
        private var themeSectionId: String? = null

        /**
         * Like every setter here, this stores the argument and returns this Builder for chaining,
         * and passing null clears a value set earlier.
         */
        fun areaId(areaId: String?) =
            apply { this.areaId = areaId }

        /**
         * Named arguments match each Builder variable to its constructor parameter, so the order
         * of this list does not have to follow the constructor's order. The Builder keeps its
         * state after the call, so a second build() repeats earlier values unless they are
         * overwritten. For example, Builder().cityId(5).build() gives cityId 5 and null for all
         * nineteen other fields.
         */
        fun build() = DestinationData(
            areaId = areaId,
            categoryName = categoryName,
            cityId = cityId,
            cityIdList = cityIdList,
            countryId = countryId,
            destinationId = destinationId,
            destinationIdList = destinationIdList,
            destinationType = destinationType,
            gpsStatus = gpsStatus,
            interestTextId = interestTextId,
            locationDestinationId = locationDestinationId,
            poiId = poiId,
            popularAreaIdList = popularAreaIdList,
            popupContentType = popupContentType,
            ptpGroupIdList = ptpGroupIdList,
            ptpGroupTypeList = ptpGroupTypeList,
            ptpStationId = ptpStationId,
            tabSectionId = tabSectionId,
            tetrisSectionId = tetrisSectionId,
            themeSectionId = themeSectionId
        )

        fun categoryName(categoryName: String?) =
            apply { this.categoryName = categoryName }

        /**
         * Takes a Long, like destinationId, poiId and countryId; the other ids and the list fields
         * are plain Strings, so any list format is left to the caller.
         */
        fun cityId(cityId: Long?) =
            apply { this.cityId = cityId }

        fun cityIdList(cityIdList: String?) =
            apply { this.cityIdList = cityIdList }

        fun countryId(countryId: Long?) =
            apply { this.countryId = countryId }

        fun destinationId(destinationId: Long?) =
            apply { this.destinationId = destinationId }

        /**
         * The value is stored exactly as given, as one String, and this Builder does not split or
         * check it.
         */
        fun destinationIdList(destinationIdList: String?) =
            apply { this.destinationIdList = destinationIdList }

        fun destinationType(destinationType: String?) =
            apply { this.destinationType = destinationType }

        fun gpsStatus(gpsStatus: String?) =
            apply { this.gpsStatus = gpsStatus }

        fun interestTextId(interestTextId: String?) =
            apply { this.interestTextId = interestTextId }

        /**
         * Takes a String, unlike destinationId, which takes a Long; the two are stored separately
         * and are not checked against each other.
         */
        fun locationDestinationId(locationDestinationId: String?) =
            apply { this.locationDestinationId = locationDestinationId }

        fun poiId(poiId: Long?) =
            apply { this.poiId = poiId }

        fun popularAreaIdList(popularAreaIdList: String?) =
            apply { this.popularAreaIdList = popularAreaIdList }

        fun popupContentType(popupContentType: String?) =
            apply { this.popupContentType = popupContentType }

        fun ptpGroupIdList(ptpGroupIdList: String?) =
            apply { this.ptpGroupIdList = ptpGroupIdList }

        fun ptpGroupTypeList(ptpGroupTypeList: String?) =
            apply { this.ptpGroupTypeList = ptpGroupTypeList }

        fun ptpStationId(ptpStationId: String?) =
            apply { this.ptpStationId = ptpStationId }

        fun tabSectionId(tabSectionId: String?) =
            apply { this.tabSectionId = tabSectionId }

        fun tetrisSectionId(tetrisSectionId: String?) =
            apply { this.tetrisSectionId = tetrisSectionId }

        /**
         * A repeated call keeps only the last value given, and the call order does not matter to
         * build().
         */
        fun themeSectionId(themeSectionId: String?) =
            apply { this.themeSectionId = themeSectionId }
    }
}
