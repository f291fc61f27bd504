/*
 * Declares the view and presenter for finishing registration through a third-party login or an
 * existing email or phone account. The presenter has two groups of methods. The loginXAsNewAccount
 * methods, for Google, Kakao and Facebook, take only a token. The verifyX methods, for six account
 * kinds, also take isFirstLogin and a userInputPasswordEncrypted string. The view receives the
 * resulting LoginBean through one of three callbacks.
 */
package com.ralvonex.modules.account_module.register.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.account_module.common.bean.LoginBean;

public interface RegisterVerifyListContract {

    interface IRegisterVerifyListView extends IBaseView
    {
        void startSetRegisterPasswordForResult(LoginBean loginInfo);

        void verifySuccessWithAccountHasPassword(LoginBean loginInfo, String loginName);

        void createSocialMediaAsNewAccount(LoginBean loginInfo);
    }

    interface IRegisterVerifyListPresenter
    {
        void loginGoogleAsNewAccount(String token);
        void loginKakaoAsNewAccount(String token);
        void loginFacebookAsNewAccount(String token);
        /**
         * The matching IRegisterModel verify methods take only the token and the password, so
         * isFirstLogin is not part of the model call.
         */
        void verifyGoogleAccount(String token, boolean isFirstLogin, String userInputPasswordEncrypted);
        void verifyFacebookAccount(String token, boolean isFirstLogin, String userInputPasswordEncrypted);
        void verifyKakaoAccount(String token, boolean isFirstLogin, String userInputPasswordEncrypted);
        void verifyWeChatAccount(String token, boolean isFirstLogin, String userInputPasswordEncrypted);
        void verifyEmailAccount(String email, boolean isFirstLogin, String userInputPasswordEncrypted);
        void verifyPhoneAccount(String phoneAccount, boolean isFirstLogin, String userInputPasswordEncrypted);
    }
}
