/*
 * Asks the backend to send a password-reset email for an email login, through the forget-password
 * API with user type 1. The answer is observed with the view's lifecycle owner through an observer
 * that is given the progress and network-error views. Success hands the same address back to the
 * view, and other errors go to the view's failure callback.
 */
package com.dravoro.account_implementation.account.forget_password.contract;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.account.forget_password.api.ForgetPasswordApis;
import com.dravoro.account_implementation.common.contract.SendEmailPresenter;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Sends the password-reset email of an email account.
 */
public class EmailResetPresenter implements SendEmailPresenter {
    /** The reset is for an email login (login way 1). */
    private static final int USER_TYPE_EMAIL = 1;

    private final SendEmailContract.IView mView;

    public EmailResetPresenter(SendEmailContract.IView view) {
        mView = view;
    }

    @Override
    public void requestSendEmail(final String email, String source) {
        HttpServiceCreator.create(ForgetPasswordApis.class).findPasswordSendEmail(email, USER_TYPE_EMAIL)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean bean) {
                        super.dealSuccess(bean);
                        // The view shows the address that was passed in, not one taken from the
                        // response.
                        mView.sendEmailSuccess(email);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        super.dealOtherError(resource);
                        // Only other errors are routed to the view; failed answers keep the base
                        // observer's handling.
                        return mView.sendEmailFailed(resource);
                    }
                });
    }
}
