/*
 * Models a blog article card as an immutable payload of five nullable fields, built through a
 * chained Builder and serialized to JSON under a fixed schema string. It follows the same pattern
 * as BillboardData: the constructor is private, setters default to null, and toJson() delegates to
 * toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Gson reads the SerializedName annotations on the backing fields, so blogArticleId becomes
 * blog_article_id in the JSON.
 */
data class BlogCardData private constructor(
    @field:SerializedName("blog_article_id")
    val blogArticleId: String?,
    @field:SerializedName("blog_article_title")
    val blogArticleTitle: String?,
    @field:SerializedName("card_index")
    val cardIndex: Long?,
    @field:SerializedName("card_length")
    val cardLength: Long?,
    @field:SerializedName("article_slug")
    val articleSlug: String?,
) : Serializable {
    override fun toJson(): String = toJsonDisableHtmlEscaping()

    override val schema: String
        get() = "com.dravoro.galileo.BlogCardData:1.0.0"

    class Builder {
        private var blogArticleId: String? = null

        fun blogArticleId(blogArticleId: String?) = apply { this.blogArticleId = blogArticleId }

        private var blogArticleTitle: String? = null

        fun blogArticleTitle(blogArticleTitle: String?) = apply { this.blogArticleTitle = blogArticleTitle }

        private var cardIndex: Long? = null

        fun cardIndex(cardIndex: Long?) = apply { this.cardIndex = cardIndex }

        private var cardLength: Long? = null

        fun cardLength(cardLength: Long?) = apply { this.cardLength = cardLength }

        private var articleSlug: String? = null

        fun articleSlug(articleSlug: String?) = apply { this.articleSlug = articleSlug }

        /**
         * Builds a new instance each time, so a single Builder can produce several cards that
         * differ only in cardIndex.
         */
        fun build() =
            BlogCardData(
                blogArticleId = blogArticleId,
                blogArticleTitle = blogArticleTitle,
                cardIndex = cardIndex,
                cardLength = cardLength,
                articleSlug = articleSlug,
            )
    }
}
