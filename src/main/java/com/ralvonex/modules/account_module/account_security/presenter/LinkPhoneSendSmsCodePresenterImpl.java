/*
 * Sends a phone verification code for linking a phone while signed in. The country code and number
 * are merged by PhoneBiz into the backend format and passed to the account security model. The
 * response is observed on the view's lifecycle owner, ObserverWithProgressView handles the
 * progress and network error views, and the outcome is reported back to the view.
 */
package com.ralvonex.modules.account_module.account_security.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.account_security.model.AccountSecurityModelImpl;
import com.ralvonex.modules.account_module.account_security.model.IAccountSecurityModel;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;

/**
 * Desc: 绑定手机时，登录状态，发送手机验证码现实类
 *
 */
public class LinkPhoneSendSmsCodePresenterImpl implements SendSmsCodeContract.IPresenter {
    private SendSmsCodeContract.IView mView;

    private PhoneBiz mPhoneBiz;
    private IAccountSecurityModel mModel;

    public LinkPhoneSendSmsCodePresenterImpl(SendSmsCodeContract.IView mView) {
        this.mView = mView;
        mPhoneBiz = new PhoneBiz();
        mModel = new AccountSecurityModelImpl();
    }

    @Override
    public void requestSendSmsCode(String phoneCountryCode, String phone) {
        // The merged number is used only for the request; the success callback hands the view the
        // original country code and phone as they were passed in.
        final String backEndPhoneNum = mPhoneBiz.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
        mModel.sendBindPhoneVerifyCodeWhenLoggedIn(backEndPhoneNum).observe(mView.getLifecycleOwner(),
                new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean responseBean) {
                        // The base success handling runs first, then the view is told the code was
                        // sent.
                        super.dealSuccess(responseBean);
                        mView.sendSmsCodeSuccess(phoneCountryCode, phone);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        // The base error handling runs first; the view's boolean result then
                        // becomes this observer's return value for the error.
                        super.dealOtherError(resource);
                        return mView.sendSmsCodeFailed(resource);
                    }
                });
    }
}
