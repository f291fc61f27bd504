/*
 * Sends the SMS verification code for registration. PhoneBiz joins the country code and number
 * into the backend format, and the register model's sendRegisterPhoneVerifyCode makes the request.
 * The result is observed on the view's lifecycle owner by an ObserverWithProgressView, which
 * drives the view's progress and network-error views. Success and other errors are forwarded to
 * the view.
 */
package com.ralvonex.modules.account_module.register.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;

public class RegisterSendSmsCodePresenterImpl implements SendSmsCodeContract.IPresenter {

    private SendSmsCodeContract.IView mView;
    private IRegisterModel		      mRegisterModel;
    private PhoneBiz                  mPhoneBiz;

    public RegisterSendSmsCodePresenterImpl(SendSmsCodeContract.IView view) {
        mView = view;
        mRegisterModel = new RegisterModelImpl();
        mPhoneBiz = new PhoneBiz();
    }

    @Override
    public void requestSendSmsCode(String phone_number_code,String phone_number) {
        // The observer needs the view's lifecycle owner, progress view and network-error view, so
        // the view must be ready to supply all three when a code is requested.
        mRegisterModel.sendRegisterPhoneVerifyCode(mPhoneBiz.getBackendAcceptablePhoneNumber(phone_number_code, phone_number)).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(),mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                // The base observer's success handling runs before the view callback.
                super.dealSuccess(baseResponseBean);
                // The view gets back the raw code and number it passed in, not the converted
                // backend string.
                RegisterSendSmsCodePresenterImpl.this.mView.sendSmsCodeSuccess(phone_number_code, phone_number);
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> data) {
                super.dealOtherError(data);
                // Whatever sendSmsCodeFailed returns is passed back as dealOtherError's result, so
                // the view controls how the base observer treats this error.
                return RegisterSendSmsCodePresenterImpl.this.mView.sendSmsCodeFailed(data);
            }
        });
    }
}
