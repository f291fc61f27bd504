/*
 * Holds one set of navigation fields as an immutable value that can only be created through its
 * nested Builder and can report a fixed schema string and a JSON form of itself. A caller makes a
 * Builder, sets any subset of the 27 nullable fields through chained setters, then calls build,
 * which copies the current values into a new instance through the private constructor. Each
 * SerializedName annotation gives the snake_case key under which Gson names that property, and
 * toJson hands the whole object to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * ConsistentCopyVisibility makes the generated copy method private like the constructor, so
 * outside code cannot use copy to get around the Builder, and every instance comes from build. No
 * field is checked or required, so an instance with every field null is valid. Four fields are
 * Long (destinationId, tabIndex, tabLength, tabLevel) and the rest are String, including
 * isIncentiveTag.
 */
@ConsistentCopyVisibility
data class NavigationData private constructor(
    @SerializedName("sub_category_id")
    val subCategoryId: String?,
    @SerializedName("destination_id")
    val destinationId: Long?,
    @SerializedName("tab_name")
    val tabName: String?,
    @SerializedName("tab_title")
    val tabTitle: String?,
    @SerializedName("tab_index")
    val tabIndex: Long?,
    @SerializedName("tab_length")
    val tabLength: Long?,
    @SerializedName("tab_level")
    val tabLevel: Long?,
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("interest_text_id")
    val interestTextId: String?,
    @SerializedName("category_text_id")
    val categoryTextId: String?,
    @SerializedName("poi_id")
    val poiId: String?,
    @SerializedName("navigation_category_id")
    val navigationCategoryId: String?,
    @SerializedName("tab_text_id")
    val tabTextId: String?,
    @SerializedName("fe_category_id")
    val feCategoryId: String?,
    @SerializedName("sr_data")
    val srData: String?,
    @SerializedName("language_type")
    val languageType: String?,
    @SerializedName("currency_type")
    val currencyType: String?,
    @SerializedName("map_application_name")
    val mapApplicationName: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("is_incentive_tag")
    val isIncentiveTag: String?,
    @SerializedName("ttd_group_id")
    val ttdGroupId: String?,
    @SerializedName("tetris_section_id")
    val tetrisSectionId: String?,
    @SerializedName("theme_section_id")
    val themeSectionId: String?,
    @SerializedName("tab_section_id")
    val tabSectionId: String?,
    @SerializedName("tab_type")
    val tabType: String?,
    @SerializedName("category_key")
    val categoryKey: String?,
    @SerializedName("filter_key")
    val filterKey: String?
) : Serializable {

    // A getter with no backing field, so every read returns the same literal and no instance state
    // changes it; it satisfies the schema member required by Serializable.
    override val schema: String get() {
        return "com.dravoro.galileo.NavigationData:1.12.0"
    }

    // Passes the whole instance, so the result reflects all 27 properties exactly as they were
    // fixed at build time.
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    // Keeps a mutable copy of each constructor field, each starting at null, so any field that is
    // never set is null in the built object. The same Builder can keep being changed and built
    // again. Objects it built earlier are unaffected, because each one holds its own references to
    // String and Long values, which cannot change.
    class Builder {
        private var subCategoryId: String? = null
        private var destinationId: Long? = null
        private var tabName: String? = null
        private var tabTitle: String? = null
        private var tabIndex: Long? = null
        private var tabLength: Long? = null
        private var tabLevel: Long? = null
        private var landingUrl: String? = null
        private var interestTextId: String? = null
        private var categoryTextId: String? = null
        private var poiId: String? = null
        private var navigationCategoryId: String? = null
        private var tabTextId: String? = null
        private var feCategoryId: String? = null
        private var srData: String? = null
        private var languageType: String? = null
        private var currencyType: String? = null
        private var mapApplicationName: String? = null
        private var actionType: String? = null
        private var isIncentiveTag: String? = null
        private var ttdGroupId: String? = null
        private var tetrisSectionId: String? = null
        private var themeSectionId: String? = null
        private var tabSectionId: String? = null
        private var tabType: String? = null
        private var categoryKey: String? = null
        private var filterKey: String? = null

        /**
         * Each setter stores its argument and returns this same Builder through apply, which
         * allows chaining. When a setter is called twice, the last call wins, and passing null
         * clears an earlier value. For example, Builder().tabName("a").tabName(null).build() gives
         * a tabName of null.
         */
        fun subCategoryId(subCategoryId: String?): Builder =
            apply { this.subCategoryId = subCategoryId }


        fun destinationId(destinationId: Long?): Builder =
            apply { this.destinationId = destinationId }

        fun tabName(tabName: String?): Builder =
            apply { this.tabName = tabName }

        fun tabTitle(tabTitle: String?): Builder =
            apply { this.tabTitle = tabTitle }

        /**
         * The three tab numbers are stored as given, with no range check. tabIndex(7) together
         * with tabLength(5) is accepted unchanged, and so are negative values.
         */
        fun tabIndex(tabIndex: Long?): Builder =
            apply { this.tabIndex = tabIndex }

        fun tabLength(tabLength: Long?): Builder =
            apply { this.tabLength = tabLength }

        fun tabLevel(tabLevel: Long?): Builder =
            apply { this.tabLevel = tabLevel }

        fun landingUrl(landingUrl: String?): Builder =
            apply { this.landingUrl = landingUrl }

        fun interestTextId(interestTextId: String?): Builder =
            apply { this.interestTextId = interestTextId }

        fun categoryTextId(categoryTextId: String?): Builder =
            apply { this.categoryTextId = categoryTextId }

        fun poiId(poiId: String?): Builder =
            apply { this.poiId = poiId }

        fun navigationCategoryId(navigationCategoryId: String?): Builder =
            apply { this.navigationCategoryId = navigationCategoryId }

        fun tabTextId(tabTextId: String?): Builder =
            apply { this.tabTextId = tabTextId }

        fun feCategoryId(feCategoryId: String?): Builder =
            apply { this.feCategoryId = feCategoryId }

        fun srData(srData: String?): Builder =
            apply { this.srData = srData }

        fun languageType(languageType: String?): Builder =
            apply { this.languageType = languageType }

        fun currencyType(currencyType: String?): Builder =
            apply { this.currencyType = currencyType }

        fun mapApplicationName(mapApplicationName: String?): Builder =
            apply { this.mapApplicationName = mapApplicationName }

        fun actionType(actionType: String?): Builder =
            apply { this.actionType = actionType }

        /**
         * Takes a String rather than a Boolean, so whatever text is passed is what gets stored and
         * serialised.
         */
        fun isIncentiveTag(isIncentiveTag: String?): Builder =
            apply { this.isIncentiveTag = isIncentiveTag }

        fun ttdGroupId(ttdGroupId: String?): Builder =
            apply { this.ttdGroupId = ttdGroupId }

        fun tetrisSectionId(tetrisSectionId: String?): Builder =
            apply { this.tetrisSectionId = tetrisSectionId }

        fun themeSectionId(themeSectionId: String?): Builder =
            apply { this.themeSectionId = themeSectionId }

        fun tabSectionId(tabSectionId: String?): Builder =
            apply { this.tabSectionId = tabSectionId }

        fun tabType(tabType: String?): Builder =
            apply { this.tabType = tabType }

        fun categoryKey(categoryKey: String?): Builder =
            apply { this.categoryKey = categoryKey }

        fun filterKey(filterKey: String?): Builder =
            apply { this.filterKey = filterKey }

        /**
         * Creates a new instance on every call from the values held at that moment. Named
         * arguments tie each value to its parameter, so the parameter order does not matter here.
         * A new constructor parameter without a default must be passed in this call as well, or
         * this call will not compile.
         */
        fun build(): NavigationData {
            return NavigationData(
                subCategoryId = subCategoryId,
                destinationId = destinationId,
                tabName = tabName,
                tabTitle = tabTitle,
                tabIndex = tabIndex,
                tabLength = tabLength,
                tabLevel = tabLevel,
                landingUrl = landingUrl,
                interestTextId = interestTextId,
                categoryTextId = categoryTextId,
                poiId = poiId,
                navigationCategoryId = navigationCategoryId,
                tabTextId = tabTextId,
                feCategoryId = feCategoryId,
                srData = srData,
                languageType = languageType,
                currencyType = currencyType,
                mapApplicationName = mapApplicationName,
                actionType = actionType,
                isIncentiveTag = isIncentiveTag,
                ttdGroupId = ttdGroupId,
                tetrisSectionId = tetrisSectionId,
                themeSectionId = themeSectionId,
                tabSectionId = tabSectionId,
                tabType = tabType,
                categoryKey = categoryKey,
                filterKey = filterKey
            )
        }
    }


}
