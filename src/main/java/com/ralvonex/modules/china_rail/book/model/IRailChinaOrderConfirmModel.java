/*
 * Declares the order confirm page's network calls: fetch the user's rail passenger contacts and
 * add a booking to the shopping cart.
 */
package com.ralvonex.modules.china_rail.book.model;

import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

public interface IRailChinaOrderConfirmModel {


    CancelableWithResourceLiveData<PassengerContactsBean> getPassengerContacts();
    CancelableWithResourceLiveData<RailBookResultBean> addShoppingcart(ChinaRailShoppingcartAddEntity bean);

}
