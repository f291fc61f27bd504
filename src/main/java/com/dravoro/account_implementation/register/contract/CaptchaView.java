package com.dravoro.account_implementation.register.contract;

import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;

import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;

/**
 * A page that loads the captcha configuration itself (through a
 * {@link GetBehaviorVerifyConfigContract.IPresenter}) and runs the captcha when the backend asks for one.
 */
public interface CaptchaView extends IBaseView {
    /**
     * The backend asks for the GeeTest captcha with this configuration.
     */
    void triggerBehaviorVerify(CaptchaInitResultInfo captchaInitResultInfo);

    /**
     * No captcha this time; go on with the configuration's sequence number.
     */
    void doNextWithNoVerify(CaptchaInitResultInfo captchaInitResultInfo);

    /**
     * Loading the configuration failed.
     */
    void geeTestDealFailed(Resource<CaptchaInitResultInfo> resource);

    /**
     * Forget the configuration loaded before.
     */
    void clearConfiguration();
}
