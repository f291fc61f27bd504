/*
 * Shows the load-more footer. Every bind pushes the current mode and the reload listener into the
 * LoadingMoreView, so a change to mode takes effect on the next bind.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_library.views.LoadingMoreView
import com.ralvonex.R

class LoadMoreModel(
    private var reloadListener: LoadingMoreView.ReloadListener
) : EpoxyModel<LoadingMoreView>() {

    var mode: Int = 0

    override fun getDefaultLayout(): Int {
        return R.layout.item_load_more
    }

    override fun bind(view: LoadingMoreView) {
        view.setLoadMode(mode)
        view.setReloadListener(reloadListener)
    }
}
