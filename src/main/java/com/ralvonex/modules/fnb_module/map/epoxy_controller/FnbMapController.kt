/*
 * Paged Epoxy controller that turns activity cards into map card models and puts one fixed header
 * model before them. Each card's click is passed to mapCardCallback with that card's activity id.
 * The callback is read at click time, so setting it after models are built still takes effect.
 */
package com.ralvonex.modules.fnb_module.map.epoxy_controller

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.ralvonex.R
import com.ralvonex.adapter.PositionEmptyModel
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.view.adapter.FnbMapActivityAdapter
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbMapActivityCardModel

class FnbMapController : PagedListEpoxyController<FnbActivityCardListBean.Result.ActivityCard>() {
    var mapCardCallback: FnbMapActivityAdapter.FnbMapActivityCardClickListener? = null

    override fun addModels(models: List<EpoxyModel<*>>) {
        // This is added before the paged models, so the header comes first in every build, and its
        // constant id keeps it stable across rebuilds.
        add(TransparentDividerModel().id("transparentDivider"))
        super.addModels(models)
    }

    override fun buildItemModel(currentPosition: Int, item: FnbActivityCardListBean.Result.ActivityCard?): EpoxyModel<*> {
        // A position whose item is not loaded yet gets an empty placeholder. Both kinds of model
        // use the position as their id, so position 3 gets id "3".
        return item?.let {
            FnbMapActivityCardModel(it) { view ->
                mapCardCallback?.onMapCardClick(it.activity_id)
            }.id(currentPosition.toString())
        } ?: PositionEmptyModel().id(currentPosition.toString())
    }

    /**
     * Header model with no binding; it only supplies its layout.
     */
    class TransparentDividerModel : EpoxyModel<View>() {
        override fun getDefaultLayout(): Int {
            return R.layout.model_fnb_map_item_activity_header
        }
    }
}
