/*
 * Implements the passenger model by unpacking a PassengerBean into separate fields and passing
 * them to PassengerInfoManagerApi, which HttpServiceCreator creates anew on each call. Both
 * methods return the API's cancelable LiveData unchanged.
 */
package com.ralvonex.modules.china_rail.entrance.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.account_external.bean.AddPassengerBean;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.api.PassengerInfoManagerApi;

public class ManagePassengeModelImpl implements IManagePassengeModel {

    @Override
    public CancelableWithResourceLiveData<AddPassengerBean> addPassenger(PassengerContactsBean.PassengerBean passengerBean) {
        PassengerInfoManagerApi passengerApi = HttpServiceCreator.create(PassengerInfoManagerApi.class);
        // Fields go in the order first name, last name, ID type, ID number, ID validity, birthday;
        // the API method's parameter order must match.
        return passengerApi.addPassenger(
                passengerBean.first_name,
                passengerBean.last_name,
                passengerBean.id_type,
                passengerBean.id_number,
                passengerBean.id_card_validity_time,
                passengerBean.birthday
        );
    }

    @Override
    public CancelableWithResourceLiveData<AddPassengerBean> updatePassenger(PassengerContactsBean.PassengerBean passengerBean) {
        PassengerInfoManagerApi passengerServicesApis = HttpServiceCreator.create(PassengerInfoManagerApi.class);
        // The same fields as addPassenger, preceded by contact_id, which identifies the stored
        // passenger being changed.
        return passengerServicesApis.updatePassenger(
                passengerBean.contact_id,
                passengerBean.first_name,
                passengerBean.last_name,
                passengerBean.id_type,
                passengerBean.id_number,
                passengerBean.id_card_validity_time,
                passengerBean.birthday
        );
    }
}
