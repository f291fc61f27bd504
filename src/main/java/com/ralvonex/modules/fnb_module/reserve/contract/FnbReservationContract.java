package com.ralvonex.modules.fnb_module.reserve.contract;

import androidx.annotation.NonNull;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationInfoBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationTimesBean;

/**
 * MVP contract for the reservation page: the presenter loads info and times, submits the order and
 * drives the view through these callbacks.
 */
public interface FnbReservationContract {

    interface IView extends IBaseView {

        /**
         * Supplies the form data the presenter submits as the request body.
         */
        FnbReservationInfoBean.ReserveInformation getReservationInfoForReserve();


        void setPhoneError();

        /**
         * verify mobile
         */
        void verifyPhone();
        /**
         * show reservation information page
         */
        void showReservationInfo(FnbReservationInfoBean.Result result);

        /**
         * show reservation success page
         */
        void showReservationSuccess(FnbReservationSuccessBean.Result result);

        /**
         * show reservation times
         */
        void showReservationTimes(FnbReservationTimesBean.Result result);

        /**
         * The presenter depends on a non-null indicator view for loading state.
         */
        @NonNull
        IIndicatorView getIndicatorView();

        /**
         * showRelogin and isUserConfirmable control how the failure is presented to the user.
         */
        void showReservationFail(String message, boolean showRelogin, boolean isUserConfirmable);

        /**
         * Used for network failures, separate from server-reported failures that carry a message.
         */
        void showReservationFailByNet();

        /**
         * refresh reservation information
         */
        void refreshReservationInfo();


        /**
         * reload reservation information
         */
        void reLoadReservationInfo();


        void finishPage();
        /**
         * Reports a failure to load the reservation information, separate from a failed
         * submission.
         */
        void showReservationInfoFail(String message);
    }

    interface Presenter {
        /**
         * get reservation information
         *
         * @param productId the product id
         */
        void getReservationInfo(String productId);

        /**
         * get reservation time
         *
         * @param reservationDate the date of reservation
         * @param productId       the product id
         */
        void getReservationTimes(String reservationDate, String productId);

        /**
         * Takes no arguments; the order data comes from IView.getReservationInfoForReserve.
         */
        void submitReservationOrder();
    }
}
