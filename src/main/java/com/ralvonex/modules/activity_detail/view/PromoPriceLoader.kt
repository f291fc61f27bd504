package com.ralvonex.modules.activity_detail.view

/** Loads package promo prices and selects the matching bottom price display state. */
internal class PromoPriceLoader(
    val fragment: TTDActivityDetailFragment,
    val loadNormalPrice: PackagePriceUpdater,
    val loadWarmUpPrice: WarmUpPriceUpdater,
) {

    operator fun invoke() {
        // The belt is reset before the request so no earlier promotion stays on screen while
        // loading.
        fragment.resetBelt()
        // Each call adds a new observer on the returned data, tied to the fragment's lifecycle
        // owner.
        fragment.promoViewModel
            .getPackagePromoPrice(
                fragment.activityDetailViewModel.selectedPackageId.toString(),
                fragment.activityDetailViewModel.pickedDate.value,
            )
            .observe(
                fragment.lifecycleOwner,
                PromoPriceCallback(this, fragment.networkErrorView),
            )
    }
}
