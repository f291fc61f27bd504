/*
 * Implements the reservation model by forwarding each request to the Retrofit interface and
 * returning the resulting LiveData unchanged. The caller's productId becomes the package_id query
 * parameter. No caching or transformation happens here, so loading state and errors come through
 * the returned LiveData itself.
 */
package com.ralvonex.modules.fnb_module.reserve.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.fnb_module.reserve.api.FnbReservationApi;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationInfoBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationTimesBean;

public class FnbReservationModelImpl implements IFnbReservationModel {

    @Override
    public CancelableWithResourceLiveData<FnbReservationInfoBean> getReservationInfo(String productId) {
        return HttpServiceCreator.create(FnbReservationApi.class).getReservationInfo(productId);
    }

    @Override
    public CancelableWithResourceLiveData<FnbReservationTimesBean> getReservationTimes(String reservationDate, String productId) {
        // Arguments are passed date first and product second, matching the order of the interface
        // method's query parameters.
        return HttpServiceCreator.create(FnbReservationApi.class).getReservationTimes(reservationDate, productId);
    }

    @Override
    public CancelableWithResourceLiveData<FnbReservationSuccessBean> submitReservationOrder(FnbReservationInfoBean.ReserveInformation reserveInformation) {
        return HttpServiceCreator.create(FnbReservationApi.class).submitReservationOrder(reserveInformation);
    }


}
