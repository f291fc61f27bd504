/*
 * Pairs a presenter asked to reset a password from four strings with a view notified only through
 * resetSuccess.
 */
package com.ralvonex.modules.account_module.forget_password.contract;

import com.dravoro.base_library.base.IBaseView;

public interface ForgetPasswordContract {
    interface IView extends IBaseView {

        void resetSuccess();

    }

    interface IPresenter {

        void requestResetPassword(String areaCode, String password, String textPassword, String str);
    }
}
