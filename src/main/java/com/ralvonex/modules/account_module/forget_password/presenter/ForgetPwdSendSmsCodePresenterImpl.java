/*
 * Sends the forgot-password SMS verification code. The country code and number are first turned
 * into the backend's phone format by PhoneBiz, then sent through the register model. The result is
 * observed on the view's lifecycle owner by an ObserverWithProgressView, which is given the view's
 * progress and network-error views. Success and other errors are each reported back to the view.
 */
package com.ralvonex.modules.account_module.forget_password.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;

public class ForgetPwdSendSmsCodePresenterImpl implements SendSmsCodeContract.IPresenter {

    private SendSmsCodeContract.IView mView;
    private IRegisterModel		      mRegisterModel;
    private final PhoneBiz            mPhoneBiz;

    /**
     * Each presenter builds its own model and PhoneBiz, so only the view is supplied from outside.
     */
    public ForgetPwdSendSmsCodePresenterImpl(SendSmsCodeContract.IView view) {
        mView = view;
        mRegisterModel = new RegisterModelImpl();
        mPhoneBiz = new PhoneBiz();
    }

    @Override
    public void requestSendSmsCode(String phone_number_code,String phone_number) {
        // The observer is tied to the view's lifecycle owner, so the view must be able to supply
        // that owner and both state views when this is called.
        mRegisterModel.sendPasswordForgetPhoneVerifyCode(mPhoneBiz.getBackendAcceptablePhoneNumber(phone_number_code, phone_number)).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                // The base success handling runs first, then the view is told.
                super.dealSuccess(baseResponseBean);
                // Hands back the code and number exactly as the caller passed them, not the
                // backend-formatted string, so the view gets the user's own input again.
                ForgetPwdSendSmsCodePresenterImpl.this.mView.sendSmsCodeSuccess(phone_number_code, phone_number);
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> data) {
                super.dealOtherError(data);
                // The view's boolean becomes this handler's result, so the view decides what
                // dealOtherError reports to the base observer.
                return ForgetPwdSendSmsCodePresenterImpl.this.mView.sendSmsCodeFailed(data);
            }
        });
    }

}
