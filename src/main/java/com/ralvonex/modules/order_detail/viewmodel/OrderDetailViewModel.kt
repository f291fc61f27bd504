/*
 * Loads an order's detail screen. fetchData starts four requests in parallel and waits for all of
 * them. When the detail call succeeds, it merges participate notices, shipment, banner and chat
 * link into the bean's tickets before publishing it. Shipment and both insurance calls run one
 * after another after that join. Each request is a LiveData from HttpServiceCreator, turned into a
 * suspend call through suspendCoroutine and CoroutineAbstractObserver. Results reach the UI
 * through private MutableLiveData exposed as read-only LiveData, with each failure status of the
 * detail call routed to its own LiveData.
 */
package com.ralvonex.modules.order_detail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralvonex.net.NetworkStatus
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_chat.ChatHelper
import com.dravoro.cs_chat.bean.ChatInfo
import com.dravoro.cs_chat.service.ChatInfoCallBack
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_detail.bean.BannerInfoBean
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult
import com.dravoro.order_external.order_detail.bean.ShipmentInfoBean
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo
import com.ralvonex.modules.order_detail.model.bean.OrderDetailRecommendActivity
import com.ralvonex.modules.order_detail.util.InsuranceUtil
import com.ralvonex.modules.order_detail.util.isJVInsuranceUpgrade
import com.ralvonex.net.CoroutineAbstractObserver
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Success yields its data, which may itself be null; every other status yields null.
 */
fun <T : Any?> NetworkStatus<out T>.getData(): T? {
    return (this as? NetworkStatus.Success)?.data
}

/**
 * Writes only for a Success with non-null data, so any other status keeps the previous value. It
 * uses setValue, so it must run on the main thread.
 */
fun <T : Any?> NetworkStatus<out T>.updateOnSuccess(liveData: MutableLiveData<T>) {
    val data = this.getData()
    if (data != null) {
        liveData.value = data
    }
}

/**
 * Each fetchData call launches its own coroutine in viewModelScope, which is cancelled when the
 * ViewModel is cleared.
 */
class OrderDetailViewModel : ViewModel() {
    companion object {
        const val TAG = "OrderDetailViewModel"
    }


    /**
     * Detail outcome is split by status: success publishes the merged bean, the three failure
     * kinds publish their Resource, and loading publishes the status itself.
     */
    private val _orderDetailSuccess = MutableLiveData<OrderDetailBean>()
    private val _orderDetailFail = MutableLiveData<Resource<OrderDetailBean>>()
    private val _orderDetailOtherError = MutableLiveData<Resource<OrderDetailBean>>()
    private val _orderDetailNotLogin = MutableLiveData<Resource<OrderDetailBean>>()
    private val _orderDetailLoading = MutableLiveData<NetworkStatus.Loading>()

    /**
     * The recommendation is published only on success, while the two insurance LiveData carry the
     * whole NetworkStatus, so observers also see failures.
     */
    private val _recommendActivity = MutableLiveData<OrderDetailRecommendActivity>()
    private val _jvInsurance = MutableLiveData<NetworkStatus<OrderDetailJVInsuranceInfo>>()
    private val _insuranceStandalone = MutableLiveData<NetworkStatus<InsuranceStandaloneResult>>()

    val orderDetailSuccess: LiveData<OrderDetailBean> get() = _orderDetailSuccess
    val orderDetailFail: LiveData<Resource<OrderDetailBean>> get() = _orderDetailFail
    val orderDetailOtherError: LiveData<Resource<OrderDetailBean>> get() = _orderDetailOtherError
    val orderDetailNotLogin: LiveData<Resource<OrderDetailBean>> get() = _orderDetailNotLogin
    val orderDetailLoading: LiveData<NetworkStatus.Loading> get() = _orderDetailLoading

    val recommendActivity: LiveData<OrderDetailRecommendActivity> get() = _recommendActivity
    val jvInsuranceLiveData: LiveData<NetworkStatus<OrderDetailJVInsuranceInfo>> get() = _jvInsurance
    val insuranceStandaloneLiveData: LiveData<NetworkStatus<InsuranceStandaloneResult>> get() = _insuranceStandalone



    /**
     * Each loader turns a LiveData-based request into a suspend call by observing it without a
     * lifecycle; the continuation is resumed by CoroutineAbstractObserver.
     */
    private suspend fun loadBookingDetail(lifecycle: LifecycleOwner, orderMasterNo: String, orderDetailGuid: String): NetworkStatus<OrderDetailBean> {
        // suspendCoroutine hands the continuation to the observer. If the observer never resumes
        // it, fetchData stays suspended at the matching await.
        return suspendCoroutine { continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).loadBookingDetail(orderMasterNo, orderDetailGuid).observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    private suspend fun loadBannerInfo(lifecycle: LifecycleOwner, orderDetailGuid: String): NetworkStatus<BannerInfoBean> {
        return suspendCoroutine { continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).loadBannerInfo(orderDetailGuid).observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    private suspend fun loadShipmentInfo(lifecycle: LifecycleOwner, orderDetailGuid: String): NetworkStatus<ShipmentInfoBean> {
        return suspendCoroutine { continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).loadShipmentInfo(orderDetailGuid).observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    private suspend fun loadParticipateNotice(lifecycle: LifecycleOwner, orderGuid: String): NetworkStatus<ParticipateNoticeResult> {
        return suspendCoroutine { continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).fetchParticipateNotice(orderGuid).observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    private suspend fun loadRecommendActivity(lifecycle: LifecycleOwner, orderGuid: String): NetworkStatus<OrderDetailRecommendActivity> {
        return suspendCoroutine {continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).fetchRecommendActivity(orderGuid).observeForever(CoroutineAbstractObserver(continuation))
        }
    }


    private suspend fun loadJvInsuranceInfo(lifecycle: LifecycleOwner, orderGuid: String, detailGuid: String): NetworkStatus<OrderDetailJVInsuranceInfo> {
        return suspendCoroutine {continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).loadJVInsuranceInfo(orderGuid, detailGuid).observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    private suspend fun loadInsuranceStandalone(lifecycle: LifecycleOwner, orderGuid: String): NetworkStatus<InsuranceStandaloneResult> {
        return suspendCoroutine { continuation ->
            HttpServiceCreator.create(OrderDetailApis::class.java).loadInsuranceStandalone(orderGuid).observeForever(CoroutineAbstractObserver(continuation))
        }
    }

    /**
     * Arguments are passed by position: loadBookingDetail receives orderGuid and bookingNo as
     * orderMasterNo and orderDetailGuid, and loadBannerInfo receives bookingNo.
     */
    fun fetchData(orderGuid: String, bookingNo: String, lifecycle: LifecycleOwner) {
        // viewModelScope runs on the main dispatcher, so the .value writes below happen on the
        // main thread.
        viewModelScope.launch {
            // The four async calls run concurrently; awaiting all of them means every branch waits
            // for the slowest request.
            val detailDefer = async { loadBookingDetail(lifecycle, orderGuid, bookingNo) }
            val bannerInfoDefer = async { loadBannerInfo(lifecycle, bookingNo) }
            val recommendActivityDefer = async { loadRecommendActivity(lifecycle, orderGuid) }
            val noticeDefer = async { loadParticipateNotice(lifecycle, orderGuid) }

            val joined = Joined(
                detailDefer.await(),
                bannerInfoDefer.await(),
                recommendActivityDefer.await(),
                noticeDefer.await()
            )
            joined.run {
                // Only a, the detail status, chooses the branch; b, c and d are read only on
                // success and ignored when they are not Success.
                when (a) {
                    is NetworkStatus.Success -> {
                        val orderDetailBean = (a as NetworkStatus.Success<OrderDetailBean>).data
                        // Notices are matched to each ticket by ticket_guid; a failed notice call
                        // leaves participate_notice untouched.
                        val noticeResult: ParticipateNoticeResult? =
                            (d as? NetworkStatus.Success<ParticipateNoticeResult?>)?.getData()
                        // 组装数据
                        if (noticeResult != null) {
                            orderDetailBean.result.tickets?.let {
                                for (info in it) {
                                    info.participate_notice = noticeResult.getResult(info.ticket_guid)
                                }
                            }
                        }
                        // 配送物流详情
                        val ticketId = orderDetailBean.result.tickets.firstOrNull()?.ticket_id

                        // Shipment is fetched only for the first ticket's ticket_id, then matched
                        // to every ticket by ticketId. For example, tickets 5 and 7 with a result
                        // holding only 5 give ticket 7 a null shipment_info. With no tickets, no
                        // call is made.
                        val shipmentInfoBean: ShipmentInfoBean? =
                            if (ticketId == null) null else (loadShipmentInfo(lifecycle, ticketId) as? NetworkStatus.Success<ShipmentInfoBean?>)?.getData()
                        if (shipmentInfoBean != null) {
                            orderDetailBean.result.tickets?.let {
                                for (info in it) {
                                    info.shipment_info = shipmentInfoBean.result.find { it.ticketId == info.ticket_id }
                                }
                            }
                        }

                        val bannerInfo: BannerInfoBean? =
                            (b as? NetworkStatus.Success<BannerInfoBean?>)?.getData()
                        // Every ticket receives the same banner result object.
                        if (bannerInfo != null) {
                            orderDetailBean.result.tickets?.let {
                                for (info in it) {
                                    info.banner_info = bannerInfo.result
                                }
                            }
                        }
                        //拼装人工客服入口数据
                        ChatHelper.getChatInfoByPageName("BookingDetail", orderGuid, object : ChatInfoCallBack {
                            // Writes into the same bean instance that is published below; a null
                            // chatInfo or an empty action_link leaves chat_info_link unchanged.
                            override fun onResult(chatInfo: ChatInfo?) {
                                if (chatInfo != null) {
                                    if (!TextUtils.isEmpty(chatInfo.action_link)) {
                                        orderDetailBean.result.tickets?.let {
                                            for (info in it) {
                                                info.chat_info_link = chatInfo.action_link
                                            }
                                        }
                                    }
                                }
                            }
                        })


                        // Published before the recommendation and insurance steps, so the screen
                        // does not wait for those calls.
                        _orderDetailSuccess.value = orderDetailBean

                        //返回推荐数据
                        val recommendActivityBean = (c as? NetworkStatus.Success<OrderDetailRecommendActivity?>)?.getData()
                        if (recommendActivityBean != null) {
                            _recommendActivity.value = recommendActivityBean
                        }

                        val tickets = orderDetailBean.result.tickets
                        // The JV call is awaited here, so the standalone insurance check runs only
                        // after it returns.
                        if (isJVInsuranceUpgrade(tickets)) {
                            _jvInsurance.value = loadJvInsuranceInfo(lifecycle, orderGuid, bookingNo)
                        }
                        //如果是Insurance商品的Ticket，则调用保险接口
                        val firstTicket = tickets.getOrNull(0) ?: return@run
                        // Only the first ticket's subCategoryId decides. With no tickets,
                        // return@run leaves the block early but still reaches the log line.
                        if (InsuranceUtil.isInsuranceSubCategoryId(firstTicket.subCategoryId)) {
                            _insuranceStandalone.value = loadInsuranceStandalone(lifecycle, orderGuid)
                        }

                    }
                    is NetworkStatus.OnFail -> {
                        // Each failure branch publishes the Resource carried by its status.
                        _orderDetailFail.value = (a as NetworkStatus.OnFail<OrderDetailBean>).resource
                    }
                    is NetworkStatus.NotLogin -> {
                        _orderDetailNotLogin.value = (a as NetworkStatus.NotLogin<OrderDetailBean>).resource
                    }
                    is NetworkStatus.Loading -> {
                        _orderDetailLoading.value = (a as NetworkStatus.Loading)
                    }
                    is NetworkStatus.OtherError -> {
                        _orderDetailOtherError.value = (a as NetworkStatus.OtherError<OrderDetailBean>).resource
                    }
                }
            }

            // Logs the detail status for every outcome.
            LogUtil.d(TAG, joined.a.toString())
        }
    }

    /**
     * 包装 suspendCoroutine 后的结果
     */
    data class Joined<out A, out B, out C, out D>(val a: A, val b: B, val c: C, val d: D)

}
