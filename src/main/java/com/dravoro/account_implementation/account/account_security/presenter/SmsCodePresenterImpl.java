/*
 * Requests the SMS code for linking a phone as a login way, carrying the results of a behavior
 * captcha. The one method turns the number into the backend form and hands it, with the captcha
 * fields, to the account-security model. It observes the answer with the view's lifecycle owner
 * through an observer that is given the progress and network-error views. Success reports the
 * caller's original country code and number back to the view, and both failure kinds end in the
 * view's failure callback.
 */
package com.dravoro.account_implementation.account.account_security.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.account.account_security.contract.LinkLoginWayView;
import com.dravoro.account_implementation.account.account_security.contract.SmsCodePresenter;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

public class SmsCodePresenterImpl implements SmsCodePresenter {
    /** The captcha action of every account-security SMS. */
    private static final String ACTION_BIND_ACCOUNT = "bind_account";

    private final LinkLoginWayView mView;
    /**
     * Each presenter builds its own model; none is passed in.
     */
    private final IAccountSecurityModel mModel = new AccountSecurityModelImpl();

    public SmsCodePresenterImpl(LinkLoginWayView view) {
        mView = view;
    }

    @Override
    public void sendSmsCodeBindBehaviorVerify(final String phoneCountryCode, final String phone, final int loginWay, final int actionType,
                                              String captchaSeqNo, String captchaType, String geetestId, String geetestChallenge,
                                              String geetestSeccode, String geetestValidate, boolean geetestOffline) {
        // Only the request uses the backend form of the number; the view later gets the country
        // code and phone as they were passed in.
        mModel.sendBindAccountPhoneVerifyCodeWithBehaviorVerify(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone),
                        captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline, ACTION_BIND_ACCOUNT)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        // The base observer's success handling runs before the view moves on, as
                        // in each override here.
                        super.dealSuccess(data);
                        mView.sendSmsCodeSuccess(phoneCountryCode, phone, loginWay, actionType);
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> resource) {
                        super.dealFailed(resource);
                        // Both failure kinds end the same way: the view's sendSmsCodeFailed
                        // decides the boolean that goes back to the observer.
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
