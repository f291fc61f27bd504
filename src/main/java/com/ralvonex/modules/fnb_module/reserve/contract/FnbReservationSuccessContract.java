package com.ralvonex.modules.fnb_module.reserve.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;

/**
 * MVP contract for the success page, which loads success details by ticket guid.
 */
public interface FnbReservationSuccessContract {

    interface IView extends IBaseView {
        /**
         * show reservation success information page
         */
        void showReservationSuccess(FnbReservationSuccessBean.DisplayInfo displayInfo);
    }

    interface Presenter {
        /**
         * get reservation success information
         *
         * @param ticketGuid the reservation ticket guid
         */
        void getReservationSuccess(String ticketGuid);
    }
}
