/*
 * Sends the password-recovery SMS or voice code after a behavior verification, passing the
 * verification values through the forget-password model. ObserverWithProgressView handles progress
 * and network errors, and success and other errors are reported to the view.
 */
package com.ralvonex.modules.account_module.forget_password.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract;
import com.ralvonex.modules.account_module.forget_password.model.ForgetPasswordModelImpl;
import com.ralvonex.modules.account_module.forget_password.model.IForgetPwdModel;

public class ForgetPwdSendSmsWithBehaviorVerifyPresenterImpl implements SendSmsWithBehaviorVerifyContract.IPresenter {

    private SendSmsWithBehaviorVerifyContract.IView mView;

    private IForgetPwdModel mForgetPwdModel;
    private final PhoneBiz mPhoneBiz;

    public ForgetPwdSendSmsWithBehaviorVerifyPresenterImpl(SendSmsWithBehaviorVerifyContract.IView view) {
        mView = view;
        mForgetPwdModel = new ForgetPasswordModelImpl();
        mPhoneBiz = new PhoneBiz();
    }

    @Override
    public void sendSmsCodeBindBehaviorVerify(final String country_code, final String mobile, String bindMobile, String csrf_token, String jt, String sig, String session_id, String appFileName, boolean isVoice) {
        // The first model argument is the number PhoneBiz builds from country_code and mobile.
        // bindMobile fills the model's mobile slot, where null or empty becomes "".
        mForgetPwdModel.sendPasswordForgetSmsBindBehaviorVerify(mPhoneBiz.getBackendAcceptablePhoneNumber(country_code, mobile), bindMobile, csrf_token, jt, sig, session_id, appFileName, isVoice)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean accountBaseBean) {
                        super.dealSuccess(accountBaseBean);
                        // The view gets the original country_code and mobile, not the combined
                        // number sent to the server.
                        mView.sendSmsCodeSuccess(country_code, mobile);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        super.dealOtherError(resource);
                        // The base handling runs first, and then the view's sendSmsCodeFailed
                        // decides the returned result.
                        return mView.sendSmsCodeFailed(resource);
                    }
                });

    }
}
