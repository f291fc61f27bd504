package com.ralvonex.modules.china_rail.book.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.account_external.bean.PassengerContactsBean;

/**
 * 管理乘客的通用接口。国内火车票:add/update 乘客
 */
public interface ChinaRailManagePassengerContract {

    interface IView extends IBaseView{
        /**
         * The int is the is_save_passenger value of the submitted passenger, not of the server
         * result; 1 means save.
         */
        void addPassengerSuccess(PassengerContactsBean.PassengerBean addedPassenger,int isSavePassenger);
        void updatePassengerSuccess(PassengerContactsBean.PassengerBean updatedPassenger, int isSavePassenger);
        void exceedMaxPassenger();
        /** The server refused the email / phone number; error = its message, shown under the field. */
        void inValidEmailAddress(String error);
        void inValidPhoneNumber(String error);
    }


}
