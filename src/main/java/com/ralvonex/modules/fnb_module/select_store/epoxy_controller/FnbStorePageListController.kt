/*
 * Builds the store-selection list from a PagedList. Each page item becomes a store row, or a
 * placeholder while it is not loaded, with a hidden spacer above and a footer below. The footer is
 * a load-more row driven by loadMode; showLoadMore, showLoadMoreFailed and showLoadNoMore set that
 * mode and then request a rebuild. When nothing more can load and no store row exists, a no-result
 * row takes the footer's place. Store clicks and reload taps go out through listPageCallback, and
 * each click carries the current dataVersion.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_controller

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.ralvonex.R
import com.ralvonex.adapter.PaymentResult.SpaceHiddenModel
import com.ralvonex.adapter.PositionEmptyModel
import com.ralvonex.modules.fnb_module.external.model.FnbVoucherStoreInfo
import com.ralvonex.modules.fnb_module.search.epoxy_model.fnbLoadMore
import com.ralvonex.modules.fnb_module.select_store.epoxy_model.FnbPageNoResultModel_
import com.ralvonex.modules.fnb_module.select_store.epoxy_model.FnbVoucherStoreModel_

class FnbStorePageListController(private val context: Context) : PagedListEpoxyController<FnbVoucherStoreInfo>() {

    var listPageCallback: ListPageCallback? = null

    // 1 = loading, 2 = load failed, 3 = no more data
    private var loadMode = 0
    var dataVersion = ""

    override fun addModels(models: List<EpoxyModel<*>>) {
        add(SpaceHiddenModel().id("FnbPositionEmptyModel"))
        super.addModels(models)
        // The no-result row needs three things: loading has finished, this build has no paged
        // models, and the adapter still holds no store row from an earlier build. In every other
        // case the load-more footer is added.
        if (loadMode == 3 && models.isEmpty() && adapter.copyOfModels.find { it is FnbVoucherStoreModel_ } == null) {
            add(FnbPageNoResultModel_().id("FnbPageNoResultModel").content(context.getString(R.string.redeem_voucher_fnb_store_no_result)))
        } else {
            fnbLoadMore {
                id("load more")
                mode(this@FnbStorePageListController.loadMode)
                reloadListener { this@FnbStorePageListController.listPageCallback?.onReload() }
            }
        }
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

    override fun buildItemModel(currentPosition: Int, item: FnbVoucherStoreInfo?): EpoxyModel<*> {
        return if (item != null) {
            FnbVoucherStoreModel_().id(currentPosition.toString()).storeName(item.name).storeAddress(item.address).listener { listPageCallback?.onStoreClick(item, dataVersion) }
        } else PositionEmptyModel().id(currentPosition.toString())
    }

    interface ListPageCallback {
        fun onStoreClick(storeInfo: FnbVoucherStoreInfo, dataVersion: String)
        fun onReload()
    }
}
