package com.dravoro.account_implementation.account.personal_center.passenger_manager.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.AddPassengerBean;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.api.PassengerInfoManagerApi;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.contract.PassengerManageContract;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.contract.PassengerManageView;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;

public class PassengerManagePresenter implements PassengerManageContract {
    private final PassengerManageView mView;

    public PassengerManagePresenter(PassengerManageView view) {
        mView = view;
    }

    @Override
    public void addPassenger(PassengerContactsBean.PassengerBean passenger) {
        observeSave(HttpServiceCreator.create(PassengerInfoManagerApi.class).addPassenger(passenger.first_name, passenger.last_name,
                passenger.id_type, passenger.id_number, passenger.id_card_validity_time, passenger.birthday), passenger);
    }

    @Override
    public void updatePassenger(PassengerContactsBean.PassengerBean passenger) {
        observeSave(HttpServiceCreator.create(PassengerInfoManagerApi.class).updatePassenger(passenger.contact_id, passenger.first_name,
                passenger.last_name, passenger.id_type, passenger.id_number, passenger.id_card_validity_time, passenger.birthday), passenger);
    }

    private void observeSave(ApiCall<AddPassengerBean> call, final PassengerContactsBean.PassengerBean passenger) {
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<AddPassengerBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AddPassengerBean bean) {
                super.dealSuccess(bean);
                // The backend's copy carries the contact id of a new traveller.
                mView.addOrUpdateSuccess(bean.result != null ? bean.result : passenger);
            }
        });
    }
}
