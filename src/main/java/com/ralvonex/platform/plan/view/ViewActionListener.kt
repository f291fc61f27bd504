/*
 * Callbacks a host implements for commodity type switches, card height changes, and the POI and
 * user-location buttons.
 */
package com.ralvonex.platform.plan.view

import com.ralvonex.platform.plan.adapter.CommodityType

interface ViewActionListener {

  fun commodityTypeSwitchedCallback(type: CommodityType, any: Any?, isCommodityTypeChange: Boolean)

  fun cardHeightChange(cardHeight: Int)

  fun onNavigatePoiClick()

  fun onUserPositioningClick()

}
