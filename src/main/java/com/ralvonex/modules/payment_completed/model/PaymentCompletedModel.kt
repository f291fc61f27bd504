/*
 * Gives callers one object for reaching the payment-completed endpoints, backed by a single
 * generated PaymentCompletedApis instance. Each method passes its arguments unchanged to the
 * matching API method and returns that result as is, with no caching, retry or mapping.
 */
package com.ralvonex.modules.payment_completed.model

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.payment_completed.api.PaymentCompletedApis
import com.ralvonex.modules.payment_completed.model.bean.WhetherShowWhatsAppBean
import com.ralvonex.modules.payment_completed.model.entity.PaymentResultEntity
import com.ralvonex.net.netbeans.PayResultBean
import com.ralvonex.net.netbeans.PayResultRecommendBean
import com.ralvonex.net.netbeans.PaymentCouponResult
import com.ralvonex.net.netbeans.PaymentOrderLotteryResultBean
import com.ralvonex.net.netbeans.RecommendActivitiesBean
import com.ralvonex.view.recommend_banner.RecommendBannerBeanResult

/**
 * Model 类，抽离网络访问
 */
class PaymentCompletedModel {
    /**
     * Created once, when the model is constructed, and shared by every method below; it is public,
     * so callers can also reach the API directly.
     */
    val api = HttpServiceCreator.create(PaymentCompletedApis::class.java)

    fun paymentResultData(payResultEntity: PaymentResultEntity): CancelableWithResourceLiveData<PayResultBean> {
        return api.paymentResultData(payResultEntity)
    }

    fun paymentResultRecommend(orderGuid: String): CancelableWithResourceLiveData<PayResultRecommendBean> {
        return api.paymentResultRecommend(orderGuid)
    }

    /**
     * Sends the same entity type as paymentResultData to a different endpoint.
     */
    fun whetherWhatsApp(payResultEntity: PaymentResultEntity): CancelableWithResourceLiveData<WhetherShowWhatsAppBean> {
        return api.whetherWhatsApp(payResultEntity)
    }

    /**
     * Unlike its neighbours, returns the nullable result type directly, so callers get no LiveData
     * to observe here.
     */
    fun queryCouponInfo(orderId: String, index: Int): PaymentCouponResult? {
        return api.queryCouponInfo(orderId, index)
    }

    fun queryOrderLotteryInfo(orderId: String): CancelableWithResourceLiveData<PaymentOrderLotteryResultBean> {
        return api.queryOrderLotteryInfo(orderId)
    }

    /**
     * limit is forwarded untouched as the limit query parameter.
     */
    fun queryRecommendActivities(orderId: String, limit: Int): CancelableWithResourceLiveData<RecommendActivitiesBean> {
        return api.queryRecommendActivities(orderId, limit)
    }

    fun fetchRecommendBanner(orderNo: String): CancelableWithResourceLiveData<RecommendBannerBeanResult> {
        return api.fetchRecommendBanner(orderNo)
    }
}
