package com.ralvonex.modules.activity_detail.view

import androidx.lifecycle.Observer

internal class PromoPackagesObserver<T>(val fragment: TTDActivityDetailFragment) : Observer<T> {

    /**
     * Each emission opens a new bottom sheet; the value must be a List of PromoPackage or the cast
     * throws.
     */
    override fun onChanged(packagesWithPromo: T?) {
        PromoPackagesBottomSheetDialogFragment(
            packagesWithPromo as List<ActivityDetailViewModel.PromoPackage>,
            fragment.activityDetailViewModel.selectedPackageId,
            fragment.activityDetailViewModel.outStockPackages,
            PromoPackageSelectionListener(this)
        ).show(fragment.mBaseActivity.supportFragmentManager, "")
    }
}
