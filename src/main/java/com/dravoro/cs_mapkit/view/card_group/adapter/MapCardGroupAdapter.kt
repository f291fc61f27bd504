/*
 * Rebuilds the Epoxy model list from a MapCardGroupBean on every bindData call: all old models are
 * dropped, then one spacer is added, followed by one card model per item, in item order.
 */
package com.dravoro.cs_mapkit.view.card_group.adapter

import com.airbnb.epoxy.EpoxyAdapter
import com.dravoro.cs_mapkit.bean.MapCardGroupBean
import com.dravoro.cs_mapkit.view.card_group.epoxy_model.MapCardGroupItemModel
import com.dravoro.cs_mapkit.view.card_group.epoxy_model.TransparentDividerModel

class MapCardGroupAdapter : EpoxyAdapter() {

    private fun clearAllModel() {
        removeAllModels()
    }

    fun bindData(bean: MapCardGroupBean) {
        clearAllModel()
        // An empty bean leaves no models at all, not even the spacer.
        if (bean.items.isEmpty()) return
        addModel(TransparentDividerModel())
        for (i in 0 until bean.items.size) {
            // Each card gets its index and the total count so that tracking can report its
            // position.
            addModel(
                MapCardGroupItemModel(
                    bean = bean.items[i],
                    itemHeight = bean.itemHeight,
                    itemViewGravity = bean.itemViewGravity,
                    index = i,
                    length = bean.items.size,
                    cardClickCallback = bean.cardClickCallback
                )
            )
        }
    }
}
