/*
 * Loads an order's detail and its refund-reason data concurrently, bridging each LiveData-based
 * HTTP call into a coroutine through suspendCoroutine and CoroutineAbstractObserver. The caller
 * sets orderNo and ticketGuid, calls fetchData, and observes three LiveData streams. fetchData
 * posts a loading signal, picks the ticket whose ticket_guid equals ticketGuid, enriches it, and
 * publishes it paired with the refund data. Any failure goes to the fail stream instead. Both
 * fields are read only when fetchData runs.
 */
package com.ralvonex.modules.order_refund

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.biz.OrderBiz
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import com.ralvonex.net.netbeans.refund.RefundTicketBean
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class OrderRefundViewModel : ViewModel() {

    /**
     * On success, a holds the matched ticket and b holds the refund-reason payload.
     */
    private val _orderDetailSuccess: MutableLiveData<Joined<OrderDetailBean.Ticket, RefundTicketBean>> = MutableLiveData()
    private val _orderDetailFail: MutableLiveData<Resource<OrderDetailBean>> = MutableLiveData()
    private val _orderDetailLoading: MutableLiveData<NetworkStatus.Loading> = MutableLiveData()

    /**
     * Passed as the argument to loadOrderDetail and must be set before fetchData is called.
     */
    var orderNo: String = ""
    /**
     * Each ticket's ticket_guid in the order detail is compared against this to pick the one to
     * publish.
     */
    var ticketGuid: String = ""

    val orderDetailSuccess: LiveData<Joined<OrderDetailBean.Ticket, RefundTicketBean>>
        get() = _orderDetailSuccess
    val orderDetailFail: LiveData<Resource<OrderDetailBean>>
        get() = _orderDetailFail
    val orderDetailLoading: LiveData<NetworkStatus.Loading>
        get() = _orderDetailLoading

    // Loads the order detail and the refund reasons in parallel, then publishes the ticket matching ticketGuid.
    fun fetchData(lifecycle: LifecycleOwner) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            _orderDetailLoading.value = NetworkStatus.Loading
            // Both async blocks start before either await, so the two requests run concurrently.
            // Awaiting the order detail first does not hold back the refund call.
            val orderDetailDeferred = async { getOrderDetail(lifecycle, orderNo) }
            val refundReasonDeferred = async { getRefundReason2(lifecycle) }

            val loadResult = orderDetailDeferred.await()
            // Only a Success from this call is used, and any failure detail it carries is dropped.
            val refundLoadResult = refundReasonDeferred.await()

            // The order-detail status is checked before the refund status. A status outside the
            // four handled branches posts nothing after the loading signal.
            when (loadResult) {
                is NetworkStatus.Success -> {
                    when (refundLoadResult) {
                        is NetworkStatus.Success -> {
                            // If no ticket matches ticketGuid, a failure is posted so loading is
                            // always followed by a result.
                            loadResult.data.result.tickets.find {
                                it.ticket_guid == ticketGuid
                            }?.let {
                                // Copies the order-level currency onto the ticket, so observers of
                                // Joined need only the ticket.
                                it.prefer_currency = loadResult.data.result.prefer_currency
                                // For this refund style, normal_unit_detail is replaced by the
                                // refundable units derived from unit_details and the rail
                                // passengers. If there are no passengers, it is left unchanged.
                                if (OrderBiz.isChinaRailRefundStyle(it.activity_template_id)) {
                                    val currentPassengers = it.other_fields?.rail_china?.passengers
                                    currentPassengers?.let { items ->
                                        it.normal_unit_detail = OrderBiz.getCanRefundUnitDetail(it.unit_details, items)
                                    }
                                }

                                _orderDetailSuccess.value = Joined(it, refundLoadResult.data)
                            } ?: run {
                                _orderDetailFail.value = Resource.errorFailed("", null)
                            }
                        }
                        else -> {
                            // A refund-reason failure becomes a generic failure, even though the
                            // order detail itself loaded.
                            _orderDetailFail.value = Resource.errorFailed("", null)
                        }
                    }
                }
                is NetworkStatus.OnFail -> {
                    // The order-detail failure resource is forwarded unchanged, and the same
                    // happens for the next two branches.
                    _orderDetailFail.value = loadResult.resource
                }
                is NetworkStatus.OtherError -> {
                    _orderDetailFail.value = loadResult.resource
                }
                is NetworkStatus.NotLogin -> {
                    _orderDetailFail.value = loadResult.resource
                }
                else -> {}
            }
        }
    }

    /**
     * Pairs two values for a single LiveData emission.
     */
    data class Joined<A, B>(
            val a: A,
            val b: B
    )

    /**
     * Resumes once with whatever the observer delivers; suspendCoroutine throws if the
     * continuation is resumed a second time, and the coroutine stays suspended if the request
     * never emits.
     */
    private suspend fun getOrderDetail(lifecycle: LifecycleOwner, orderGuid: String) = suspendCoroutine<NetworkStatus<OrderDetailBean>> { continuation ->
        HttpServiceCreator.create(OrderDetailApis::class.java)
                .loadOrderDetail(orderGuid)
                .observeForever(CoroutineAbstractObserver(continuation))
    }

    /**
     * Uses the same single-resume continuation bridge as getOrderDetail, applied to
     * fetchRefundReason.
     */
    private suspend fun getRefundReason2(lifecycle: LifecycleOwner) = suspendCoroutine<NetworkStatus<RefundTicketBean>> { continuation ->
        HttpServiceCreator.create(OrderDetailApis::class.java)
                .fetchRefundReason()
                .observeForever(CoroutineAbstractObserver(continuation))
    }
}
