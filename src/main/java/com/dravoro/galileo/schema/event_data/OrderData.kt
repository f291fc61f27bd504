/*
 * Holds an order event payload of ten nullable string fields. They cover order and draft ids,
 * payment method and status, a discount tag, a button name, a popup content type and a reward flag
 * kept as text. The private constructor leaves the nested Builder as the way to create one. Each
 * setter records one value and returns the builder for chaining, and build() copies the current
 * values into a new immutable instance. The instance reports its schema identifier and renders
 * itself through toJson() under the Serializable contract.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * SCHEMA RULE: The schema name is the payload class name, and the version is 1.0.0 by default.
 * 事件属性
 */
data class OrderData private constructor (
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("payment_method")
    val paymentMethod: String?,
    @SerializedName("discount_tag_name")
    val discountTagName: String?,
    @SerializedName("draft_order_id")
    val draftOrderId: String?,
    @SerializedName("biz_action_type")
    val bizActionType: String?,
    @SerializedName("esim_freebie_order_id")
    val esimFreebieOrderId: String?,
    @SerializedName("button_name")
    val buttonName: String?,
    @SerializedName("popup_content_type")
    val popupContentType: String?,
    @SerializedName("is_reward_upgraded")
    val isRewardUpgraded: String?,
    @SerializedName("payment_status")
    val paymentStatus: String?
):Serializable {

    /**
     * Returns the same string on every read; the version after the colon here is 1.6.0.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.OrderData:1.6.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        private var orderId: String? = null

        private var paymentMethod: String? = null

        private var discountTagName: String? = null

        private var draftOrderId: String? = null

        private var bizActionType: String? = null

        private var esimFreebieOrderId: String? = null

        private var buttonName: String? = null

        private var popupContentType: String? = null

        /**
         * Held as a String rather than a Boolean, so whatever text the caller passes is carried
         * into the payload unchanged.
         */
        private var isRewardUpgraded: String? = null

        private var paymentStatus: String? = null

        fun orderId(orderId: String?) : OrderData.Builder {
            this.orderId = orderId
            return this
        }

        fun paymentMethod(paymentMethod: String?) : OrderData.Builder {
            this.paymentMethod = paymentMethod
            return this
        }

        fun discountTagName(discountTagName: String?) : OrderData.Builder {
            this.discountTagName = discountTagName
            return this
        }

        fun draftOrderId(draftOrderId: String?) : OrderData.Builder {
            this.draftOrderId = draftOrderId
            return this
        }

        fun bizActionType(bizActionType: String?) : OrderData.Builder {
            this.bizActionType = bizActionType
            return this
        }

        fun esimFreebieOrderId(esimFreebieOrderId: String?) : OrderData.Builder {
            this.esimFreebieOrderId = esimFreebieOrderId
            return this
        }

        fun buttonName(buttonName: String?) : OrderData.Builder {
            this.buttonName = buttonName
            return this
        }

        fun popupContentType(popupContentType: String?) : OrderData.Builder {
            this.popupContentType = popupContentType
            return this
        }

        fun isRewardUpgraded(isRewardUpgraded: String?) : OrderData.Builder {
            this.isRewardUpgraded = isRewardUpgraded
            return this
        }

        /**
         * Calling a setter again overwrites the earlier value, and passing null puts the field
         * back to its unset state.
         */
        fun paymentStatus(paymentStatus: String?) : OrderData.Builder {
            this.paymentStatus = paymentStatus
            return this
        }


        /**
         * The builder is not reset afterwards, so it can be reused. A second build() after more
         * setter calls yields a separate instance, and instances already built keep their own val
         * properties.
         */
        fun build() = OrderData(this.orderId, this.paymentMethod, this.discountTagName, this.draftOrderId, this.bizActionType, this.esimFreebieOrderId, this.buttonName, this.popupContentType, this.isRewardUpgraded, this.paymentStatus)

    }

}
