/*
 * Carries the nine checkout-cart fields of an event payload, all nullable strings, and serializes
 * them to JSON under the snake_case keys given by SerializedName, alongside a schema id with
 * version 1.0.0. The private constructor leaves the nested Builder as the only way to create an
 * instance. Its setters each store one value and return the builder for chaining. build then
 * copies the current values into a new data object, so setters called afterwards do not change
 * objects already built.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * 结算购物车数据
 *
 * - Schema: com.dravoro.galileo.CheckOutData
 * - Version: 1.0.0
 *
 */
data class CheckOutData private constructor(
    @SerializedName("checkout_draft_id")
    val checkoutDraftId: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("sub_category_id")
    val subCategoryId: String?,
    @SerializedName("platform_spu_id")
    val platformSpuId: String?,
    @SerializedName("is_default_filled")
    val isDefaultFilled: String?,
    @SerializedName("missing_fields")
    val missingFields: String?,
    @SerializedName("contact_input_type")
    val contactInputType: String?,
    @SerializedName("currency_type")
    val currencyType: String?,
    @SerializedName("update_content")
    val updateContent: String?

) : Serializable {

    /**
     * The getter is recomputed on each read from a constant, so every read gives the same string:
     * the schema name followed by :1.0.0.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.CheckOutData:1.0.0"
    }

    override fun toJson(): String {
        // Delegates to toJsonDisableHtmlEscaping with this object. Because this is a data class,
        // equals and hashCode likewise cover all nine properties.
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        /**
         * Builder fields are listed alphabetically, not in constructor order, and all start as
         * null, so an unset field reaches the built object as null.
         */
        private var checkoutDraftId: String? = null
        private var contactInputType: String? = null
        private var currencyType: String? = null
        private var isDefaultFilled: String? = null
        private var missingFields: String? = null
        private var platformSpuId: String? = null
        private var productId: String? = null
        private var subCategoryId: String? = null
        private var updateContent: String? = null

        fun build(): CheckOutData {
            // All nine arguments are String? and passed by position, so the compiler cannot catch
            // two swapped arguments. build also performs no check, even for fields whose docs lack
            // the [optional] mark.
            return CheckOutData(
                checkoutDraftId,
                productId,
                subCategoryId,
                platformSpuId,
                isDefaultFilled,
                missingFields,
                contactInputType,
                currencyType,
                updateContent
            )
        }

        /**
         * checkout草稿ID
         */
        fun checkoutDraftId(checkoutDraftId: String?): Builder {
            this.checkoutDraftId = checkoutDraftId
            return this
        }

        /**
         * 联系人输入类型
         */
        fun contactInputType(contactInputType: String?): Builder {
            this.contactInputType = contactInputType
            return this
        }

        /**
         * 货币类型
         */
        fun currencyType(currencyType: String?): Builder {
            this.currencyType = currencyType
            return this
        }

        /**
         * [optional]是否默认填充
         */
        fun isDefaultFilled(isDefaultFilled: String?): Builder {
            // The flag is kept as text, not a Boolean, so whatever string the caller passes is
            // carried into the object unchanged.
            this.isDefaultFilled = isDefaultFilled
            return this
        }

        /**
         * 缺失字段
         */
        fun missingFields(missingFields: String?): Builder {
            this.missingFields = missingFields
            return this
        }

        /**
         * 平台分类id
         */
        fun platformSpuId(platformSpuId: String?): Builder {
            this.platformSpuId = platformSpuId
            return this
        }

        /**
         * [optional]产品id
         */
        fun productId(productId: String?): Builder {
            this.productId = productId
            return this
        }

        /**
         * 子分类id
         */
        fun subCategoryId(subCategoryId: String?): Builder {
            this.subCategoryId = subCategoryId
            return this
        }

        /**
         * 更新内容
         */
        fun updateContent(updateContent: String?): Builder {
            this.updateContent = updateContent
            return this
        }

    }

}
