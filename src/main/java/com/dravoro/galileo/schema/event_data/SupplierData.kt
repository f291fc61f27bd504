/*
 * Carries three optional supplier identifiers as an immutable value that only Builder can create,
 * with JSON keys taken from the SerializedName annotations.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

@ConsistentCopyVisibility
data class SupplierData private constructor(
    @SerializedName("car_supplier_id")
    val carSupplierId: String?,
    @SerializedName("pat_supplier_id")
    val patSupplierId: String?,
    @SerializedName("activity_supplier_id")
    val activitySupplierId: String?,
) : Serializable {
	/**
	 * This getter has no stored field, so the constant name and version come from it on each read
	 * and are not a constructor parameter.
	 */
	override val schema: String
		get() = "com.dravoro.galileo.SupplierData:1.2.0"

	override fun toJson(): String = toJsonDisableHtmlEscaping(this)

	/**
	 * Starts with every identifier null. build copies whatever was set, so one builder can produce
	 * several separate instances.
	 */
	class Builder {
	    private var carSupplierId: String? = null
	    private var patSupplierId: String? = null
	    private var activitySupplierId: String? = null

	    fun carSupplierId(carSupplierId: String?) = apply { this.carSupplierId = carSupplierId }
	    fun patSupplierId(patSupplierId: String?) = apply { this.patSupplierId = patSupplierId }
	    fun activitySupplierId(activitySupplierId: String?) = apply { this.activitySupplierId = activitySupplierId }

	    fun build() = SupplierData(carSupplierId, patSupplierId, activitySupplierId)
	}
}
