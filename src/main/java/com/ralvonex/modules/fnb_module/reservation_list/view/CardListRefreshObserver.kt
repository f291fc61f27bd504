/*
 * Observer that, on any change, reloads the card list through the fragment's presenter using the
 * view model's current people count and date.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import androidx.lifecycle.Observer
import com.ralvonex.modules.fnb_module.reservation_list.contract.FnbCardListContract.IPresenter
import com.ralvonex.modules.fnb_module.reservation_list.model.FnbPeopleCountAndDateViewModel

internal class CardListRefreshObserver(
        private val viewModel: FnbPeopleCountAndDateViewModel,
        private val fragment: FnbReservationListFragment)
    : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Both values are read when the change arrives, so the query uses the latest filter; false
        // is passed as the second argument.
        fragment.presenter.queryCardList(IPresenter.FilterAndSortBean(peopleCount = viewModel.peopleCount.value, reservationDate = viewModel.date.value), false)
    }
}
