/*
 * Pairs the presenter and view roles for the payment detail screen. The presenter loads by booking
 * reference, and the view supplies the lifecycle owner, the loading indicator and a sink for the
 * result.
 */
package com.ralvonex.activity.payment_detail;

import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base_library.base.IContextGetter;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.ralvonex.bean.PaymentDetailBean;

public class PaymentDetailContract {
    public interface Presenter {
        /**
         * The error view is passed on each call, so the caller decides which view shows network
         * failures.
         */
        void loadData(String booking_ref_no, INetworkErrorView iNetworkErrorView);
    }

    public interface View extends IContextGetter{
        LifecycleOwner getLifeOwner();
        IIndicatorView getIndicatorView();
        void showData(PaymentDetailBean paymentDetailBean);
    }
}
