/*
 * Holds the payment-completed screen's state and turns the current order GUID into requests
 * through one shared PaymentCompletedModel. Every request method reads orderGuid.value with
 * toString, so orderGuid should be set before any of them is called. Most methods return
 * cancelable LiveData for the caller to observe. The coupon query instead runs a polling coroutine
 * that publishes into couponInfo. isWaitPayment reads payResultData, so it gives a useful answer
 * only after that data is filled.
 */
package com.ralvonex.modules.payment_completed.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dravoro.base_library.net.netbeans.ReferralStat
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.adapter.PaymentResult.PaymentStateModel
import com.ralvonex.modules.payment_completed.model.PaymentCompletedModel
import com.ralvonex.modules.payment_completed.model.bean.WhetherShowWhatsAppBean
import com.ralvonex.modules.payment_completed.model.entity.PaymentResultEntity
import com.ralvonex.net.netbeans.PayResultBean
import com.ralvonex.net.netbeans.PayResultRecommendBean
import com.ralvonex.net.netbeans.PaymentCouponResult
import com.ralvonex.net.netbeans.PaymentOrderLotteryResultBean
import com.ralvonex.net.netbeans.RecommendActivitiesBean
import com.ralvonex.view.recommend_banner.RecommendBannerBeanResult

import kotlinx.coroutines.delay

class PaymentCompletedViewModel : ViewModel() {

    companion object {
        private const val TAG = "PaymentCompletedViewModel"
    }

    private val paymentModel = PaymentCompletedModel()

    var orderGuid = MutableLiveData<String>()

    var payResultData = MutableLiveData<PayResultBean>()

    var recommendResult = MutableLiveData<PayResultRecommendBean>()

    var referralStat = MutableLiveData<ReferralStat?>()

    var recommendBannerData = MutableLiveData<RecommendBannerBeanResult?>()

    var recommendActivitiesData = MutableLiveData<RecommendActivitiesBean>()

    /**
     * Written only by the coupon polling; the pair holds the campaign ID and the coupons with
     * nulls removed.
     */
    private val _couponInfo = MutableLiveData<Pair<Int, List<PaymentCouponResult.Result.CouponInfo>>>()
    val couponInfo: LiveData<Pair<Int, List<PaymentCouponResult.Result.CouponInfo>>>
        get() = _couponInfo
    /**
     * Sent with each coupon request and increased after each one; once it passes 5, further calls
     * return before launching anything.
     */
    private var couponRequestCount = 1

    private fun queryCouponInfoInternal(delaySeconds: Int) {
        if (couponRequestCount > 5) {
            LogUtil.w(TAG, "queryCouponInfo -> no coupons found for reaching the max request count(5).")
            return
        }
        async {
            // Converts seconds to milliseconds; for example, a requestDuration of 3 waits 3000 ms,
            // and the first call waits none.
            delay((delaySeconds * 1000).toLong())
            val couponResultBean = await {
                // The post-increment sends the current count and then advances it, so the first
                // request carries 1 and the next carries 2.
                paymentModel.queryCouponInfo(this@PaymentCompletedViewModel.orderGuid.value.toString(), couponRequestCount++)
            }

            val couponResult = couponResultBean?.result

            // 1.should continue to request for the result of coupon;
            // 2.has got the result;
            // 3. can not get available coupons.
            if (couponResult == null) return@async
            // Polls again after the server's requestDuration, defaulting to 1 second, and
            // publishes nothing this round.
            if (couponResult.shouldContinueToRequest == true) {
                queryCouponInfoInternal(couponResult.requestDuration ?: 1)
                return@async
            } else if (couponResult.couponCampaignId == null || couponResult.couponCampaignId == 0 || couponResult.couponInfoList == null) {
                LogUtil.w(TAG, "queryCouponInfo -> no coupons found for couponCampaignId or couponInfoList of $couponResult is NULL")
                return@async
            }

            // got result
            _couponInfo.value = Pair(couponResult.couponCampaignId, couponResult.couponInfoList.filterNotNull())
        }
    }

    fun getPaymentResultData(): CancelableWithResourceLiveData<PayResultBean> {
        return paymentModel.paymentResultData(PaymentResultEntity(orderGuid.value.toString()))
    }

    fun getPaymentResultRecommend(): CancelableWithResourceLiveData<PayResultRecommendBean> {
        return paymentModel.paymentResultRecommend(orderGuid.value.toString())
    }

    fun getRecommendActivities(): CancelableWithResourceLiveData<RecommendActivitiesBean> {
        return paymentModel.queryRecommendActivities(orderGuid.value.toString(), 10)
    }

    fun getRecommendBanner(): CancelableWithResourceLiveData<RecommendBannerBeanResult> {
        return paymentModel.fetchRecommendBanner(orderGuid.value.toString())
    }

    fun getWhetherWhatsApp(): CancelableWithResourceLiveData<WhetherShowWhatsAppBean> {
        return paymentModel.whetherWhatsApp(PaymentResultEntity(orderGuid.value.toString()))
    }

    fun queryOrderLotteryInfo(): CancelableWithResourceLiveData<PaymentOrderLotteryResultBean> {
        return paymentModel.queryOrderLotteryInfo(orderGuid.value.toString())
    }

    /**
     * True only for a loaded order with status 1 whose tickets are not all uninstant; any missing
     * bean, result or order gives false.
     */
    fun isWaitPayment(): Boolean {
        return payResultData.value?.result?.order?.let {
            it.order_status == 1 && !PaymentStateModel.isAllUninstantTicket(it.tickets)
        } ?: false
    }

    /**
     * The first round runs without delay; later rounds use the delay the server returns.
     */
    fun queryCouponInfo() {
        queryCouponInfoInternal(0)
    }

}
