package com.ralvonex.modules.china_rail.book.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.china_rail.book.model.PassengerContactsBean;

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
    }


}
