/*
 * Immutable holder for one action event's nullable fields, with verticalType defaulting to "F&B"
 * and destinationCityID kept as a String.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

data class FnbActionMixPanelBean(
        val eventType: String? = null,
        val pageName: String? = null,
        val moduleName: String? = null,
        val verticalType: String? = "F&B",
        val destinationCityID: String? = null,
        val clickPosition: Int? = null,
        val activityId: String? = null,
        val packageId: String? = null
)
