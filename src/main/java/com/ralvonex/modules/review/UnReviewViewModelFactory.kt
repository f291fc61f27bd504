/*
 * Factory that builds an UnReviewViewModel from the booking id and ticket id; create returns it
 * for any requested class, cast unchecked.
 */
package com.ralvonex.modules.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the [UnReviewViewModel] of one booking / ticket.
 */
class UnReviewViewModelFactory(private val bookingId: String?, private val ticketId: String?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UnReviewViewModel(bookingId, ticketId) as T
    }
}
