/*
 * Pairs a presenter that checks a phone verification code, or resets using history order info with
 * a forget-password type, with a view that can clear verify code content and start or stop a
 * countdown.
 */
package com.ralvonex.modules.account_module.forget_password.contract;

import com.dravoro.base_library.base.IBaseView;

public interface ForgetPwdCheckVerifyCodeContract {
    interface View extends IBaseView {

        void clearVerifyCodeContent(final String verifyCode);

        void stopCountDownTime();

        void startCountDownTime();
    }

    interface Presenter {

        void requestCheckPhoneVerifyCode(final String areaCode, final String phone, final String verifyCode);
        /**
         * 进行手机验证码重置操作
         *
         * @param forgetPasswordType 区分属于通用密码找回还是通过下单成功找回
         */
        void requestResetPasswordHistoryOrderInfo(String areaCode, String phone, String verifyCode, int forgetPasswordType);
    }
}
