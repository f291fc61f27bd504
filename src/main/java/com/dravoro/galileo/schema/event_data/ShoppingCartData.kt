/*
 * Wraps four optional shopping-cart strings in an immutable value that can only be built through
 * Builder. The private constructor and, through ConsistentCopyVisibility, a private copy stop
 * other code from creating instances directly. The SerializedName keys set the JSON field names,
 * and schema returns a fixed name ending in its version.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

@ConsistentCopyVisibility
data class ShoppingCartData private constructor(
    @SerializedName("ttd_shoppingcart_guid")
    val ttdShoppingcartGuid: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("coupon_batch_id")
    val couponBatchId: String?,
    @SerializedName("shoppingcart_id")
    val shoppingcartId: String?,
) : Serializable {
	override val schema: String
		get() = "com.dravoro.galileo.ShoppingCartData:1.1.0"

	override fun toJson(): String = toJsonDisableHtmlEscaping(this)

	class Builder {
	    private var ttdShoppingcartGuid: String? = null
	    private var actionType: String? = null
	    private var couponBatchId: String? = null
	    private var shoppingcartId: String? = null

	    fun ttdShoppingcartGuid(ttdShoppingcartGuid: String?) = apply { this.ttdShoppingcartGuid = ttdShoppingcartGuid }
	    fun actionType(actionType: String?) = apply { this.actionType = actionType }
	    fun couponBatchId(couponBatchId: String?) = apply { this.couponBatchId = couponBatchId }
	    fun shoppingcartId(shoppingcartId: String?) = apply { this.shoppingcartId = shoppingcartId }

	    // Arguments are passed by position in declaration order, so a new field must go into both
	    // the constructor and this call at the same position.
	    fun build() = ShoppingCartData(ttdShoppingcartGuid, actionType, couponBatchId, shoppingcartId)
	}
}
