/*
 * Reacts to a newly chosen booking date string by pushing it into the controller's calendar and
 * checking which packages are out of stock on that date. If the selected package is one of them,
 * it clears the SKU and shows a centred toast.
 */
package com.ralvonex.modules.activity_detail.view

import android.view.Gravity
import androidx.lifecycle.Observer
import com.dravoro.R
import com.ralvonex.feature.activity.detail.util.ActivityBookingUtils
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel
import com.dravoro.base_library.utils.ToastUtil

internal class OutStockPackageObserver<T>(
    private val bookingViewModel: BookingViewModel,
    private val fragment: TTDActivityDetailFragment2,
) : Observer<String> {
    override fun onChanged(t: String?) {
        fragment.mController.setCalendar(date = t)
        val packageDateInfoBean = bookingViewModel.packageDateInfoLiveData.value
        // Uses the package date info the view model holds at call time; a null date is passed to
        // the helper unchanged.
        val outStockPackages = ActivityBookingUtils.getOutStockPackages(packageDateInfoBean, t)
        if (outStockPackages.contains(bookingViewModel.selectedPackageLiveData.value?.package_id)) {
            //选适日期导致当前选择的price package变为stock out，需要清空当前选则的sku
            fragment.mController.updateSku(null)
            ToastUtil.showToast(fragment.mBaseActivity, R.string.sku_attr_update, Gravity.CENTER)
        }
    }
}
