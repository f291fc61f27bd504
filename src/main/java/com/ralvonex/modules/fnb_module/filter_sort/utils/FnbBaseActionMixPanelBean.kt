/*
 * Like FnbActionMixPanelBean, but destinationCityID is an Int and there is no packageId field.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

data class FnbBaseActionMixPanelBean(
        val eventType: String? = null,
        val pageName: String? = null,
        val moduleName: String? = null,
        val verticalType: String? = "F&B",
        val destinationCityID: Int? = null,
        val clickPosition: Int? = null,
        val activityId : String? = null
)
