/*
 * Implements IOrderDetailModel by forwarding each call, with its argument unchanged, to the
 * same-named method of OrderDetailApis, obtained from HttpServiceCreator.create. No caching,
 * merging or transformation happens at this layer, so the LiveData a caller observes is the one
 * the API method returns.
 */
package com.ralvonex.modules.order_detail.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.order_external.order_detail.bean.BannerInfoBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult;
import com.ralvonex.bean.CancelBooking;
import com.ralvonex.modules.order_detail.apis.OrderDetailApis;
import com.ralvonex.modules.order_detail.model.bean.ChaseBookingBean;
import com.ralvonex.modules.order_detail.model.bean.CheckElevyStatusBean;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailRecommendActivity;

/**
 * The class holds no fields, so all instances behave the same and keep no state between calls.
 */
public class OrderDetailModelImpl implements IOrderDetailModel {

    @Override
    public CancelableWithResourceLiveData<OrderDetailBean> loadOrderDetail(String orderGuid) {

        // A service is requested from HttpServiceCreator on each call instead of being stored in a
        // field. Whether create reuses an instance is decided inside HttpServiceCreator.
        return HttpServiceCreator.create(OrderDetailApis.class)
                .loadOrderDetail(orderGuid);

    }

    @Override
    public CancelableWithResourceLiveData<BannerInfoBean> loadBannerInfo(String orderGuid) {
        return HttpServiceCreator.create(OrderDetailApis.class)
                .loadBannerInfo(orderGuid);
    }

    @Override
    public CancelableWithResourceLiveData<CheckElevyStatusBean> checkElevyStatus(String orderGuid) {
        return HttpServiceCreator.create(OrderDetailApis.class)
                .checkElevyStatus(orderGuid);
    }

    @Override
    public CancelableWithResourceLiveData<ParticipateNoticeResult> fetchParticipateNotice(String orderGuid) {
        return HttpServiceCreator.create(OrderDetailApis.class)
                .fetchParticipateNotice(orderGuid);
    }

    @Override
    public CancelableWithResourceLiveData<OrderDetailRecommendActivity> fetchRecommendActivity(String orderGuid) {
        return HttpServiceCreator.create(OrderDetailApis.class)
                .fetchRecommendActivity(orderGuid);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendConfirmEmail(String orderGuid) {
        return HttpServiceCreator.create(OrderDetailApis.class)
                .sendConfirmEmail(orderGuid);
    }

    @Override
    public CancelableWithResourceLiveData<ChaseBookingBean> checkIfPendingStatus(CancelBooking p) {
        // The CancelBooking request object is handed to the API method as received.
        return HttpServiceCreator.create(OrderDetailApis.class)
                .checkIfPendingStatus(p);
    }
}
