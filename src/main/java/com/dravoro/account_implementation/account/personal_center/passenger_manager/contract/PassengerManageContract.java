package com.dravoro.account_implementation.account.personal_center.passenger_manager.contract;

import com.dravoro.account_external.bean.PassengerContactsBean;

/**
 * Saves a traveller: a new one, or changes to one with a contact id.
 */
public interface PassengerManageContract {
    void addPassenger(PassengerContactsBean.PassengerBean passenger);

    void updatePassenger(PassengerContactsBean.PassengerBean passenger);
}
