/*
 * Holds the search-button event payload, a nullable keyword and a nullable keyword source. The
 * constructor is private, so an instance can only come from the nested Builder's build(). The
 * instance then reports its schema identifier and renders itself through toJson() under the
 * Serializable contract.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * SCHEMA RULE: The schema name is the payload class name, and the version is 1.0.0 by default.
 *
 * 事件采集数据
 */
data class MainSearchBtn private constructor (
    @SerializedName("search_keyword")
    val searchKeyword: String?,
    @SerializedName("keyword_source")
    val keywordSource: KeywordSourceTypeEnum?,
):Serializable {

    /**
     * Returns the same name:version string on every read, with version 1.0.0 after the colon.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.MainSearchBtn:1.0.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        private var searchKeyword: String? = null

        private var keywordSource: KeywordSourceTypeEnum? = null

        fun searchKeyword(searchKeyword: String?) : MainSearchBtn.Builder {
            this.searchKeyword = searchKeyword
            return this
        }

        fun keywordSource(keywordSource: KeywordSourceTypeEnum?) : MainSearchBtn.Builder {
            this.keywordSource = keywordSource
            return this
        }


        /**
         * Any field never set is passed as null, and each call makes a new instance from the
         * builder's current values.
         */
        fun build() = MainSearchBtn(this.searchKeyword, this.keywordSource)

    }

}
