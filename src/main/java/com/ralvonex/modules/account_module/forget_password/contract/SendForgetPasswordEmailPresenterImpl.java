/*
 * Sends a find-password email through the forget-password model and reports back to the view. On
 * success, the same address is passed back. On other errors, the base handling runs first and the
 * view then decides the return value. The view's progress and network-error views are wired into
 * the observer.
 */
package com.ralvonex.modules.account_module.forget_password.contract;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.ralvonex.modules.account_module.forget_password.model.ForgetPasswordModelImpl;
import com.ralvonex.modules.account_module.forget_password.model.IForgetPwdModel;

public class SendForgetPasswordEmailPresenterImpl implements SendEmailContract.IPresenter {

    private SendEmailContract.IView mView;
    private IForgetPwdModel mForgetPwdModel;

    public SendForgetPasswordEmailPresenterImpl(SendEmailContract.IView view) {
        mView = view;
        mForgetPwdModel = new ForgetPasswordModelImpl();
    }

    @Override
    public void requestSendEmail(final String email) {
        // Every request passes 1 as the second model argument, and the email string goes through
        // unchanged.
        mForgetPwdModel.requestSendFindPasswordEmail(email, 1).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean bean) {
                super.dealSuccess(bean);
                mView.sendEmailSuccess(email);
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                // The base result is discarded; only the answer from the view's sendEmailFailed is
                // returned.
                super.dealOtherError(resource);
                return mView.sendEmailFailed(resource);
            }
        });
    }
}
