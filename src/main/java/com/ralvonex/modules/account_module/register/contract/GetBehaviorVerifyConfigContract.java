/*
 * Declares the view and presenter for loading behavior-verification settings for a captcha scene.
 * The view can go on without verification, start a verification with the returned
 * CaptchaInitResultInfo, or clear its configuration.
 */
package com.ralvonex.modules.account_module.register.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;

public interface GetBehaviorVerifyConfigContract {

    interface IView extends IBaseView {
        void doNextWithNoVerify(CaptchaInitResultInfo resultInfo);
        void triggerBehaviorVerify(CaptchaInitResultInfo resultInfo);
        void clearConfiguration();
    }

    interface IPresenter {
        void getBehaviorVerifyConfiguration(String captchaScene);
    }
}
