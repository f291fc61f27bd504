/*
 * Shows one guide article card and tracks its exposure and clicks with the city, area, article
 * slug and list position.
 */
package com.ralvonex.platform.plan.epoxy_model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.platform.plan.bean.Item
import com.ralvonex.platform.plan.view.GuidesCommodityCardView

/**
 * Guides 文章卡片
 */
@EpoxyModelClass
abstract class ExploreGuidesCommodityModel : EpoxyModelWithHolder<ExploreGuidesCommodityModel.ViewHolder>() {

    var cityId: Int = 0

    var areaId: Int = 0

    @EpoxyAttribute
    lateinit var blog: Item

    var index: Int = 0

    var length: Int = 0

    override fun getDefaultLayout(): Int = R.layout.model_plan_map_guides_commodity

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.cardView.bindData(blog)
        KTracker.trackModule(holder.cardView, "BlogArticleCard_LIST")
                .addExtraData(mutableMapOf(
                        "CityId" to cityId,
                        "AreaId" to areaId,
                        "Slug" to (blog.slug ?: "")
                ))
                .setPosition(index, length)
                .trackExposure().trackClick()
    }

    class ViewHolder : BaseEpoxyHolder() {
        val cardView by bind<GuidesCommodityCardView>(R.id.cardView)
    }
}
