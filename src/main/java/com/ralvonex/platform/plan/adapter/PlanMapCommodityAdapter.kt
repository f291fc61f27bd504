/*
 * Rebuilds an Epoxy adapter in one of two modes, order cards for bookings or commodity cards for
 * explore products. Both bind methods first remove all models, so the last call decides the
 * content, and null or empty input leaves the adapter empty. Each item model gets its index and
 * the list length.
 */
package com.ralvonex.platform.plan.adapter

import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.platform.plan.bean.Booking
import com.ralvonex.platform.plan.bean.ProductsResult
import com.ralvonex.platform.plan.epoxy_model.ExploreCommodityModel_
import com.ralvonex.platform.plan.epoxy_model.OrderCommodityModel_
import com.ralvonex.platform.plan.epoxy_model.TransparentDividerModel_
import com.ralvonex.platform.plan.view.OrderCardStyleType

class PlanMapCommodityAdapter : EpoxyAdapter() {
    fun bindBookingData(
        styleType: OrderCardStyleType,
        bookings: ArrayList<Booking>?,
        addressClick: ((Boolean, String) -> Unit)?
    ) {
        clearAllModel()

        if (!bookings.isNullOrEmpty()) {
            // The leading divider appears only with two or more bookings; a single booking is
            // shown without it.
            if (bookings.size > 1) {
                addModel(TransparentDividerModel_())
            }
            // One shared booking sets this flag on every card, not only on the shared one.
            val addSharedTipHight = bookings.any { it.bookingSource == "share" }
            bookings.forEachIndexed { index, booking ->
                addModel(
                    OrderCommodityModel_()
                        .styleType(styleType)
                        .booking(booking)
                        .addressClick(addressClick)
                        .showSharedTipHight(addSharedTipHight)
                        .index(index)
                        .length(bookings.size)
                )
            }
        }
    }

    fun bindExploreData(result: ProductsResult.Result?, isPoiPage: Boolean, poiId: Int) {
        clearAllModel()

        val commodities = result?.products
        if (commodities.isNullOrEmpty()) return

        // Unlike bookings, products always get the divider, even when there is only one product.
        addModel(TransparentDividerModel_())

        // Area and city ids come from the result's current location, 0 when absent, and are the
        // same for every product.
        repeat(commodities.size) { index ->
            addModel(
                ExploreCommodityModel_()
                    .products(commodities[index])
                    .areaId(result?.currentLocation?.areaId ?: 0)
                    .cityId(result?.currentLocation?.cityId ?: 0)
                    .poiPage(isPoiPage)
                    .poiId(poiId)
                    .index(index)
                    .length(commodities.size)
            )
        }
    }

    fun clearAllModel() {
        removeAllModels()
    }
}
