/*
 * Sends the final password reset in one form request: the token from the checked code, the email
 * and name the user entered, and the new password. The answer is observed with the view's
 * lifecycle owner through an observer that is given the progress and network-error views, and only
 * success is overridden.
 */
package com.dravoro.account_implementation.account.forget_password.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.account.forget_password.api.ForgetPasswordApis;
import com.ralvonex.modules.account_module.forget_password.contract.ForgetPasswordContract;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;

public class ResetPasswordPresenterImpl implements ForgetPasswordContract.IPresenter {
    private final ForgetPasswordContract.IView mView;

    public ResetPasswordPresenterImpl(ForgetPasswordContract.IView view) {
        mView = view;
    }

    @Override
    public void requestResetPassword(String verifyCodeToken, String email, String name, String newPassword) {
        HttpServiceCreator.create(ForgetPasswordApis.class).requestResetPassword(verifyCodeToken, email, name, newPassword)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean bean) {
                        super.dealSuccess(bean);
                        // The view is told only after the base observer's success handling;
                        // failures stay with the base observer.
                        mView.resetSuccess();
                    }
                });
    }
}
