package com.ralvonex.modules.activity_detail.view

import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.feature.sku.util.SkuIdArrayConverter

internal class PromoPackageSelectionListener(val observer: PromoPackagesObserver<*>) : (Long) -> Unit {

    override fun invoke(packageId: Long) {
        with(observer.fragment) {
            // The package id is set first, so it is already in place when the attribute observers
            // react to the change below.
            activityDetailViewModel.selectedPackageId = packageId
            // Passes null when the package is not found or there is no spec, which clears the
            // selected attributes.
            packageSelectListener.currentSelectedAttributesArray(
                activityDetailViewModel.packages
                    ?.firstOrNull { it.package_id == packageId.toString() }
                    ?.let {
                        activityDetailViewModel.getSpec()?.let { spec ->
                            SkuIdArrayConverter.transformSkuIdListToArray(
                                it.spec_attr_id,
                                spec
                            )
                        }
                    }
            )
            GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN,
                "SelectPackageWithPromotion_Click",
                activityDetailViewModel.activityId.toString(),
                detailBean.result.template_id
            )
        }
    }
}
