/*
 * Drives an Epoxy list from a paged list of discount package cards, framing the items with a
 * leading spacer model and a trailing load-more footer. showLoadMore, showLoadMoreFailed and
 * showLoadNoMore set the footer mode, and each one triggers a rebuild. Clicks and reload taps go
 * to the optional ListPageCallback. Set total and cityId before models build, because each item
 * model reads them.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_controller

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.dravoro.base.business.recycle_model.LoadMoreModel_
import com.ralvonex.adapter.PaymentResult.SpaceHiddenModel
import com.ralvonex.adapter.PositionEmptyModel
import com.ralvonex.modules.fnb_module.deals.epoxy_model.FnbDiscountPackageItemModel_
import com.ralvonex.modules.fnb_module.external.model.FnbDiscountPackageCard

class FnbDealsDiscountController(val context: Context) : PagedListEpoxyController<FnbDiscountPackageCard>() {
    var listPageCallback: ListPageCallback? = null
    /**
     * Footer mode passed to LoadMoreModel_: 0 at first, then 1, 2 or 3 as set by the show methods.
     */
    private var loadMode = 0
    var total = 0
    var cityId = ""

    override fun addModels(models: List<EpoxyModel<*>>) {
        add(SpaceHiddenModel().id("FnbPositionEmptyModel"))
        super.addModels(models)
        add(LoadMoreModel_()
                .id("load more")
                .mode(loadMode)
                .reloadListener { listPageCallback?.onReload() })
    }

    fun showLoadMore() {
        loadMode = 1
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        loadMode = 2
        requestModelBuild()
    }

    fun showLoadNoMore() {
        loadMode = 3
        requestModelBuild()
    }

    override fun buildItemModel(currentPosition: Int, item: FnbDiscountPackageCard?): EpoxyModel<*> {
        return if (item != null) {
            FnbDiscountPackageItemModel_()
                    .id("item $currentPosition")
                    .discountPackageCard(item)
                    .cityId(cityId)
                    .index(currentPosition)
                    .length(total)
                    .itemClickListener { view -> listPageCallback?.onCardClick(item, currentPosition) }
        } else {
            // Null items are placeholders not yet loaded; the position id keeps them distinct.
            PositionEmptyModel().id(currentPosition.toString())
        }
    }

    interface ListPageCallback {
        fun onCardClick(card: FnbDiscountPackageCard, position: Int)

        fun onReload()
    }
}
