/*
 * Holds the optional fields of a review event as an immutable value and converts it to JSON.
 * Callers chain Builder setters and call build(), since the constructor is private. The result
 * reports a fixed schema identifier and serializes itself through toJsonDisableHtmlEscaping. All
 * five fields are nullable strings under the snake_case keys set by @SerializedName.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Event data fields for review.
 *
 * @param productId Product ID
 * @param subCategoryId Sub category ID
 * @param reviewTemplateId Review template ID
 * @param reviewNavigationType Review navigation type
 * @param reviewId Review ID
 */
data class ReviewData private constructor(
        @SerializedName("product_id")
        val productId: String?,
        @SerializedName("sub_category_id")
        val subCategoryId: String?,
        @SerializedName("review_template_id")
        val reviewTemplateId: String?,
        @SerializedName("review_navigation_type")
        val reviewNavigationType: String?,
        @SerializedName("review_id")
        val reviewId: String?
) : Serializable {

    /**
     * Custom getter with no backing field, so every instance returns the same identifier.
     */
    override val schema: String
        get() = "com.dravoro.galileo.ReviewData:1.0.0"

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    /**
     * Builder for ReviewData
     */
    class Builder {
        /**
         * All fields start null. Each setter stores its argument as given, null included, and
         * returns this Builder for chaining.
         */
        private var productId: String? = null
        private var subCategoryId: String? = null
        private var reviewTemplateId: String? = null
        private var reviewNavigationType: String? = null
        private var reviewId: String? = null

        fun productId(productId: String?) = apply { this.productId = productId }

        fun subCategoryId(subCategoryId: String?) = apply { this.subCategoryId = subCategoryId }

        fun reviewTemplateId(reviewTemplateId: String?) = apply { this.reviewTemplateId = reviewTemplateId }

        fun reviewNavigationType(reviewNavigationType: String?) = apply { this.reviewNavigationType = reviewNavigationType }

        fun reviewId(reviewId: String?) = apply { this.reviewId = reviewId }

        /**
         * Named arguments keep each value on its own parameter, since all five are String? and a
         * positional mix-up would still compile.
         */
        fun build() = ReviewData(
                productId = productId,
                subCategoryId = subCategoryId,
                reviewTemplateId = reviewTemplateId,
                reviewNavigationType = reviewNavigationType,
                reviewId = reviewId
        )
    }
}
