/*
 * Loads an order's detail and an insurance claim unit at the same time and reports the combined
 * outcome through three LiveData streams: loading, success and error. Each request returns
 * LiveData from an HTTP service. suspendCoroutine turns it into a suspend call that resumes with a
 * NetworkStatus through CoroutineAbstractObserver. fetchData awaits both results and picks which
 * stream to update. The claim result decides first whether an error is posted.
 */
package com.ralvonex.modules.insurance_claim

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.bean.InsuranceClaimBean
import com.ralvonex.modules.insurance_claim.api.InsuranceClaimApis
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class ClaimInsuranceViewModel : ViewModel() {

    /**
     * Mutable holders stay private and the public properties below expose them read-only, so only
     * this class can post values.
     */
    private val successData = MutableLiveData<Joined<OrderDetailBean.Ticket, InsuranceClaimBean>>()
    private val loadingData = MutableLiveData<NetworkStatus.Loading>()
    private val errorData = MutableLiveData<Resource<InsuranceClaimBean>>()

    val insuranceSuccess: LiveData<Joined<OrderDetailBean.Ticket, InsuranceClaimBean>>
        get() = successData
    val insuranceLoading: LiveData<NetworkStatus.Loading>
        get() = loadingData
    val insuranceError: LiveData<Resource<InsuranceClaimBean>>
        get() = errorData

    private suspend fun loadClaimUnit(owner: LifecycleOwner, insUuid: String): NetworkStatus<InsuranceClaimBean> {
        // The coroutine resumes only when the observer delivers a result, even if the owner is
        // destroyed first.
        return suspendCoroutine {
            HttpServiceCreator.create(InsuranceClaimApis::class.java).run {
                // observeForever is not tied to any lifecycle, so delivery of the response does
                // not depend on an owner being active.
                getClaimUnit(insUuid).observeForever(CoroutineAbstractObserver(it))
            }
        }
    }

    private suspend fun fetchOrderDetail(owner: LifecycleOwner, uuid: String): NetworkStatus<OrderDetailBean> {
        return suspendCoroutine {
            val api = HttpServiceCreator.create(OrderDetailApis::class.java)
            api.loadOrderDetail(uuid).observeForever(CoroutineAbstractObserver(it))
        }
    }

    /**
     * Loads the order detail and the claim unit in parallel, then publishes the ticket matching
     * [bookingRefNo] together with the claim data, or the error of the claim request.
     */
    fun fetchData(lifecycle: LifecycleOwner, orderNo: String, bookingRefNo: String, insOrderNo: String) {
        viewModelScope.launch {
            // Loading is posted before either request starts, on the main thread used by
            // viewModelScope.
            loadingData.value = NetworkStatus.Loading
            // Both async blocks start before any await, so the two requests run concurrently; the
            // await order below only sets which wait finishes first.
            val orderDetail = async { fetchOrderDetail(lifecycle, orderNo) }
            val insuranceInfo = async { loadClaimUnit(lifecycle, insOrderNo) }
            val orderDetailData = orderDetail.await()
            val insuranceInfoData = insuranceInfo.await()
            if (insuranceInfoData is NetworkStatus.Success) {
                if (orderDetailData is NetworkStatus.Success) {
                    // The first matching ticket wins; with references "A" and "B" and bookingRefNo
                    // "B", the second ticket is chosen. If none match, no stream is updated after
                    // Loading.
                    val ticket = orderDetailData.data.result.tickets.firstOrNull { it.booking_reference_no == bookingRefNo }
                    if (ticket != null) {
                        // Copies the order-level currency onto the ticket, changing the response
                        // object, so success observers can read it from the ticket alone.
                        ticket.prefer_currency = orderDetailData.data.result.prefer_currency
                        successData.value = Joined(ticket, insuranceInfoData.data)
                    }
                } else {
                    // An order detail failure while the claim succeeded posts a generic failed
                    // Resource built here, not the order request's own error.
                    errorData.value = Resource.errorFailed("", null)
                }
            } else {
                // Only these three failure kinds are forwarded; any other non-success status posts
                // nothing.
                when (insuranceInfoData) {
                    is NetworkStatus.OnFail -> {
                        errorData.value = insuranceInfoData.resource
                    }
                    is NetworkStatus.OtherError -> {
                        errorData.value = insuranceInfoData.resource
                    }
                    is NetworkStatus.NotLogin -> {
                        errorData.value = insuranceInfoData.resource
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Holds the matched ticket as a and the claim data as b.
     */
    data class Joined<A, B>(val a: A, val b: B)
}
