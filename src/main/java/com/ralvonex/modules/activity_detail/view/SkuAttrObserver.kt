package com.ralvonex.modules.activity_detail.view

import androidx.lifecycle.Observer

import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel

class SkuAttrObserver<T>(
    bookingViewModel: BookingViewModel,
    private val fragment: TTDActivityDetailFragment
) : Observer<T> {

    override fun onChanged(t: T) {
        with(fragment) {
            // The value must be an IntArray or null; any other type throws at this cast.
            val skuId = t as IntArray?
             mController.updateSku(skuId)
        }
    }

}
