/*
 * Defines an immutable record of search event data: 35 nullable fields of text and Long values,
 * each mapped to a snake_case JSON key through Gson's SerializedName. It exposes the record
 * through the shared Serializable contract as a fixed schema string plus a toJson method. Callers
 * outside the class cannot call the constructor. Instead they set values on the nested Builder, in
 * any order, and then call build, which copies the builder's current values into a new instance.
 * Any field left unset stays null, and no field is required or checked.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * The constructor is private, so the nested Builder is the only way other code can create an
 * instance. As a data class, equals, hashCode and toString cover all 35 constructor properties.
 * Two events built from identical values therefore compare equal, even if they were built
 * separately. The JSON key of each property comes from its SerializedName value, not its Kotlin
 * name, so renaming a property does not change the output key.
 */
data class SearchData private constructor(
        @SerializedName("slide_word")
        val slideWord: String?,
        @SerializedName("sr_data")
        val srData: String?,
        // 搜索输入的文本
        @SerializedName("query")
        val query: String?,
        // 用户行为类型
        @SerializedName("action_type")
        val actionType: String?,
        @SerializedName("suggest_word")
        val suggestWord: String?,
        // card 的来源类型
        @SerializedName("card_source_type")
        val cardSourceType: String?,
        // card类型的内容ID
        @SerializedName("card_content_id")
        val cardContentId: String?,
        // card的index
        @SerializedName("card_index")
        val cardIndex: Long?,
        // card长度
        @SerializedName("card_length")
        val cardLength: Long?,
        // 城市ID
        @SerializedName("city_id")
        val cityId: String?,
        // 国家ID
        @SerializedName("country_id")
        val countryId: String?,
        // 搜索范围
        @SerializedName("search_scope")
        val searchScope: String?,
        // 页面的目的地 id
        @SerializedName("page_destination_id")
        val pageDestinationId: String?,
        // 搜索结果在列表里的排序
        @SerializedName("list_index")
        val listIndex: Long?,
        // 搜索结果在列表里的总数
        @SerializedName("list_length")
        val listLength: Long?,
        // 目的地 id
        @SerializedName("destination_id")
        val destinationId: String?,
        // card 的业务类型
        @SerializedName("card_biz_type")
        val cardBizType: String?,
        // ptp原始页的车站id
        @SerializedName("ptp_original_station_id")
        val ptpOriginalStationId: String?,
        // ptp目标页的车站id
        @SerializedName("ptp_arrival_station_id")
        val ptpArrivalStationId: String?,
        // suggest destination 组件内点击的 destination index
        @SerializedName("suggest_destination_index")
        val suggestDestinationIndex: Long?,
        // suggest destination 组件内 destination 总数量
        @SerializedName("suggest_destination_length")
        val suggestDestinationLength: Long?,
        // suggest station 组件内点击的车站 index
        @SerializedName("suggest_station_index")
        val suggestStationIndex: Long?,
        // suggest station 组件内车站总数量
        @SerializedName("suggest_station_length")
        val suggestStationLength: Long?,
        // 来源页面
        @SerializedName("landing_page")
        val landingPage: String?,
        // 日期范围
        @SerializedName("search_date_range")
        val searchDateRange: String?,
        // 生效的筛选项
        @SerializedName("applied_filters")
        val appliedFilters: String?,
        // card关联到的poi_id
        @SerializedName("poi_id")
        val poiId: String?,
        // 搜索的目的地 id
        @SerializedName("search_destination_id")
        val searchDestinationId: String?,
        // 当前搜索 query
        @SerializedName("search_query")
        val searchQuery: String?,
        // 被搜索的目的地类型
        @SerializedName("search_destination_type")
        val searchDestinationType: String?,
        // 联想词类型
        @SerializedName("search_suggest_type")
        val searchSuggestType: String?,
        @SerializedName("product_id")
        val productId: String?,
        @SerializedName("sub_category_id")
        val subCategoryId: String?,
        @SerializedName("tag_id")
        val tagId: String?,
        // 前端生成的标识
        @SerializedName("frontend_id")
        val frontendId: String?,
) : Serializable {
    // The getter has no backing field and returns the same literal on every access, so all
    // instances report one identical schema identifier. Changing the text here changes the
    // identifier for every SearchData produced.
    override val schema: String
        get() = "com.dravoro.galileo.SearchData:1.8.0"

    // Serialization is delegated entirely to toJsonDisableHtmlEscaping, with this instance as the
    // argument. Adding, removing or renaming a constructor property or its SerializedName
    // therefore changes the produced JSON without any edit here.
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    // The builder is mutable and keeps no link to the objects it produces. Each build call
    // snapshots the current values, so later setter calls do not affect instances already built.
    // One builder can be reused to produce several events that share common fields.
    class Builder {
        /**
         * Every builder field starts as null. There is one field per constructor property, 35 in
         * total. Any field that no setter touches reaches the built object as null.
         */
        private var actionType: String? = null
        private var appliedFilters: String? = null
        private var cardBizType: String? = null
        private var cardContentId: String? = null
        private var cardIndex: Long? = null
        private var cardLength: Long? = null
        private var cardSourceType: String? = null
        private var cityId: String? = null
        private var countryId: String? = null
        private var destinationId: String? = null
        private var frontendId: String? = null
        private var landingPage: String? = null
        private var listIndex: Long? = null
        private var listLength: Long? = null
        private var pageDestinationId: String? = null
        private var poiId: String? = null
        private var productId: String? = null
        private var ptpArrivalStationId: String? = null
        private var ptpOriginalStationId: String? = null
        private var query: String? = null
        private var searchDateRange: String? = null
        private var searchDestinationId: String? = null
        private var searchDestinationType: String? = null
        private var searchQuery: String? = null
        private var searchScope: String? = null
        private var searchSuggestType: String? = null
        private var slideWord: String? = null
        private var srData: String? = null
        private var subCategoryId: String? = null
        private var suggestDestinationIndex: Long? = null
        private var suggestDestinationLength: Long? = null
        private var suggestStationIndex: Long? = null
        private var suggestStationLength: Long? = null
        private var suggestWord: String? = null
        private var tagId: String? = null
        /**
         * Each setter stores its argument and returns this same builder through apply, which lets
         * calls be chained, for example Builder().query("abc").listIndex(2).build(). Because the
         * parameter is nullable, passing null clears a value set earlier. Calling the same setter
         * twice keeps only the last value.
         */
        fun actionType(actionType: String?) = apply {
            this.actionType = actionType
        }
        fun appliedFilters(appliedFilters: String?) = apply {
            this.appliedFilters = appliedFilters
        }
        fun cardBizType(cardBizType: String?) = apply {
            this.cardBizType = cardBizType
        }
        fun cardContentId(cardContentId: String?) = apply {
            this.cardContentId = cardContentId
        }
        /**
         * The Long setters accept any value, including null, zero or a negative number. No
         * relation between an index and its matching length is enforced, so an index of 5 with a
         * length of 3 is built as given.
         */
        fun cardIndex(cardIndex: Long?) = apply {
            this.cardIndex = cardIndex
        }
        fun cardLength(cardLength: Long?) = apply {
            this.cardLength = cardLength
        }
        fun cardSourceType(cardSourceType: String?) = apply {
            this.cardSourceType = cardSourceType
        }
        fun cityId(cityId: String?) = apply {
            this.cityId = cityId
        }
        fun countryId(countryId: String?) = apply {
            this.countryId = countryId
        }
        fun destinationId(destinationId: String?) = apply {
            this.destinationId = destinationId
        }
        fun frontendId(frontendId: String?) = apply {
            this.frontendId = frontendId
        }
        fun landingPage(landingPage: String?) = apply {
            this.landingPage = landingPage
        }
        fun listIndex(listIndex: Long?) = apply {
            this.listIndex = listIndex
        }
        fun listLength(listLength: Long?) = apply {
            this.listLength = listLength
        }
        fun pageDestinationId(pageDestinationId: String?) = apply {
            this.pageDestinationId = pageDestinationId
        }
        fun poiId(poiId: String?) = apply {
            this.poiId = poiId
        }
        fun productId(productId: String?) = apply {
            this.productId = productId
        }
        fun ptpArrivalStationId(ptpArrivalStationId: String?) = apply {
            this.ptpArrivalStationId = ptpArrivalStationId
        }
        fun ptpOriginalStationId(ptpOriginalStationId: String?) = apply {
            this.ptpOriginalStationId = ptpOriginalStationId
        }
        fun query(query: String?) = apply {
            this.query = query
        }
        fun searchDateRange(searchDateRange: String?) = apply {
            this.searchDateRange = searchDateRange
        }
        fun searchDestinationId(searchDestinationId: String?) = apply {
            this.searchDestinationId = searchDestinationId
        }
        fun searchDestinationType(searchDestinationType: String?) = apply {
            this.searchDestinationType = searchDestinationType
        }
        fun searchQuery(searchQuery: String?) = apply {
            this.searchQuery = searchQuery
        }
        fun searchScope(searchScope: String?) = apply {
            this.searchScope = searchScope
        }
        fun searchSuggestType(searchSuggestType: String?) = apply {
            this.searchSuggestType = searchSuggestType
        }
        fun slideWord(slideWord: String?) = apply {
            this.slideWord = slideWord
        }
        fun srData(srData: String?) = apply {
            this.srData = srData
        }
        fun subCategoryId(subCategoryId: String?) = apply {
            this.subCategoryId = subCategoryId
        }
        fun suggestDestinationIndex(suggestDestinationIndex: Long?) = apply {
            this.suggestDestinationIndex = suggestDestinationIndex
        }
        fun suggestDestinationLength(suggestDestinationLength: Long?) = apply {
            this.suggestDestinationLength = suggestDestinationLength
        }
        fun suggestStationIndex(suggestStationIndex: Long?) = apply {
            this.suggestStationIndex = suggestStationIndex
        }
        fun suggestStationLength(suggestStationLength: Long?) = apply {
            this.suggestStationLength = suggestStationLength
        }
        fun suggestWord(suggestWord: String?) = apply {
            this.suggestWord = suggestWord
        }
        fun tagId(tagId: String?) = apply {
            this.tagId = tagId
        }
        /**
         * Arguments are passed by position, so their order must match the constructor's parameter
         * order exactly. Many neighbouring parameters share the type String or Long, so swapping
         * two of them would still compile but would put each value under the other's JSON key. For
         * example, slideWord must come first and query third. When a property is added, it needs a
         * builder field, a setter and an entry here in the matching position.
         */
        fun build() = SearchData(
                slideWord,
                srData,
                query,
                actionType,
                suggestWord,
                cardSourceType,
                cardContentId,
                cardIndex,
                cardLength,
                cityId,
                countryId,
                searchScope,
                pageDestinationId,
                listIndex,
                listLength,
                destinationId,
                cardBizType,
                ptpOriginalStationId,
                ptpArrivalStationId,
                suggestDestinationIndex,
                suggestDestinationLength,
                suggestStationIndex,
                suggestStationLength,
                landingPage,
                searchDateRange,
                appliedFilters,
                poiId,
                searchDestinationId,
                searchQuery,
                searchDestinationType,
                searchSuggestType,
                productId,
                subCategoryId,
                tagId,
                frontendId,
        )
    }
}
