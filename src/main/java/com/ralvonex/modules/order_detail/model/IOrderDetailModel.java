/*
 * Declares the order detail data calls. Most take an order guid string. Each returns a
 * CancelableWithResourceLiveData typed with its response bean, so callers observe the result
 * instead of receiving it directly.
 */
package com.ralvonex.modules.order_detail.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.order_external.order_detail.bean.BannerInfoBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult;
import com.ralvonex.bean.CancelBooking;
import com.ralvonex.modules.order_detail.model.bean.ChaseBookingBean;
import com.ralvonex.modules.order_detail.model.bean.CheckElevyStatusBean;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailRecommendActivity;

public interface IOrderDetailModel {

    /**
     * The parameter is named ordeDetailId here and orderGuid in the implementation. Java matches
     * arguments by position, so the names do not interact.
     */
    CancelableWithResourceLiveData<OrderDetailBean> loadOrderDetail(String ordeDetailId);

    CancelableWithResourceLiveData<BannerInfoBean> loadBannerInfo(String orderGuid);

    CancelableWithResourceLiveData<CheckElevyStatusBean> checkElevyStatus(String orderGuid);

    CancelableWithResourceLiveData<ParticipateNoticeResult> fetchParticipateNotice(String orderGuid);

    CancelableWithResourceLiveData<OrderDetailRecommendActivity> fetchRecommendActivity(String orderGuid);

    CancelableWithResourceLiveData<BaseResponseBean> sendConfirmEmail(String orderGuid);

    /**
     * This is the only call that takes a request object, a CancelBooking, instead of a guid
     * string.
     */
    CancelableWithResourceLiveData<ChaseBookingBean> checkIfPendingStatus(CancelBooking p);
}
