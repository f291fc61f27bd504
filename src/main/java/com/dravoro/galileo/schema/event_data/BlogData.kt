/*
 * Builds an immutable blog event payload with article, city, country, tag-list, page and URL
 * fields, mapped to snake_case JSON keys by the SerializedName annotations. The constructor is
 * private, so callers fill a Builder through chained setters and then call build, which copies the
 * builder's current values into a new BlogData. Any field that was never set stays null. schema
 * returns a fixed identifier, and toJson hands the whole instance to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * ConsistentCopyVisibility makes the generated copy method private like the constructor, so
 * outside code cannot make altered copies and must go through Builder.
 */
@ConsistentCopyVisibility
data class BlogData private constructor(
    @SerializedName("blog_article_id")
    val blogArticleId: String?,
    @SerializedName("city_id")
    val cityId: Long?,
    @SerializedName("city_name_en")
    val cityNameEn: String?,
    @SerializedName("country_id")
    val countryId: Long?,
    @SerializedName("country_name_en")
    val countryNameEn: String?,
    @SerializedName("blog_city_id_tag_list")
    val blogCityIdTagList: String?,
    @SerializedName("blog_city_name_tag_list")
    val blogCityNameTagList: String?,
    @SerializedName("blog_country_id_tag_list")
    val blogCountryIdTagList: String?,
    @SerializedName("blog_country_name_tag_list")
    val blogCountryNameTagList: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("current_page")
    val currentPage: String?,
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("blog_destination_id_tag_list")
    val blogDestinationIdTagList: String?
) : Serializable {
    /**
     * Returns the same constant for every instance, whatever the field values are.
     */
    override val schema: String
        get() = "com.dravoro.galileo.BlogData:1.3.0"

    /**
     * Passes this instance itself, so the output covers all thirteen properties under their
     * SerializedName keys.
     */
    override fun toJson(): String = toJsonDisableHtmlEscaping(this)

    /**
     * The builder is mutable. Reusing it after build carries the earlier values into the next
     * object unless each one is set again.
     */
    class Builder {
        // Every field starts as null, so a setter that is never called leaves that property null
        // in the built object.
        private var actionType: String? = null
        private var blogArticleId: String? = null
        private var blogCityIdTagList: String? = null
        private var blogCityNameTagList: String? = null
        private var blogCountryIdTagList: String? = null
        private var blogCountryNameTagList: String? = null
        private var blogDestinationIdTagList: String? = null
        private var cityId: Long? = null
        private var cityNameEn: String? = null
        private var countryId: Long? = null
        private var countryNameEn: String? = null
        private var currentPage: String? = null
        private var landingUrl: String? = null

        // Each setter stores its argument, even null, and returns this builder for chaining. If a
        // setter is called twice, the last value wins.
        fun actionType(actionType: String?) = apply { this.actionType = actionType }
        fun blogArticleId(blogArticleId: String?) = apply { this.blogArticleId = blogArticleId }
        fun blogCityIdTagList(blogCityIdTagList: String?) = apply { this.blogCityIdTagList = blogCityIdTagList }
        fun blogCityNameTagList(blogCityNameTagList: String?) = apply { this.blogCityNameTagList = blogCityNameTagList }
        fun blogCountryIdTagList(blogCountryIdTagList: String?) = apply { this.blogCountryIdTagList = blogCountryIdTagList }
        fun blogCountryNameTagList(blogCountryNameTagList: String?) = apply { this.blogCountryNameTagList = blogCountryNameTagList }
        fun blogDestinationIdTagList(blogDestinationIdTagList: String?) = apply { this.blogDestinationIdTagList = blogDestinationIdTagList }
        // The IDs are taken as Long? while the tag lists stay plain strings. No setter parses or
        // checks its value.
        fun cityId(cityId: Long?) = apply { this.cityId = cityId }
        fun cityNameEn(cityNameEn: String?) = apply { this.cityNameEn = cityNameEn }
        fun countryId(countryId: Long?) = apply { this.countryId = countryId }
        fun countryNameEn(countryNameEn: String?) = apply { this.countryNameEn = countryNameEn }
        fun currentPage(currentPage: String?) = apply { this.currentPage = currentPage }
        fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }

        // Uses named arguments, so their order here need not match the constructor. Each call
        // creates a new instance.
        fun build() = BlogData(
            cityId = cityId,
            countryId = countryId,
            actionType = actionType,
            blogArticleId = blogArticleId,
            cityNameEn = cityNameEn,
            countryNameEn = countryNameEn,
            blogCityIdTagList = blogCityIdTagList,
            blogCityNameTagList = blogCityNameTagList,
            blogCountryIdTagList = blogCountryIdTagList,
            blogCountryNameTagList = blogCountryNameTagList,
            blogDestinationIdTagList = blogDestinationIdTagList,
            currentPage = currentPage,
            landingUrl = landingUrl
        )
    }
}
