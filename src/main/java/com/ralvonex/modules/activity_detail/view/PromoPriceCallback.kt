package com.ralvonex.modules.activity_detail.view

import com.dravoro.base_library.base.INetworkErrorView as NetworkErrorView
import com.dravoro.network.common.AbstractObserver as ResourceObserver
import com.dravoro.network.http.Resource
import com.ralvonex.modules.activity_detail.model.bean.PackagePromoPriceBean
import com.ralvonex.modules.activity_detail.view.widget.ActivityDetailBeltView
import com.ralvonex.modules.activity_detail.view.widget.TtdActivityDetailBottomView

/** Applies promo-price loading and resulting price state to the fragment UI. */
class PromoPriceCallback internal constructor(
    private val loader: PromoPriceLoader,
    networkErrorView: NetworkErrorView,
) : ResourceObserver<PackagePromoPriceBean>(networkErrorView) {

    /**
     * On failure the belt is reset and normal prices are shown, and returning true marks the error
     * as handled.
     */
    override fun dealFailed(resource: Resource<PackagePromoPriceBean>?): Boolean {
        loader.fragment.resetBelt()
        loader.loadNormalPrice()
        return true
    }

    override fun dealLoading() {
        loader.fragment.requireView()
            .findViewById<TtdActivityDetailBottomView>(
                com.ralvonex.R.id.bottomView,
            )
            ?.showPriceLoading()
    }

    /**
     * Other errors fall back the same way as failures.
     */
    override fun dealOtherError(resource: Resource<PackagePromoPriceBean>?): Boolean {
        loader.fragment.resetBelt()
        loader.loadNormalPrice()
        return true
    }

    override fun dealSuccess(data: PackagePromoPriceBean) {
        super.dealSuccess(data)
        val result = data.result
        // A success with no result is treated like a failure: reset the belt and show normal
        // prices.
        if (result == null) {
            loader.fragment.resetBelt()
            loader.loadNormalPrice()
            return
        }

        loader.fragment.requireView()
            .findViewById<ActivityDetailBeltView>(
                com.ralvonex.R.id.belt,
            )
            ?.showPromotion(result, ReminderToggleHandler(loader, result))
        // restoreBelt follows showPromotion so the belt comes back with the promotion already
        // filled in.
        loader.fragment.restoreBelt()

        // Status 5 on the app platform shows the selling price against the original price and ends
        // here.
        if (result.promotionEvent?.status == 5 && result.promotionEvent?.platforms?.contains("app") == true) {
            loader.fragment.requireView()
                .findViewById<TtdActivityDetailBottomView>(
                    com.ralvonex.R.id.bottomView,
                )
                ?.setPromotionalPrice(result.sellingPrice, result.originalSellingPrice)
            return
        }

        // Status 4 on the app platform shows the original selling price as the warm-up price.
        if (result.promotionEvent?.status == 4 && result.promotionEvent?.platforms?.contains("app") == true) {
            loader.loadWarmUpPrice(result.originalSellingPrice, result.marketPrice)
            return
        }

        // Any other status, or a promotion not on the app platform, shows normal prices.
        loader.loadNormalPrice()
    }
}
