/*
 * Fetches payment details for a booking and forwards a successful response to its view. Each load
 * builds the service, issues the request and observes it under the view's lifecycle owner. The
 * observer is tied to the view's load indicator and to the caller's error view.
 */
package com.ralvonex.activity.payment_detail;

import androidx.annotation.NonNull;

import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.bean.PaymentDetailBean;

public class PaymentDetailPresenter implements PaymentDetailContract.Presenter {

    /**
     * Held for the presenter's whole life and read on every load and every success callback.
     */
    public final PaymentDetailContract.View view;

    public PaymentDetailPresenter(PaymentDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData(String booking_ref_no, INetworkErrorView iNetworkErrorView) {
        HttpServiceCreator.create( PaymentDetailService.class)
                .getPaymentDetailData(booking_ref_no)
                .observe(view.getLifeOwner(),
                        new ObserverWithIndicator<PaymentDetailBean>(view.getIndicatorView(), iNetworkErrorView) {
                            @Override
                            public void dealSuccess(@NonNull PaymentDetailBean paymentDetailBean) {
                                // Runs the base observer's success handling before the data
                                // reaches the view.
                                super.dealSuccess(paymentDetailBean);
                                view.showData(paymentDetailBean);
                            }
                        });
    }
}
