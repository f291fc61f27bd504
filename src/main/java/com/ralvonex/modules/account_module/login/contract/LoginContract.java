/*
 * Defines the login contract. The view is told of success with the submitted account, encrypted
 * password, flag and LoginBean, or of failure with the Resource. The presenter takes a single
 * doLogin call that carries the credentials along with behavior, email-code, ticket and captcha
 * verification values.
 */
package com.ralvonex.modules.account_module.login.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.account_module.common.bean.LoginBean;

public interface LoginContract {
    interface View extends IBaseView {
        /**
         * 登录失败时回调
         */
        boolean doLoginFailed(Resource<LoginBean> resource);

        /**
         * 登录成功回调
         */
        void doLoginSuccess(String account, String encryptedPwd, boolean merchant_linked_app_id, LoginBean loginBean);
    }

    interface Presenter {
        void doLogin(String account, String encryptedPassword, boolean merchant_linked_app_id, String behaviorId, String behaviorToken, String typedEmailVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode, boolean needBehaviorVerify);
    }
}
