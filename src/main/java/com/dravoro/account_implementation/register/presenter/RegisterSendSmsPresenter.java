/*
 * Asks the register service to send an SMS code for a phone number, passing the behaviour-check
 * result and a fixed code type, and reports back to the page. The number is joined into the
 * backend form before it is sent, while the success callback gets the country code and phone
 * exactly as they came in. The observer follows the view's lifecycle and uses its progress and
 * network-error views. Both failure kinds go to the view's one failure method.
 */
package com.dravoro.account_implementation.register.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Sends the SMS code of the phone sign-up / sign-in flow (register service, code type "0").
 */
public class RegisterSendSmsPresenter implements SendSmsWithBehaviorVerifyContract.IPresenter {
    /**
     * Every request from this presenter carries this code type, and it is sent as text.
     */
    private static final String CODE_TYPE_REGISTER = "0";

    private final SendSmsWithBehaviorVerifyContract.IView mView;

    public RegisterSendSmsPresenter(SendSmsWithBehaviorVerifyContract.IView view) {
        mView = view;
    }

    /**
     * captchaType is passed through as text here, whereas RegisterPresenter converts it to a
     * number inside a JSON body.
     */
    @Override
    public void sendSmsCodeBindBehaviorVerify(final String phoneCountryCode, final String phone, String captchaSeqNo, String captchaType,
                                              String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate,
                                              boolean geetestOffline) {
        // The backend takes "code-number"; the page gets back the two parts as entered.
        HttpServiceCreator.create(RegisterApis.class)
                .sendPhoneVerifyCodeBindBehaviorVerify(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone),
                        CODE_TYPE_REGISTER, captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean bean) {
                        // The base hook runs before the view is told, and the same order holds in
                        // both failure hooks.
                        super.dealSuccess(bean);
                        mView.sendSmsCodeSuccess(phoneCountryCode, phone);
                    }

                    // Whatever the view returns becomes the observer's answer, for both kinds of
                    // failure.
                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> resource) {
                        super.dealFailed(resource);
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
