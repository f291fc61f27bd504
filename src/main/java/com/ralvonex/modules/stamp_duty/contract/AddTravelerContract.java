/*
 * MVP contract for the traveler-name screen. The presenter loads the tickets that need names for
 * an order and posts the entered names. It calls back the view to bind the data, report a
 * successful post or refresh the order detail.
 */
package com.ralvonex.modules.stamp_duty.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerPostBean;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;

public interface AddTravelerContract {

    interface IView extends IBaseView {
        void bindTraveler(TicketTravelerBean bean);

        void addTravelerSuccessful();

        IIndicatorView getIndicatorView();

        void refreshOrderDetail();
    }

    interface IPresenter  {
        void getTicketTraveler(String orderNo);

        void postTraveler(AddTravelerPostBean bean);
    }

}
