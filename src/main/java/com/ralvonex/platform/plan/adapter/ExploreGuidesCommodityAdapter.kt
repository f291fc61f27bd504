/*
 * Rebuilds an Epoxy adapter for a blog's guide items: a transparent divider, then one commodity
 * model per item carrying the city and area ids.
 */
package com.ralvonex.platform.plan.adapter

import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.platform.plan.bean.Blog
import com.ralvonex.platform.plan.epoxy_model.ExploreGuidesCommodityModel_
import com.ralvonex.platform.plan.epoxy_model.TransparentDividerModel_

class ExploreGuidesCommodityAdapter : EpoxyAdapter() {
    fun bindData(blog: Blog, cityId: Int?, areaId: Int?) {
        clearAllModel()

        addModel(TransparentDividerModel_())
        // Null items leave only the divider; otherwise each model gets its index and the total,
        // e.g. indices 0 to 2 with length 3.
        blog.items?.forEachIndexed { index, segment ->
            addModel(
                ExploreGuidesCommodityModel_()
                    .blog(segment)
                    .cityId(cityId ?: 0)
                    .areaId(areaId ?: 0)
                    .index(index)
                    .length(blog.items.size)
            )
        }
    }

    fun clearAllModel() {
        removeAllModels()
    }
}
