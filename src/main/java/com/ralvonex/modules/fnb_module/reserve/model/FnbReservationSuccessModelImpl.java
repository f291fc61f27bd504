/*
 * Loads reservation success details for a ticket guid by forwarding the request to the Retrofit
 * interface. The LiveData it returns is passed back as is.
 */
package com.ralvonex.modules.fnb_module.reserve.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.fnb_module.reserve.api.FnbReservationApi;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;

public class FnbReservationSuccessModelImpl implements IFnbReservationSuccessModel {

    @Override
    public CancelableWithResourceLiveData<FnbReservationSuccessBean> getReservationSuccess(String ticketGuid) {
        return HttpServiceCreator.create(FnbReservationApi.class).getReservationSuccess(ticketGuid);
    }
}
