/*
 * Implements the order confirm model by creating the matching service through HttpServiceCreator
 * on each call. Contacts come from PassengerServicesApis, and the cart request goes to
 * ChinaRailBookServicesApis with the entity passed on unchanged.
 */
package com.ralvonex.modules.china_rail.book.model;

import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.book.api.ChinaRailBookServicesApis;
import com.ralvonex.modules.china_rail.entrance.api.PassengerServicesApis;

public class RailChinaOrderConfirmModelImpl implements IRailChinaOrderConfirmModel {

    @Override
    public CancelableWithResourceLiveData<PassengerContactsBean> getPassengerContacts() {
        return HttpServiceCreator.create(PassengerServicesApis.class).getPassengerChinaRailContacts();
    }

    @Override
    public CancelableWithResourceLiveData<RailBookResultBean> addShoppingcart(ChinaRailShoppingcartAddEntity bean) {
        return HttpServiceCreator.create(ChinaRailBookServicesApis.class).addShoppingcart(bean);

    }
}
