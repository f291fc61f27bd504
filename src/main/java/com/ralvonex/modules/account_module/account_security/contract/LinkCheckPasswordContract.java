/*
 * Pairs a password-check request, which takes a verify type, a social media type and a password,
 * with a View callback that reports success with an int startCode.
 */
package com.ralvonex.modules.account_module.account_security.contract;

import com.dravoro.base_library.base.IBaseView;

/**
 * description:  重新连起服务器进行密码校验，用于：
 * 1. 绑定手机号
 * 2. 绑定Google
 * 3. 绑定Facebook
 * 4. ....
 */

public interface LinkCheckPasswordContract {

    interface IView extends IBaseView{
        /**
         * 密码验证成功
         * @param startCode
         */
        void verifyAccountPasswordSuccess(int startCode);
    }

    interface IPresenter{

        void requestCheckPassword(int passwordVerifyType, int socialMediaType, String password);
    }

}
