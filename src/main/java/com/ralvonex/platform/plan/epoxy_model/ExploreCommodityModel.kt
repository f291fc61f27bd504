/*
 * Shows one bookable product card and registers it with the tracker for exposure and click events.
 * Each event is tagged with the product's vertical type and id, its list position, the city, and
 * either the POI id or the area id.
 */
package com.ralvonex.platform.plan.epoxy_model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.platform.plan.bean.Products
import com.ralvonex.platform.plan.view.ExploreCommodityCardView

/**
 * 可预订的商品
 */
@EpoxyModelClass
abstract class ExploreCommodityModel : EpoxyModelWithHolder<ExploreCommodityModel.ViewHolder>() {

    var cityId: Int = 0

    var areaId: Int = 0

    var index: Int = 0

    var length: Int = 0

    var poiPage: Boolean = false

    var poiId: Int = 0

    @EpoxyAttribute
    lateinit var products: Products

    override fun getDefaultLayout(): Int = R.layout.model_plan_map_explore_commodity

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.cardView.bindData(products)

        KTracker.trackModule(holder.cardView, "MapActivityCard_LIST")
                .setObjectId(KTracker.ObjectType.withCustomKey(products.verticalType.toString()), products.verticalId.toString())
                .setPosition(index, length)
                .addExtraData(mutableMapOf("CityId" to cityId).apply {
                    // On a POI page the extra key is poi_id, otherwise it is Areaid, so only one
                    // of the two ids is sent.
                    if (poiPage) {
                        put("poi_id", poiId)
                    } else {
                        put("Areaid", areaId)
                    }
                })
                .trackExposure().trackClick()
    }

    class ViewHolder : BaseEpoxyHolder() {
        val cardView by bind<ExploreCommodityCardView>(R.id.cardView)
    }
}
