/*
 * Defines the footer row shown at the end of a paged list. Epoxy generates FnbLoadMoreModel_ from
 * this class, and bind passes the current mode and reload listener to a LoadingMoreView.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.dravoro.base_library.views.LoadingMoreView
import com.ralvonex.R

@EpoxyModelClass
abstract class FnbLoadMoreModel : EpoxyModel<LoadingMoreView>() {

    /**
     * The value goes unchanged to setLoadMode; the store-list controller sets 1 for loading, 2 for
     * failed and 3 for no more data.
     */
    @EpoxyAttribute var mode: Int = 0
    @EpoxyAttribute var reloadListener: LoadingMoreView.ReloadListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.item_load_more
    }

    override fun bind(view: LoadingMoreView) {
        super.bind(view)
        view.setLoadMode(mode)
        view.setReloadListener(reloadListener)
    }

    // Force item to take up all usableSpan when in a Grid
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
