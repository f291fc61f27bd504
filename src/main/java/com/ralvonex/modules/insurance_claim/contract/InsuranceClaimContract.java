/*
 * Defines the claim screen's two sides: the presenter loads claim data from booking, order and
 * insurance numbers and exposes the loaded ticket, while the view shows that data, a load
 * indicator, and can close itself.
 */
package com.ralvonex.modules.insurance_claim.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.bean.InsuranceClaimBean;

public class InsuranceClaimContract {

    public interface Presenter {

        void loadData(String bookingRefNo, String orderNo,String insuranceNo);

        OrderDetailBean.Ticket getTicket();
    }

    public interface View extends IBaseView{
        void bindNetData(InsuranceClaimBean bean, OrderDetailBean.Ticket ticket);
        void finishActivity();
        LoadIndicatorView getIndicatorView();
    }
}
