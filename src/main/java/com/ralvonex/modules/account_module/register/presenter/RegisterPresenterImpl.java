/*
 * Checks, before sign-up, whether an email or phone account is already registered, and tells the
 * view which way to go. Each check first validates the format locally with StringUtils; on failure
 * it shows a snackbar and stops. Otherwise it queries the model. It calls
 * showDialogAlertAlreadyHasAccount when result.exist is true, or dealAccountNotExist with the
 * response when it is false. The email check lets ObserverWithProgressView drive the progress
 * dialog. The phone check uses AbstractObserver and shows and dismisses the dialog itself.
 */
package com.ralvonex.modules.account_module.register.presenter;

import androidx.annotation.NonNull;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.network.http.Resource;
import com.ralvonex.R;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.register.contract.RegisterContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;

public class RegisterPresenterImpl implements RegisterContract.IRegisterPresenter {
    private final RegisterContract.IRegisterView mView;
    private final IRegisterModel mModel;

    private PhoneBiz mPhoneBiz;

    public RegisterPresenterImpl(RegisterContract.IRegisterView view){
        mView = view;
        mModel = new RegisterModelImpl();
        mPhoneBiz = new PhoneBiz();
    }

    @Override
    public void checkWhetherEmailAccountExist(final String email) {
        // Invalid input never reaches the network. The snackbar is given a string resource id, and
        // the method returns.
        if(emailFormatIsNotCorrect(email)) {
            mView.displaySnackBarMessage(R.string.account_snack_input_valid_email);
            return;
        }

        mModel.requestCheckAccountWhetherEmailAccountExist(email).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<AccountExistResultBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull AccountExistResultBean bean) {
                super.dealSuccess(bean);
                if(bean.result.exist) {
                    mView.showDialogAlertAlreadyHasAccount();
                } else {
                    mView.dealAccountNotExist(bean);
                }

            }
        });
    }

    /**
     * Negates StringUtils.isEmailCorrect, so the guard above reads as a failure test.
     */
    private boolean emailFormatIsNotCorrect(String email) {
        return !StringUtils.isEmailCorrect(email);
    }

    @Override
    public void checkWhetherPhoneAccountExist(final String phoneCountryCode, final String phone) {
        if(StringUtils.phoneNumberFormatNotCorrect(phoneCountryCode, phone)) {
            // Unlike the email path, the message is resolved to a String through the view's
            // context before it is displayed.
            mView.displaySnackBarMessage(mView.getContext().getString(R.string.account_input_valid_phone_error));
            return;
        }

        // Formatted only after validation has passed.
        String phoneAccountWithCountryCode = mPhoneBiz.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
        mModel.checkPhoneAccountExist(phoneAccountWithCountryCode).observe(mView.getLifecycleOwner(), new AbstractObserver<AccountExistResultBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealLoading() {
                // Does not call super. Showing the dialog with false is the only loading handling
                // here.
                mView.getLoadProgressView().showProgressDialog(false);
            }

            @Override
            public void dealSuccess(@NonNull AccountExistResultBean bean) {
                super.dealSuccess(bean);
                // The dialog is dismissed only in the exists branch. When the account is new,
                // dealAccountNotExist is called with the dialog still showing.
                if(bean.result.exist) {
                    mView.showDialogAlertAlreadyHasAccount();
                    mView.getLoadProgressView().dismissProgressDialog();
                } else {
                    mView.dealAccountNotExist(bean);
                }
            }

            @Override
            public boolean dealFailed(Resource<AccountExistResultBean> Resource) {
                // Dismissed before delegating, so the dialog closes whatever the base class then
                // does with the failure.
                mView.getLoadProgressView().dismissProgressDialog();
                return super.dealFailed(Resource);
            }

            @Override
            public boolean dealOtherError(Resource<AccountExistResultBean> Resource) {
                mView.getLoadProgressView().dismissProgressDialog();
                return super.dealOtherError(Resource);
            }
        });
    }
}
