/*
 * A ViewModel that, on each call, creates a LiveData starting at Loading and launches a coroutine
 * that waits for the ticket's review request and then sets the outcome.
 */
package com.ralvonex.modules.review

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.review.bean.UnReviewResult
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Review page of a booking: loads what the user may review.
 */
class UnReviewViewModel(private val bookingId: String?, private val ticketId: String?) : ViewModel() {

    /**
     * Loading first, then the outcome of the request, observed without a lifecycle.
     */
    fun fetUnReviewResult(owner: LifecycleOwner): LiveData<NetworkStatus<UnReviewResult>> {
        val status = MutableLiveData<NetworkStatus<UnReviewResult>>(NetworkStatus.Loading)
        viewModelScope.launch {
            // suspendCoroutine holds the coroutine until CoroutineAbstractObserver resumes it. A
            // null ticket id is sent as an empty path segment, and an empty booking id becomes
            // null so Retrofit leaves the query out.
            status.value = suspendCoroutine { continuation ->
                HttpServiceCreator.create(UnReviewApi::class.java)
                    .getUnReview(ticketId ?: "", bookingId?.takeIf { it.isNotEmpty() })
                    .observeForever(CoroutineAbstractObserver(continuation))
            }
        }
        return status
    }
}
