/*
 * Declares the view and presenter roles for adding or editing a rail passenger. The view exposes
 * one callback, addOrUpdateSuccess, which takes a passenger bean.
 */
package com.ralvonex.modules.china_rail.entrance.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.account_external.bean.PassengerContactsBean;

public interface ManagePassengerContract {

    interface IView extends IBaseView {
        void addOrUpdateSuccess(PassengerContactsBean.PassengerBean passengerBean);
    }

    interface IPresenter  {
        void addPassenger(PassengerContactsBean.PassengerBean passengerBean);
        void updatePassenger(PassengerContactsBean.PassengerBean passengerBean);
    }
}
