/*
 * Declares the view and presenter for sending a new account's password, by plain email, by phone
 * with a verify token, or by email bound to captcha results.
 * RegisterNormalSetPasswordPresenterImpl implements the presenter and reports back through the two
 * view callbacks.
 */
package com.ralvonex.modules.account_module.register.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.account_module.common.bean.LoginBean;

public interface RegisterNormalSetPasswordContract {
    interface IView extends IBaseView {
        /**
         * email holds the email address or, for phone sign-up, the backend-format phone number.
         * userPasswordEncrypted holds the password value that was sent in the request.
         */
        void dealRegisterSuccess(LoginBean bean, String email, String userPasswordEncrypted);
        /**
         * The returned boolean is what the presenter's dealOtherError override returns for plain
         * email and phone registration.
         */
        boolean dealRegisterFailed(Resource<LoginBean> resource);
    }

    interface IPresenter {
        void doRegisterWithEmail(String email, String password);
        void doRegisterWithPhone(String phoneCountryCode, String phone, String password, String verifyToken);
        void doRegisterWithEmailBindBehaviorVerify(String email, String passwordEncrypted, String refCode,
                                                   String captchaChallenge, String captchaValidate, String captchaSeccode,
                                                   String captchaToken,
                                                   String captchaUserId, boolean captchaIsNoNeed);
    }
}
