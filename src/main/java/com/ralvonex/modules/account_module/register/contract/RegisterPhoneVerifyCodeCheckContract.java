/*
 * Declares the view and presenter for checking an SMS code against a phone number.
 * RegisterPhoneVerifyCodeCheckPresenterImpl passes the server's token to
 * checkPhoneVerifyCodeSuccess, or passes a non-empty error message to
 * clearVerifyCodeContentAndShowErrorMessage.
 */
package com.ralvonex.modules.account_module.register.contract;

import com.dravoro.base_library.base.IBaseView;

public interface RegisterPhoneVerifyCodeCheckContract {
    interface IView extends IBaseView {
        void checkPhoneVerifyCodeSuccess(String verifyToken);
        void clearVerifyCodeContentAndShowErrorMessage(String msg);
        void startCountDownTime();
        void stopCountDownTime();
    }

    interface IPresenter {
        void checkPhoneVerifyCode(String phoneCountryCode, String phone, String verifyCode);
    }
}
