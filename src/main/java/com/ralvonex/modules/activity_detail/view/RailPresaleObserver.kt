package com.ralvonex.modules.activity_detail.view

import androidx.lifecycle.Observer

import com.ralvonex.bean.RailPresaleInfoBean
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel

internal class RailPresaleObserver<T>(
    bookingViewModel: BookingViewModel,
    private val fragment: TTDActivityDetailFragment
) : Observer<T> {

    override fun onChanged(t: T) {
        // Null passes through the cast and is handed on to the controller unchanged.
        val bean = t as RailPresaleInfoBean?
        fragment.mController.updateRailPresaleInfo(bean)
    }

}
