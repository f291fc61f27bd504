/*
 * Requests a registration SMS code for a phone number, sending behavior-verification and captcha
 * values with it, and reports the result to the view. The constructor creates its own register
 * model and phone helper. The presenter method builds the backend form of the number, sends it
 * through the model, and observes the reply for as long as the view's lifecycle owner allows,
 * using the view's progress and network-error views.
 */
package com.ralvonex.modules.account_module.register.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;

public class RegisterSendSmsWithBehaviorVerifyPresenterImpl implements SendSmsWithBehaviorVerifyContract.IPresenter {

    private SendSmsWithBehaviorVerifyContract.IView mView;
    private IRegisterModel mRegisterModel;
    private PhoneBiz mPhoneBiz;


    public RegisterSendSmsWithBehaviorVerifyPresenterImpl(SendSmsWithBehaviorVerifyContract.IView view) {
        mView = view;
        mRegisterModel = new RegisterModelImpl();
        mPhoneBiz = new PhoneBiz();
    }


    @Override
    public void sendSmsCodeBindBehaviorVerify(final String phoneCountryCode, String phone, String behaviorToken, String behaviorData, String sessionId, String deviceId, String captchaCode, String captchaToken, boolean isRetry) {
        // PhoneBiz merges the country code and local number before sending. The success callback
        // still receives the two original arguments, so the view gets the number as the user
        // entered it.
        mRegisterModel.sendPhoneRegisterSmsBindBehaviorVerify(mPhoneBiz.getBackendAcceptablePhoneNumber(phoneCountryCode, phone), behaviorToken, behaviorData, sessionId, deviceId, captchaCode, captchaToken, isRetry).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull BaseResponseBean bean) {
                super.dealSuccess(bean);
                mView.sendSmsCodeSuccess(phoneCountryCode, phone);
            }

            @Override
            public boolean dealFailed(Resource<BaseResponseBean> resource) {
                super.dealFailed(resource);
                // The failed path and the other-error path both end at the same view callback, and
                // this handler returns that callback's boolean.
                return mView.sendSmsCodeFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                super.dealOtherError(resource);
                return mView.sendSmsCodeFailed(resource);
            }
        });
    }


}
