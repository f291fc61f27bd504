package com.dravoro.account_implementation.account.personal_center.passenger_manager.contract;

import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.base_library.base.IBaseView;

/**
 * The form that adds or edits a saved traveller.
 */
public interface PassengerManageView extends IBaseView {
    /**
     * The traveller was saved; the backend's copy (with its contact id) is given.
     */
    void addOrUpdateSuccess(PassengerContactsBean.PassengerBean passenger);
}
