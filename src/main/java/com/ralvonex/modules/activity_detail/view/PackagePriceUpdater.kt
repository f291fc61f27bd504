package com.ralvonex.modules.activity_detail.view

import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.widget.TtdActivityDetailBottomView
import com.ralvonex.net.netbeans.order.ActivityPackagesBean

/** Updates the bottom price area from the picked date's stock, or else from the package data. */
internal class PackagePriceUpdater(
    val fragment: TTDActivityDetailFragment,
    private val pkg: ActivityPackagesBean.Package,
) {

    operator fun invoke() {
        val vm = fragment.activityDetailViewModel
        val selectedDate = vm.pickedDate.value
        // A null picked date or no schedule list leaves no stock, so the package's own prices are
        // used.
        val selectedSchedule = vm.activitySchedules.value?.find { it.date == selectedDate }
        // Stock ids are numbers while package_id is a string, so the id is compared as text.
        val selectedStock = selectedSchedule?.stocks?.find { it.packageId.toString() == pkg.package_id }

        val belt = fragment.requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView)
        if (selectedStock != null) {
            belt?.setPrice(selectedStock.fromPrice, selectedStock.toPrice, selectedStock.marketPrice)
            // Credits are cleared when stock prices apply and shown only with package prices.
            belt?.setAddCredits(null)
        } else {
            belt?.setPrice(pkg.from_price, pkg.to_price, pkg.market_price)
            belt?.setAddCredits(pkg.credits)
        }
        // Posting the reveal queues it after the price updates, so the price layout shows once
        // they are applied.
        belt?.post(ShowPriceLayoutRunnable(this))
    }
}
