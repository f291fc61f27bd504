/*
 * Builds a PassengerServicesApis service through HttpServiceCreator on each call and passes the
 * passenger's fields to the add or update endpoint by position, so the argument order here must
 * match the API's parameter order. Update differs only by sending contact_id first, which
 * identifies the stored passenger being changed.
 */
package com.ralvonex.modules.china_rail.book.model;

import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.entrance.api.PassengerServicesApis;
import com.dravoro.account_external.bean.AddPassengerBean;

public class ChinaRailManagePassengeModelImpl implements IChinaRailManagePassengeModel {

    @Override
    public CancelableWithResourceLiveData<AddPassengerBean> addPassenger(PassengerContactsBean.PassengerBean model){
        return HttpServiceCreator.create(PassengerServicesApis.class).addChinaRailPassenger
                (model.first_name,model.last_name,model.id_type,model.id_number, model.id_card_validity_time, model.birthday, model.country_code, model.is_save_passenger, model.mobile, model.email);
    }

    @Override
    public CancelableWithResourceLiveData<AddPassengerBean> updatePassenger(PassengerContactsBean.PassengerBean model){
        return HttpServiceCreator.create(PassengerServicesApis.class).updateChinaRailPassenger
                (model.contact_id,model.first_name,model.last_name,model.id_type,model.id_number, model.id_card_validity_time, model.birthday, model.country_code, model.is_save_passenger, model.mobile, model.email);
    }
}
