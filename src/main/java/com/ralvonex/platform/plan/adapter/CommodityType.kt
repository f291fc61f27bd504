package com.ralvonex.platform.plan.adapter

/** What the plan map's card list shows: products to explore, or the user's upcoming orders. */
enum class CommodityType {
    Explore,
    Order
}
