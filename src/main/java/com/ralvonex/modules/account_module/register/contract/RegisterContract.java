/*
 * Declares the view and presenter for checking whether an email or phone account already exists
 * before sign-up. RegisterPresenterImpl implements the presenter and answers with either
 * dealAccountNotExist or showDialogAlertAlreadyHasAccount.
 */
package com.ralvonex.modules.account_module.register.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;

public interface RegisterContract {
    interface IRegisterView extends IBaseView {
        void dealAccountNotExist(AccountExistResultBean what);
        void showDialogAlertAlreadyHasAccount();
    }

    interface IRegisterPresenter {
        void checkWhetherEmailAccountExist(String email);
        void checkWhetherPhoneAccountExist(String phoneCountryCode, String phone);
    }
}
