/*
 * Holds the fields of a filter event as nullable values and turns them into JSON through the
 * Serializable contract. Instances are created only through the nested Builder: set any subset of
 * fields in any order, then call build(). Fields never set stay null. Each @SerializedName
 * annotation fixes the snake_case key used for its property, so renaming a Kotlin property keeps
 * the key, but editing an annotation changes it.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

@ConsistentCopyVisibility
data class FilterData private constructor(

    @SerializedName("filter_option_name")
    val filterOptionName: String?,

    @SerializedName("filter_type")
    val filterType: String?,

    @SerializedName("action_type")
    val actionType: String?,

    @SerializedName("filter_index")
    val filterIndex: Long?,

    @SerializedName("filter_length")
    val filterLength: Long?,

    @SerializedName("has_result")
    val hasResult: String?,

    @SerializedName("category_name_en")
    val categoryNameEn: String?,

    @SerializedName("applied_filters")
    val appliedFilters: String?,

    @SerializedName("destination_id")
    val destinationId: Long?,

    @SerializedName("category_key")
    val categoryKey: String?,

    @SerializedName("filter_key")
    val filterKey: String?,

    @SerializedName("tab_name")
    val tabName: String?,

    @SerializedName("sr_data")
    val srData: String?,

    @SerializedName("popup_content_type")
    val popupContentType: String?,

    @SerializedName("query")
    val query: String?

) : Serializable {

    /**
     * A computed getter that returns the same fixed string, the class name with a version suffix,
     * on every read.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.FilterData:1.10.0"
    }

    /**
     * Passes this whole instance to toJsonDisableHtmlEscaping and returns that result unchanged.
     */
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    /**
     * Every field starts null, a setter called twice keeps only its last value, and passing null
     * clears a field; build() can run repeatedly, each time making a new FilterData from the
     * current values.
     */
    class Builder {
        private  var filterOptionName: String? = null
        private  var filterType: String? = null
        private  var actionType: String? = null
        private  var filterIndex: Long? = null
        private  var filterLength: Long? = null
        private  var hasResult: String? = null
        private  var categoryNameEn: String? = null
        private  var appliedFilters: String? = null
        private  var destinationId: Long? = null
        private  var categoryKey: String? = null
        private  var filterKey: String? = null
        private  var tabName: String? = null
        private  var srData: String? = null
        private  var popupContentType: String? = null
        private  var query: String? = null

        /**
         * Each setter stores its argument and returns this same Builder via apply, so calls chain:
         * Builder().filterIndex(2).filterLength(5).build() gives filterIndex 2, filterLength 5 and
         * null for the other thirteen fields.
         */
        fun filterOptionName(filterOptionName: String?) = apply { this.filterOptionName = filterOptionName }
        fun filterType(filterType: String?) = apply { this.filterType = filterType }
        fun actionType(actionType: String?) = apply { this.actionType = actionType }
        fun filterIndex(filterIndex: Long?) = apply { this.filterIndex = filterIndex }
        fun filterLength(filterLength: Long?) = apply { this.filterLength = filterLength }
        fun hasResult(hasResult: String?) = apply { this.hasResult = hasResult }
        fun categoryNameEn(categoryNameEn: String?) = apply { this.categoryNameEn = categoryNameEn }
        fun appliedFilters(appliedFilters: String?) = apply { this.appliedFilters = appliedFilters }
        fun destinationId(destinationId: Long?) = apply { this.destinationId = destinationId }
        fun categoryKey(categoryKey: String?) = apply { this.categoryKey = categoryKey }
        fun filterKey(filterKey: String?) = apply { this.filterKey = filterKey }
        fun tabName(tabName: String?) = apply { this.tabName = tabName }
        fun srData(srData: String?) = apply { this.srData = srData }
        fun popupContentType(popupContentType: String?) = apply { this.popupContentType = popupContentType }
        fun query(query: String?) = apply { this.query = query }

        /**
         * Named arguments pair each builder field with the same-named constructor parameter, so
         * reordering the constructor cannot swap values. A new field needs a builder var, a setter
         * and an entry here.
         */
        fun build() = FilterData(
            filterOptionName = filterOptionName,
            filterType = filterType,
            actionType = actionType,
            filterIndex = filterIndex,
            filterLength = filterLength,
            hasResult = hasResult,
            categoryNameEn = categoryNameEn,
            appliedFilters = appliedFilters,
            destinationId = destinationId,
            categoryKey = categoryKey,
            filterKey = filterKey,
            tabName = tabName,
            srData = srData,
            popupContentType = popupContentType,
            query = query
        )
    }
}
